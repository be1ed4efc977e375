/*
 * Tests the certificate module end to end. enrol takes a key through request, CAServer issue and
 * import; the tests then check the listing, every signature format against the issued certificate
 * with BouncyCastle, deletion, PIN change and the refusal codes. All module answers land in last
 * through one shared callback, and result() and certificates() read it, so each read must follow
 * the call it belongs to. JUnit makes a new instance for every test, so the tool and its
 * WXSDKInstance are fresh each time. Expected error codes are strings equal to SCAP's error
 * constants written in hex.
 */
package com.example.catool;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.ca.CAServer;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.bridge.JSCallback;

import org.bouncycastle.cert.X509CertificateHolder;
import org.bouncycastle.cert.jcajce.JcaX509CertificateConverter;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedData;
import org.bouncycastle.cms.SignerInformation;
import org.bouncycastle.cms.jcajce.JcaSimpleSignerInfoVerifierBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.MessageDigest;
import java.security.Signature;
import java.security.cert.X509Certificate;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
public class ToolTest {
    /**
     * One provider instance, passed explicitly to every JCA call, so nothing has to be registered
     * with Security.
     */
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();
    /**
     * The message is not ASCII; it is turned into bytes with the default charset, so the checks
     * expect the module to encode it the same way.
     */
    private static final String MESSAGE = "转账 100 元";

    private final Tool tool = new Tool();
    private CAServer ca;
    private Object last;
    /**
     * Every module answer overwrites last.
     */
    private final JSCallback callback = data -> last = data;

    @Before
    public void setUp() throws Exception {
        tool.mWXSDKInstance = new WXSDKInstance(Robolectric.buildActivity(Activity.class).setup().get());
        ca = new CAServer();
    }

    private JSONObject result() {
        return (JSONObject) last;
    }

    /**
     * Asks the module for its list and casts the answer; an object answer, such as a refusal,
     * fails here with a ClassCastException.
     */
    private JSONArray certificates() {
        tool.getCertificates(callback);
        return (JSONArray) last;
    }

    /** Makes a request through the tool, has the CA issue it and imports it; returns the CA's answer. */
    private String[] enrol(int certType, int certSys, String pin) throws Exception {
        tool.creatPKCS10(params("pinCode", pin, "certType", certType, "cert_sys", certSys), callback);
        assertEquals(1, result().getIntValue("code"));
        // With cert_sys 1 the CA is asked for a dual set, whose three strings go to
        // importDoubleCertficate in order; otherwise only certs[0] is imported. Callers pick
        // certs[0] for the signing certificate and certs[1] for the encryption one.
        String[] certs = ca.issue(result().getString("value"), certSys == 1);
        if (certSys == 1) {
            tool.importDoubleCertficate(certs[0], certs[1], certs[2], callback);
        } else {
            tool.importSingleCertficate(certs[0], callback);
        }
        assertEquals(1, result().getIntValue("code"));
        return certs;
    }

    /**
     * Reads the arguments as alternating key and value, so params("a", 1, "b", 2) gives {a:1,
     * b:2}. An odd count throws ArrayIndexOutOfBoundsException, and a repeated key keeps its last
     * value.
     */
    private static JSONObject params(Object... pairs) {
        JSONObject params = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            params.put((String) pairs[i], pairs[i + 1]);
        }
        return params;
    }

    /**
     * Expects Base64 DER with no line breaks, since the basic decoder rejects them.
     */
    private static X509Certificate x509(String cert) throws Exception {
        return new JcaX509CertificateConverter().setProvider(BC).getCertificate(new X509CertificateHolder(Base64.getDecoder().decode(cert)));
    }

    /**
     * BigInteger.toString(16) gives lowercase hex without leading zeros (a serial of 255 gives
     * "ff"), the same form as CFCACertificate.getSerialNumber and the listed sernum.
     */
    private static String sn(String cert) throws Exception {
        return x509(cert).getSerialNumber().toString(16);
    }

    /**
     * hashed selects signHashData over signMessage. hashType and signType are enum ordinals: hash
     * 1 is SHA256 and 2 is SM3; sign 0 is PKCS1, 1 is PKCS7 attached and 2 is PKCS7 detached.
     */
    private JSONObject sign(boolean hashed, String pin, int hashType, int signType, String cert, String hashStr) throws Exception {
        JSONObject params = params("pinCode", pin, "hashType", hashType, "signType", signType, "cert", sn(cert), "hashStr", hashStr);
        if (hashed) {
            tool.signHashData(params, callback);
        } else {
            tool.signMessage(params, callback);
        }
        return result();
    }

    /**
     * Checks only the first signer, asserting that it verifies under the certificate's public key.
     */
    private static SignerInformation signer(CMSSignedData signed, String cert) throws Exception {
        SignerInformation signer = signed.getSignerInfos().getSigners().iterator().next();
        assertTrue(signer.verify(new JcaSimpleSignerInfoVerifierBuilder().setProvider(BC).build(x509(cert))));
        return signer;
    }

    /**
     * Verifies a raw signature over the full data with the named algorithm, so the test recomputes
     * the digest itself.
     */
    private static boolean verifies(String algorithm, String cert, byte[] data, String sign) throws Exception {
        Signature signature = Signature.getInstance(algorithm, BC);
        signature.initVerify(x509(cert).getPublicKey());
        signature.update(data);
        return signature.verify(Base64.getDecoder().decode(sign));
    }

    @Test
    public void importedSingleCertificateIsListed() throws Exception {
        String[] certs = enrol(0, 0, "1234");
        JSONArray list = certificates();
        assertEquals(1, list.size());
        assertEquals(sn(certs[0]), list.getJSONObject(0).getString("sernum"));
        // certType 0 with cert_sys 0 requests an RSA 1024-bit key.
        assertEquals("CERT_RSA1024", list.getJSONObject(0).getString("cert_type"));
    }

    @Test
    public void importedDualSm2CertificatesAreBothListed() throws Exception {
        enrol(2, 1, "1234");
        JSONArray list = certificates();
        // A dual import lists two certificates: the signing one and the encryption one.
        assertEquals(2, list.size());
        assertEquals("CERT_SM2", list.getJSONObject(0).getString("cert_type"));
        assertEquals("CERT_SM2", list.getJSONObject(1).getString("cert_type"));
    }

    @Test
    public void signMessageVerifiesAgainstTheCertificate() throws Exception {
        byte[] message = MESSAGE.getBytes();
        String sm2 = enrol(2, 0, "1234")[0];
        JSONObject pkcs1 = sign(false, "1234", 2, 0, sm2, MESSAGE);
        // An SM2 PKCS1 signature made over the message must verify as SM3withSM2 over the same
        // bytes.
        assertTrue(verifies("SM3withSM2", sm2, message, pkcs1.getString("sign")));

        String rsa = enrol(0, 0, "1234")[0];
        JSONObject attached = sign(false, "1234", 1, 1, rsa, MESSAGE);
        CMSSignedData signed = new CMSSignedData(Base64.getDecoder().decode(attached.getString("sign")));
        signer(signed, rsa);
        // The attached format must carry the message bytes unchanged as its signed content.
        assertArrayEquals(message, (byte[]) signed.getSignedContent().getContent());
    }

    @Test
    public void signHashDataVerifiesAgainstTheMessage() throws Exception {
        byte[] message = MESSAGE.getBytes();
        String hash = Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest(message));
        String rsa = enrol(0, 0, "1234")[0];

        // The hash is passed as Base64 of the 32-byte SHA-256 digest.
        JSONObject pkcs1 = sign(true, "1234", 1, 0, rsa, hash);
        // The signature is verified over the whole message, which passes only if the supplied
        // digest was signed as that message's SHA-256 DigestInfo.
        assertTrue(verifies("SHA256withRSA", rsa, message, pkcs1.getString("sign")));

        JSONObject detached = sign(true, "1234", 1, 2, rsa, hash);
        // The verifier is given the message, recomputes its digest and compares it with the signed
        // one, so the detached signature must cover the message's digest.
        signer(new CMSSignedData(new CMSProcessableByteArray(message), Base64.getDecoder().decode(detached.getString("sign"))), rsa);
    }

    @Test
    public void deleteCertificateRemovesItAndRefusesAnUnknownSerial() throws Exception {
        String sn = sn(enrol(0, 0, "1234")[0]);
        tool.deleteCertificate(sn, callback);
        assertEquals(1, result().getIntValue("code"));
        assertEquals(0, certificates().size());

        // The same serial a second time is refused with code 0 and a message rather than an
        // exception.
        tool.deleteCertificate(sn, callback);
        assertEquals(0, result().getIntValue("code"));
        assertEquals("证书不存在", result().getString("msg"));
    }

    @Test
    public void deleteAllCertificateEmptiesTheStore() throws Exception {
        enrol(0, 0, "1234");
        enrol(2, 1, "1234");
        // Clears the leftover from enrol so the next check reads deleteAllCertificate's own
        // answer; if none arrives, result() returns null and the test fails.
        last = null;
        tool.deleteAllCertificate(callback);
        assertEquals(1, result().getIntValue("code"));
        assertEquals(0, certificates().size());
    }

    @Test
    public void changePinKeepsTheKeyUnderTheNewPinOnly() throws Exception {
        String cert = enrol(0, 0, "1111")[0];
        tool.changePin(params("oldP", "9999", "newP", "2222", "cert", sn(cert)), callback);
        // "30000004" matches SCAP's wrong-PIN code: the old PIN must unlock the key before a new
        // one is set.
        assertEquals("30000004", result().getString("error_code"));

        tool.changePin(params("oldP", "1111", "newP", "2222", "cert", sn(cert)), callback);
        assertEquals(1, result().getIntValue("code"));
        // After the change the old PIN no longer opens the key and the new one does, so the key is
        // stored under the new PIN only.
        assertEquals("30000004", sign(false, "1111", 1, 0, cert, MESSAGE).getString("error_code"));
        assertEquals(1, sign(false, "2222", 1, 0, cert, MESSAGE).getIntValue("code"));
    }

    @Test
    public void refusalsCarryTheirOwnCodes() throws Exception {
        tool.creatPKCS10(params("pinCode", "", "certType", 0, "cert_sys", 0), callback);
        // An empty PIN is refused before any key is generated.
        assertEquals("30000001", result().getString("error_code"));

        String[] dual = enrol(2, 1, "1234");
        tool.importSingleCertficate(dual[0], callback);
        // SCAP's importCertificate removes the waiting key once it is used, so importing the same
        // signing certificate again finds no match.
        assertEquals("30000003", result().getString("error_code"));

        // The encryption certificate is stored without a private key, so signing with it is
        // refused.
        assertEquals("30000005", sign(false, "1234", 2, 0, dual[1], MESSAGE).getString("error_code"));
        // Four Base64 characters give 3 bytes, not the 32 that SHA-256 needs, so the length check
        // refuses them.
        assertEquals("30000006", sign(true, "1234", 1, 0, dual[0], "AAAA").getString("error_code"));
    }
}
