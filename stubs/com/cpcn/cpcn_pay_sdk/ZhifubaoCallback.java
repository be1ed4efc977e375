// Stand-in for CPCN's pay SDK (not served by any registry): the Alipay result callback.
package com.cpcn.cpcn_pay_sdk;

public interface ZhifubaoCallback {
    void onResult(PayResult payResult);
}
