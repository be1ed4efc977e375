// Stand-in for the app's CA server, which in use turns a device's certificate request into its certificates: a CA
// with a key of its own that issues certificates for Base64 PKCS#10 requests, for the example and the tests.
package com.example.ca;

import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509v3CertificateBuilder;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaContentVerifierProviderBuilder;
import org.bouncycastle.pkcs.PKCS10CertificationRequest;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.util.Base64;
import java.util.Date;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;

public class CAServer {
    private static final BouncyCastleProvider BC = new BouncyCastleProvider();

    private final KeyPair caKey;
    private final SecureRandom random = new SecureRandom();

    public CAServer() throws GeneralSecurityException {
        caKey = newKeyPair(null);
    }

    /**
     * Issues the certificate for a request: {signCert}, or for a dual request {signCert, encCert, sealed}, where
     * encCert is for a new key pair of the CA's making and sealed is that private key sealed for the requester: an
     * AES key encrypted to the request's key, a dot, then the PKCS#8 key under AES-GCM, each in Base64.
     */
    public String[] issue(String request, boolean dual) throws Exception {
        PKCS10CertificationRequest csr = new PKCS10CertificationRequest(Base64.getMimeDecoder().decode(request));
        if (!csr.isSignatureValid(new JcaContentVerifierProviderBuilder().setProvider(BC).build(csr.getSubjectPublicKeyInfo()))) {
            throw new GeneralSecurityException("the request's signature does not verify");
        }
        String signCert = certificate(csr.getSubject(), csr.getSubjectPublicKeyInfo());
        if (!dual) {
            return new String[] {signCert};
        }
        PublicKey signKey = BouncyCastleProvider.getPublicKey(csr.getSubjectPublicKeyInfo());
        boolean rsa = signKey instanceof RSAPublicKey;
        KeyPair encKey = newKeyPair(rsa ? (RSAPublicKey) signKey : null);
        String encCert = certificate(csr.getSubject(), SubjectPublicKeyInfo.getInstance(encKey.getPublic().getEncoded()));

        SecretKey sealKey = KeyGenerator.getInstance("AES", BC).generateKey();
        Cipher wrap = Cipher.getInstance(rsa ? "RSA/ECB/PKCS1Padding" : "SM2", BC);
        wrap.init(Cipher.ENCRYPT_MODE, signKey, random);
        Cipher seal = Cipher.getInstance("AES/GCM/NoPadding", BC);
        seal.init(Cipher.ENCRYPT_MODE, sealKey, new GCMParameterSpec(128, new byte[12]));
        String sealed = Base64.getEncoder().encodeToString(wrap.doFinal(sealKey.getEncoded())) + "."
                + Base64.getEncoder().encodeToString(seal.doFinal(encKey.getPrivate().getEncoded()));
        return new String[] {signCert, encCert, sealed};
    }

    /** An RSA key pair of the given key's size, or with none an SM2 one. */
    private KeyPair newKeyPair(RSAPublicKey like) throws GeneralSecurityException {
        KeyPairGenerator generator = KeyPairGenerator.getInstance(like != null ? "RSA" : "EC", BC);
        if (like != null) {
            generator.initialize(like.getModulus().bitLength(), random);
        } else {
            generator.initialize(new ECGenParameterSpec("sm2p256v1"), random);
        }
        return generator.generateKeyPair();
    }

    private String certificate(X500Name subject, SubjectPublicKeyInfo key) throws Exception {
        Date now = new Date();
        X509v3CertificateBuilder builder = new X509v3CertificateBuilder(new X500Name("CN=Stand-in CA"),
                new BigInteger(64, random).add(BigInteger.ONE), now, new Date(now.getTime() + 365L * 24 * 3600 * 1000),
                subject, key);
        return Base64.getEncoder().encodeToString(
                builder.build(new JcaContentSignerBuilder("SM3withSM2").setProvider(BC).build(caKey.getPrivate())).getEncoded());
    }
}
