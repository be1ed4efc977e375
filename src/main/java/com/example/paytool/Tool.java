/*
 * Exposes two payment entry points to Weex JavaScript; each validates its input, starts a payment
 * through CPCNPay and reports back to the JS callback as a JSON object with "code" and "msg".
 * wxPay reads an "appid" value from the app's manifest meta-data, registers a broadcast receiver
 * on a fixed action to deliver the later result, then calls CPCNPay.weixinPay. zhifuBaoPay instead
 * hands CPCNPay a result callback directly. The receiver field is shared across wxPay calls, so
 * each call replaces the previous receiver. A rejected launch or missing input is reported as code
 * "0".
 */
package com.example.paytool;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.alibaba.fastjson.JSONObject;
import com.cpcn.cpcn_pay_sdk.CPCNPay;
import com.cpcn.cpcn_pay_sdk.PayResult;
import com.cpcn.cpcn_pay_sdk.ZhifubaoCallback;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

public class Tool extends WXSDKEngine.DestroyableModule {

    /**
     * Receiver registered by the most recent wxPay call, kept so the next call can unregister it
     * before registering its own.
     */
    private PayRecive payReciveNoti;

    /**
     * Returns the "appid" meta-data entry as a string, or null when the package lookup fails, the
     * app has no meta-data, or the key is absent.
     */
    private static String getAppId(Context context) {
        try {
            ApplicationInfo appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (appInfo != null && appInfo.metaData != null) {
                Object appId = appInfo.metaData.get("appid");
                return appId != null ? appId.toString() : null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }


    @JSMethod(uiThread = true)
    public void wxPay(final String payStr, final JSCallback payCall) {
        String appId = Tool.getAppId(mWXSDKInstance.getContext());

        // Missing payment string or appid reports code "0" and returns before any receiver is
        // registered or payment started.
        if (payStr == null || payStr.length() == 0 || appId == null || appId.length() == 0) {
            JSONObject resultObj = new JSONObject();
            resultObj.put("code", "0");
            resultObj.put("msg", "缺少必要参数");
            if (payCall != null) {
                payCall.invoke(resultObj);
            }
            return;
        }
        Context context = mWXSDKInstance.getContext();
        // Unregistering first keeps at most one receiver per module, so an earlier call's callback
        // no longer receives results.
        if (payReciveNoti != null) {
            context.unregisterReceiver(payReciveNoti);
        }
        payReciveNoti = new PayRecive();
        payReciveNoti.payCallBack = new PayRecive.WXPayCallBack() {
            @Override
            public void payState(String code, String msg) {
                JSONObject payResult = new JSONObject();
                payResult.put("code", code);
                payResult.put("msg", msg);
                if (payCall != null) {
                    payCall.invoke(payResult);
                }
            }
        };
        // Registered before the launch so the receiver is already listening when a result
        // broadcast on this action is sent.
        context.registerReceiver(payReciveNoti, new IntentFilter("com.example.paytool.PAY_CALL_NOTI"));

        // On a false return JS gets code "0", but the receiver stays registered.
        boolean res = CPCNPay.weixinPay(mWXSDKInstance.getContext(), appId, payStr);
        if (!res) {
            JSONObject resultObj = new JSONObject();
            resultObj.put("code", "0");
            resultObj.put("msg", "跳转失败");
            if (payCall != null) {
                payCall.invoke(resultObj);
            }
        }
    }

    @JSMethod(uiThread = true)
    public void zhifuBaoPay(final String payStr, final JSCallback payCall) {
        if (payStr == null || payStr.length() == 0) {
            JSONObject resultObj = new JSONObject();
            resultObj.put("code", "0");
            resultObj.put("msg", "缺少必要参数");
            if (payCall != null) {
                payCall.invoke(resultObj);
            }
            return;
        }


        // The cast requires the instance context to be an Activity; the callback maps resultStatus
        // to "code" and result to "msg".
        boolean res = CPCNPay.zhifubaoPay((Activity) mWXSDKInstance.getContext(), payStr, new ZhifubaoCallback() {
            @Override
            public void onResult(PayResult payResult) {
                JSONObject payResultObject = new JSONObject();
                payResultObject.put("code", payResult.getResultStatus());
                payResultObject.put("msg", payResult.getResult());
                if (payCall != null) {
                    payCall.invoke(payResultObject);
                }
            }
        });
        if (!res) {
            JSONObject resultObj = new JSONObject();
            resultObj.put("code", "0");
            resultObj.put("msg", "跳转失败");
            if (payCall != null) {
                payCall.invoke(resultObj);
            }
        }
    }

    @Override
    public void destroy() {

    }
}
