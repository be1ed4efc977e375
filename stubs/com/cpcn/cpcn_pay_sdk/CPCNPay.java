// Stand-in for CPCN's pay SDK (a payment service, not served by any registry): starts no payment and answers unpaid,
// as a user who cancels does.
package com.cpcn.cpcn_pay_sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class CPCNPay {

    /** Answers as the WeChat round trip does: the broadcast com.example.paytool.PAY_CALL_NOTI, here a cancel (code "-2"). */
    public static boolean weixinPay(Context context, String appId, String payStr) {
        Intent intent = new Intent("com.example.paytool.PAY_CALL_NOTI").setPackage(context.getPackageName());
        intent.putExtra("code", "-2");
        intent.putExtra("msg", "用户取消");
        context.sendBroadcast(intent);
        return true;
    }

    /** Calls back on the UI thread with Alipay's cancel status "6001". */
    public static boolean zhifubaoPay(Activity activity, String payStr, final ZhifubaoCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(new PayResult("6001", "用户中途取消"));
            }
        });
        return true;
    }
}
