/*
 * Runs one scripted session in which each step feeds the next. The request from creatPKCS10 goes
 * to CAServer, the certificates it issues are imported, and the serial read back from
 * getCertificates then addresses signing, the PIN change and the delete. Every answer comes back
 * only through a callback that overwrites last, so each read of last must come straight after the
 * call whose answer it wants. Nothing is asserted: a call that answers with an unexpected shape
 * shows up as a ClassCastException or NullPointerException at the next read.
 */
package com.example;

import android.app.Activity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ca.CAServer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.security.MessageDigest;
import java.util.Base64;

/**
 * Does the Weex host's part, and no more: on an Activity it creates both modules, hands them their instance and
 * calls their JS methods in turn, printing each result as JSON. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {
    /**
     * The payload of the most recent callback; every callback made by print replaces it.
     */
    private Object last;

    /**
     * Builds a callback that records its payload in last and prints it under the given job label.
     */
    private JSCallback print(final String job) {
        return data -> {
            last = data;
            System.out.println(job + " -> " + JSON.toJSONString(data));
        };
    }

    private JSONObject lastObject() {
        return (JSONObject) last;
    }

    @Test
    public void run() throws Exception {
        // An activity taken through setup gives the instance a live Context, and both tools are
        // handed this same instance.
        WXSDKInstance instance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        com.example.catool.Tool ca = new com.example.catool.Tool();
        ca.mWXSDKInstance = instance;
        com.example.paytool.Tool pay = new com.example.paytool.Tool();
        pay.mWXSDKInstance = instance;
        CAServer server = new CAServer();

        // The integers are ordinals of the CFCAPublicConstant enums: certType 1 is CERT_RSA2048
        // and cert_sys 0 is SINGLE_CERT.
        ca.creatPKCS10(JSONObject.parseObject("{pinCode: '1234', certType: 1, cert_sys: 0}"), print("creatPKCS10 RSA2048"));
        // Passing false asks CAServer for a single certificate, which is then imported from
        // issued[0].
        String[] issued = server.issue(lastObject().getString("value"), false);
        ca.importSingleCertficate(issued[0], print("importSingleCertficate"));
        ca.getCertificates(print("getCertificates"));
        // Reading last as an array relies on getCertificates having answered synchronously; the
        // first listed entry's sernum addresses every later call.
        String sn = ((JSONArray) last).getJSONObject(0).getString("sernum");

        JSONObject sign = JSONObject.parseObject("{pinCode: '1234', hashType: 1, signType: 1, hashStr: 'hello'}");
        sign.put("cert", sn);
        ca.signMessage(sign, print("signMessage SHA256 PKCS7 attached"));
        // Switches to signType 0 (PKCS1) and replaces hashStr with the Base64 of a 32-byte SHA-256
        // digest, the length that hashType 1 requires.
        sign.put("signType", 0);
        sign.put("hashStr", Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest("hello".getBytes())));
        ca.signHashData(sign, print("signHashData SHA256 PKCS1"));
        JSONObject change = JSONObject.parseObject("{oldP: '1234', newP: '5678'}");
        change.put("cert", sn);
        ca.changePin(change, print("changePin"));
        ca.deleteCertificate(sn, print("deleteCertificate"));

        // certType 2 is CERT_SM2 and cert_sys 1 is DUAL_CERT; passing true makes issue return the
        // three strings importDoubleCertficate takes, in order.
        ca.creatPKCS10(JSONObject.parseObject("{pinCode: '1234', certType: 2, cert_sys: 1}"), print("creatPKCS10 SM2 dual"));
        issued = server.issue(lastObject().getString("value"), true);
        ca.importDoubleCertficate(issued[0], issued[1], issued[2], print("importDoubleCertficate"));
        ca.getCertificates(print("getCertificates"));
        ca.deleteAllCertificate(print("deleteAllCertificate"));
        ca.getCertificates(print("getCertificates after deleteAllCertificate"));

        pay.wxPay("prepayid=wx201712170001", print("wxPay"));
        // wxPay's answer is queued on the main looper; idling it here prints that answer before
        // the Alipay calls.
        ShadowLooper.idleMainLooper();
        pay.zhifuBaoPay("app_id=2017121700000001&biz_content={}", print("zhifuBaoPay"));
        // An empty payStr shows the refusal path rather than a payment answer.
        pay.zhifuBaoPay("", print("zhifuBaoPay with an empty payStr"));
    }
}
