/*
 * Bridges Weex JavaScript calls to the SCAP certificate store. Each JS method gets the SCAP
 * instance for the page's context, runs one store operation (create a request, import, list,
 * delete, change PIN or sign), and answers once through its JSCallback. Object results carry code
 * 1 on success or 0 on failure. A CodeException adds the hex error_code and appends the exception
 * message to a Chinese failure text. Small integers from JS choose enum values, and unknown
 * numbers fall back to a default. The sernum values listed by getCertificates are the serial
 * numbers that the delete, change-PIN and signing methods look up.
 */
package com.example.catool;

import android.util.Base64;
import android.util.Log;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;
import cfca.mobile.scap.CFCACertificate;
import cfca.mobile.scap.SCAP;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.List;

public class Tool extends WXSDKEngine.DestroyableModule {
    /**
     * 创建p10获取秘钥
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void creatPKCS10(JSONObject params,JSCallback callback) {

        // 获取pich密码
        String pinCode =params.getString("pinCode");
        // 获取类型
        int type = params.getInteger("certType");

        // Default key type when certType is neither 1 nor 2. For example, 1 gives RSA2048, 2 gives
        // SM2, and 0 or 7 keep RSA1024.
        CFCAPublicConstant.CERT_TYPE certType = CFCAPublicConstant.CERT_TYPE.CERT_RSA1024;
        if (type == 1) {
            certType = CFCAPublicConstant.CERT_TYPE.CERT_RSA2048;
        } else if (type == 2) {
            certType = CFCAPublicConstant.CERT_TYPE.CERT_SM2;
        }

        // The key must be present, because the Integer returned here is unboxed to int.
        int cert_sys = params.getInteger("cert_sys");
        // Only cert_sys 1 selects dual certificates. Any other number, such as 0 or 2, stays
        // single.
        CFCAPublicConstant.CERT_SYS certSys =CFCAPublicConstant.CERT_SYS.SINGLE_CERT;
        if(cert_sys ==1){
            certSys = CFCAPublicConstant.CERT_SYS.DUAL_CERT;
            }

        // The same getInstance call opens every method, so all methods work on one store reached
        // through this page's context.
        SCAP scap = SCAP.getInstance(mWXSDKInstance.getContext());
        String csr;

        JSONObject resultObject = new JSONObject();
        try {
            // generateCertReq returns the request as a string, and it is passed back under
            // "value". The callback fires exactly once, from either the try or the catch.
            csr = scap.generateCertReq(certType,pinCode,certSys);
            resultObject.put("code",1);
            resultObject.put("value",csr);
            resultObject.put("msg","创建成功");
            callback.invoke(resultObject);
        } catch (CodeException e) {
            e.printStackTrace();
            resultObject.put("code",0);
            // The code is cast to int and written in lowercase hex with no prefix. For example,
            // 255 becomes "ff" and -1 becomes "ffffffff".
            resultObject.put("error_code",Integer.toHexString((int) e.getCode()));
            resultObject.put("msg","创建失败"+e.getMessage());
            callback.invoke(resultObject);
        }
    }

    /**
     * 导入证书
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void importSingleCertficate( String singleCert,  JSCallback callback) {

        SCAP scap = SCAP.getInstance(mWXSDKInstance.getContext());


        JSONObject resultObject = new JSONObject();
        try {
            // The certificate string from JS goes to the store unchanged. On success no
            // certificate data is returned, only code and msg.
            scap.importCertificate(singleCert);
            resultObject.put("code",1);
            resultObject.put("msg","导入成功");
            callback.invoke(resultObject);
        }catch (CodeException e) {
            e.printStackTrace();
            resultObject.put("code",0);
            resultObject.put("error_code",Integer.toHexString((int) e.getCode()));
            resultObject.put("msg","导入失败"+e.getMessage());
            callback.invoke(resultObject);
        }


    }

    /**
     * 导入双证书
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void importDoubleCertficate(String signCert,String encCert,String sealSign, JSCallback callback) {


        SCAP scap = SCAP.getInstance(mWXSDKInstance.getContext());
        JSONObject resultObject = new JSONObject();
        try {
            // The three strings are passed in the order signCert, encCert, sealSign, so JS must
            // supply them in this order.
            scap.importDoubleCertificate(signCert, encCert, sealSign);
            resultObject.put("code",1);
            resultObject.put("msg","导入成功");
            callback.invoke(resultObject);
        } catch (CodeException e) {
            e.printStackTrace();
            resultObject.put("code",0);
            resultObject.put("error_code",Integer.toHexString((int) e.getCode()));
            resultObject.put("msg","导入失败"+e.getMessage());
            callback.invoke(resultObject);
        }


    }

    /**
     * 删除证书
     * @param cert
     * @param callback
     * 自身返回1 ，删除成功，0删除失败
     */
    @JSMethod(uiThread = true)
    public void deleteCertificate(String cert,JSCallback callback) {

        SCAP scap = SCAP.getInstance(mWXSDKInstance.getContext());
        // The serial number is matched against the store. A null result means no such certificate.
        CFCACertificate certificate = scap.getCertificateWithSn(cert);

        JSONObject resultObject = new JSONObject();
        // A missing certificate is reported as code 0 with no error_code. This separates "not
        // found" from a failure inside the SDK.
        if (certificate == null) {
            resultObject.put("code",0);
            resultObject.put("msg","证书不存在");
            callback.invoke(resultObject);
            return;
        }


        try {
            scap.deleteCertificate(certificate);
            resultObject.put("code",1);
            resultObject.put("msg","证书删除成功");
            callback.invoke(resultObject);
        } catch (CodeException e) {
            e.printStackTrace();
            resultObject.put("code",0);
            resultObject.put("error_code",Integer.toHexString((int) e.getCode()));
            resultObject.put("msg","删除失败"+e.getMessage());
            callback.invoke(resultObject);
        }

    }

    /**
     * 获取证书
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void getCertificates(JSCallback callback) {

        SCAP scap = SCAP.getInstance(mWXSDKInstance.getContext());
        List<CFCACertificate> certList = scap.getCertificates();
        // Logs the certificate count at error level under the tag "han". This requires
        // getCertificates to return a list, not null.
        Log.e("han","证书数据"+certList.size());
        JSONArray array = new JSONArray();
        for (int i = 0; i < certList.size(); i++) {

            CFCACertificate certificate = certList.get(i);
            JSONObject jsonObject = new JSONObject();
            // Each entry holds only the serial number and the certificate type. An empty store
            // gives an empty array.
            jsonObject.put("sernum",certificate.getSerialNumber());
            jsonObject.put("cert_type",certificate.getCertType());
            array.add(jsonObject);
        }

        // Unlike the other methods, the callback receives a bare array with no code or msg field.
        callback.invoke(array);
    }

    /**
     * 删除所有证书
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void deleteAllCertificate(JSCallback callback) {

        SCAP scap = SCAP.getInstance(mWXSDKInstance.getContext());
        JSONObject resultObject = new JSONObject();
        try {
            // Clears every certificate in the store in one call. Success and failure are reported
            // like a single delete.
            scap.deleteAllCertificate();
            resultObject.put("code",1);
            resultObject.put("msg","证书删除成功");
            callback.invoke(resultObject);
        } catch (CodeException e) {
            e.printStackTrace();
            resultObject.put("code",0);
            resultObject.put("error_code",Integer.toHexString((int) e.getCode()));
            resultObject.put("msg","删除失败"+e.getMessage());
            callback.invoke(resultObject);
        }
    }


    /**
     * 修改密码
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void changePin(JSONObject param,JSCallback callback) {

        SCAP scap = SCAP.getInstance(mWXSDKInstance.getContext());

        String oldPin = param.getString("oldP");
        String newPin = param.getString("newP");
        String sn = param.getString("cert");

        // The certificate is chosen by the serial number sent as "cert", the same value that
        // getCertificates reports as sernum.
        CFCACertificate certificate = scap.getCertificateWithSn(sn);

        JSONObject resultObject = new JSONObject();
        try {
            // Old PIN, new PIN and certificate go to the SDK in that order. Any rejection, such as
            // a PIN mismatch, arrives as a CodeException.
            scap.changePin(oldPin,  newPin,  certificate);
            resultObject.put("code",1);
            resultObject.put("msg","成功");
            callback.invoke(resultObject);
        } catch (CodeException e) {
            e.printStackTrace();
            resultObject.put("code",0);
            resultObject.put("error_code",Integer.toHexString((int) e.getCode()));
            resultObject.put("msg","修改密码失败"+e.getMessage());
            callback.invoke(resultObject);
        }
    }


    /**
     * 签名
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void signHashData(JSONObject param,JSCallback callback) {

        SCAP scap = SCAP.getInstance(mWXSDKInstance.getContext());
        String pinCode = param.getString("pinCode");
        int type = param.getInteger("hashType");

        // The digest algorithm is chosen by number: 1 SHA256, 2 SM3, 3 MD5_SHA1, 4 SHA384, 5
        // SHA512. Anything else, such as 0 or 9, uses SHA1.
        CFCAPublicConstant.HASH_TYPE hashType = CFCAPublicConstant.HASH_TYPE.HASH_SHA1;
        if (type == 1) {
            hashType = CFCAPublicConstant.HASH_TYPE.HASH_SHA256;
        } else if (type == 2) {
            hashType = CFCAPublicConstant.HASH_TYPE.HASH_SM3;
        } else if (type == 3) {
            hashType = CFCAPublicConstant.HASH_TYPE.HASH_MD5_SHA1;
        } else if (type == 4) {
            hashType = CFCAPublicConstant.HASH_TYPE.HASH_SHA384;
        } else if (type == 5) {
            hashType = CFCAPublicConstant.HASH_TYPE.HASH_SHA512;
        }

        int signType = param.getInteger("signType");

        // 1 selects SIGN_PKCS7_A and 2 selects SIGN_PKCS7_D. Any other signType keeps SIGN_PKCS1.
        CFCAPublicConstant.SIGN_FORMAT signFormat = CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1;
        if (signType == 1) {
            signFormat = CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A;
        } else if (signType == 2) {
            signFormat = CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_D;
        }
        String sn =param.getString("cert");
        CFCACertificate certificate = scap.getCertificateWithSn(sn);
        JSONObject resultObject = new JSONObject();

        // The method returns before hashStr is read, so an unknown serial never reaches Base64
        // decoding or the PIN check.
        if (certificate == null) {
            resultObject.put("code",0);
            resultObject.put("msg","证书不存在");
            callback.invoke(resultObject);
            return;
        }

        String hashStr = param.getString("hashStr");
        String sign;
        try {
            // Here hashStr must be Base64 text of an already computed digest. It is decoded with
            // NO_WRAP into raw bytes before signing, and the signature string returned by the SDK
            // is sent under "sign".
            sign = scap.signHashData(pinCode, Base64.decode(hashStr,Base64.NO_WRAP), hashType, signFormat, certificate);
            resultObject.put("code",1);
            resultObject.put("msg","成功");
            resultObject.put("sign",sign);
            callback.invoke(resultObject);
        } catch (CodeException e) {
            e.printStackTrace();
            resultObject.put("code",0);
            resultObject.put("error_code",Integer.toHexString((int) e.getCode()));
            resultObject.put("msg","签名失败"+e.getMessage());
            callback.invoke(resultObject);
        }

    }


    /**
     * 签名
     * @param callback
     */
    @JSMethod(uiThread = true)
    public void signMessage(JSONObject param,JSCallback callback) {

        SCAP scap = SCAP.getInstance(mWXSDKInstance.getContext());
        String pinCode = param.getString("pinCode");

        int type = param.getInteger("hashType");
        // Uses the same number-to-hash mapping as signHashData, with SHA1 as the default.
        CFCAPublicConstant.HASH_TYPE hashType = CFCAPublicConstant.HASH_TYPE.HASH_SHA1;
        if (type == 1) {
            hashType = CFCAPublicConstant.HASH_TYPE.HASH_SHA256;
        } else if (type == 2) {
            hashType = CFCAPublicConstant.HASH_TYPE.HASH_SM3;
        } else if (type == 3) {
            hashType = CFCAPublicConstant.HASH_TYPE.HASH_MD5_SHA1;
        } else if (type == 4) {
            hashType = CFCAPublicConstant.HASH_TYPE.HASH_SHA384;
        } else if (type == 5) {
            hashType = CFCAPublicConstant.HASH_TYPE.HASH_SHA512;
        }

        int signType = param.getInteger("signType");

        CFCAPublicConstant.SIGN_FORMAT signFormat = CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1;
        if (signType == 1) {
            signFormat = CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A;
        } else if (signType == 2) {
            signFormat = CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_D;
        }
        String sn =param.getString("cert");
        CFCACertificate certificate = scap.getCertificateWithSn(sn);
        JSONObject resultObject = new JSONObject();

        // An unknown serial is answered with code 0 before any signing or PIN check.
        if(certificate == null){
            resultObject.put("code",0);
            resultObject.put("msg","证书不存在");
            callback.invoke(resultObject);
            return;
        }

        // The key is the same as in signHashData, but here its text is the plain message itself,
        // not Base64.
        String msg =param.getString("hashStr");

        String sign;
        try {
            // The message is turned into bytes with the platform default charset, which is UTF-8
            // on Android. signMessage then hashes these bytes with hashType before signing.
            sign = scap.signMessage(pinCode, msg.getBytes(), hashType, signFormat, certificate);
            resultObject.put("code",1);
            resultObject.put("msg","成功");
            resultObject.put("sign",sign);
            callback.invoke(resultObject);
        } catch (CodeException e) {
            e.printStackTrace();
            resultObject.put("code",0);
            resultObject.put("error_code",Integer.toHexString((int) e.getCode()));
            resultObject.put("msg","签名失败"+e.getMessage());
            callback.invoke(resultObject);
        }
    }
    /**
     * Nothing is released here, because Tool has no fields and gets the SCAP instance again on
     * each call.
     */
    @Override
    public void destroy() {

    }
}
