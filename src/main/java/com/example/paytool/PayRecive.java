/*
 * Forwards payment-result broadcasts to a listener. onReceive accepts one action, reads the "code"
 * and "msg" extras, and passes them to payCallBack if one has been assigned.
 */
package com.example.paytool;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class PayRecive extends BroadcastReceiver {

    public WXPayCallBack payCallBack;
    @Override
    public void onReceive(Context context, Intent intent) {

        // The action must match exactly. Any other broadcast is ignored.
        if (intent.getAction().equals("com.example.paytool.PAY_CALL_NOTI")) {

            String code = intent.getStringExtra("code");
            String msg = intent.getStringExtra("msg");

            if(payCallBack!=null){
                payCallBack.payState(code,msg);
            }

        }
    }
    public interface WXPayCallBack {
        void payState( String code, String msg);

    }
}
