// Replacement for the SCAP certificate SDK (served by no registry), doing its work with BouncyCastle: key pairs and
// PKCS#10 requests, the certificate store and signatures. The store is the app's private SharedPreferences "scap";
// a private key is kept there only encrypted under its PIN.
package cfca.mobile.scap;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import cfca.mobile.constant.CFCAPublicConstant;
import cfca.mobile.exception.CodeException;

import org.bouncycastle.asn1.ASN1Encoding;
import org.bouncycastle.asn1.DERNull;
import org.bouncycastle.asn1.nist.NISTObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.PrivateKeyInfo;
import org.bouncycastle.asn1.x500.X500Name;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.DigestInfo;
import org.bouncycastle.cms.CMSProcessableByteArray;
import org.bouncycastle.cms.CMSSignedDataGenerator;
import org.bouncycastle.cms.SignerInfoGeneratorBuilder;
import org.bouncycastle.crypto.signers.SM2Signer;
import org.bouncycastle.jcajce.provider.asymmetric.util.ECUtil;
import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.bouncycastle.operator.ContentSigner;
import org.bouncycastle.operator.DefaultDigestAlgorithmIdentifierFinder;
import org.bouncycastle.operator.DigestCalculator;
import org.bouncycastle.operator.DigestCalculatorProvider;
import org.bouncycastle.operator.jcajce.JcaContentSignerBuilder;
import org.bouncycastle.operator.jcajce.JcaDigestCalculatorProviderBuilder;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfo;
import org.bouncycastle.pkcs.PKCS8EncryptedPrivateKeyInfoBuilder;
import org.bouncycastle.pkcs.jcajce.JcaPKCS10CertificationRequestBuilder;
import org.bouncycastle.pkcs.jcajce.JcePKCSPBEInputDecryptorProviderBuilder;
import org.bouncycastle.pkcs.jcajce.JcePKCSPBEOutputEncryptorBuilder;
import org.bouncycastle.util.Arrays;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.math.BigInteger;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.Provider;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SCAP {
    private static final long ERROR_EMPTY_PIN = 0x30000001L;
    private static final long ERROR_BAD_CERTIFICATE = 0x30000002L;
    private static final long ERROR_NO_MATCHING_KEY = 0x30000003L;
    private static final long ERROR_WRONG_PIN = 0x30000004L;
    private static final long ERROR_NO_PRIVATE_KEY = 0x30000005L;
    private static final long ERROR_HASH_LENGTH = 0x30000006L;
    private static final long ERROR_NO_CERTIFICATE = 0x30000007L;
    private static final long ERROR_CRYPTO = 0x30000008L;

    private static final Provider BC = new BouncyCastleProvider();
    /** Digest names by HASH_TYPE ordinal; HASH_MD5_SHA1 is MD5 and SHA1 joined. */
    private static final String[] HASHES = {"SHA1", "SHA256", "SM3", null, "SHA384", "SHA512"};

    private final SharedPreferences store;

    private SCAP(Context context) {
        store = context.getSharedPreferences("scap", Context.MODE_PRIVATE);
    }

    public static SCAP getInstance(Context context) {
        return new SCAP(context);
    }

    /** A new key pair and its PKCS#10 request in Base64; the private key waits, under the PIN, for its certificate. */
    public String generateCertReq(CFCAPublicConstant.CERT_TYPE type, String pin, CFCAPublicConstant.CERT_SYS sys)
            throws CodeException {
        requirePin(pin);
        boolean sm2 = type == CFCAPublicConstant.CERT_TYPE.CERT_SM2;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance(sm2 ? "EC" : "RSA", BC);
            if (sm2) {
                generator.initialize(new ECGenParameterSpec("sm2p256v1"));
            } else {
                generator.initialize(type == CFCAPublicConstant.CERT_TYPE.CERT_RSA1024 ? 1024 : 2048);
            }
            KeyPair pair = generator.generateKeyPair();
            ContentSigner signer = new JcaContentSignerBuilder(sm2 ? "SM3withSM2" : "SHA256withRSA").setProvider(BC)
                    .build(pair.getPrivate());
            byte[] request = new JcaPKCS10CertificationRequestBuilder(new X500Name("CN=SCAP"), pair.getPublic())
                    .build(signer).getEncoded();
            store.edit().putString("req:" + encode(pair.getPublic().getEncoded()), lock(pin, pair.getPrivate())).apply();
            return encode(request);
        } catch (CodeException e) {
            throw e;
        } catch (Exception e) {
            throw new CodeException(ERROR_CRYPTO, "生成密钥失败:" + e.getMessage());
        }
    }

    /** Stores a Base64 certificate with the waiting private key that matches its public key. */
    public void importCertificate(String cert) throws CodeException {
        CFCACertificate certificate = parse(cert);
        String request = "req:" + encode(publicKey(certificate));
        String key = store.getString(request, null);
        if (key == null) {
            throw new CodeException(ERROR_NO_MATCHING_KEY, "没有与证书匹配的私钥");
        }
        String sn = certificate.getSerialNumber();
        store.edit().remove(request).putString("cert:" + sn, encode(certificate.encoded)).putString("key:" + sn, key).apply();
    }

    /** Stores the signing certificate as importCertificate does, and the encryption certificate with its sealed key. */
    public void importDoubleCertificate(String signCert, String encCert, String sealSign) throws CodeException {
        CFCACertificate encryption = parse(encCert);
        importCertificate(signCert);
        String sn = encryption.getSerialNumber();
        store.edit().putString("cert:" + sn, encode(encryption.encoded)).putString("seal:" + sn, sealSign).apply();
    }

    public List<CFCACertificate> getCertificates() {
        List<CFCACertificate> certificates = new ArrayList<>();
        for (Map.Entry<String, ?> entry : store.getAll().entrySet()) {
            if (entry.getKey().startsWith("cert:")) {
                certificates.add(new CFCACertificate(Base64.decode((String) entry.getValue(), Base64.NO_WRAP)));
            }
        }
        return certificates;
    }

    /** The stored certificate with this hex serial number, or null. */
    public CFCACertificate getCertificateWithSn(String sn) {
        String cert = store.getString("cert:" + sn, null);
        return cert == null ? null : new CFCACertificate(Base64.decode(cert, Base64.NO_WRAP));
    }

    public void deleteCertificate(CFCACertificate cert) throws CodeException {
        String sn = cert.getSerialNumber();
        if (!store.contains("cert:" + sn)) {
            throw new CodeException(ERROR_NO_CERTIFICATE, "证书不存在");
        }
        store.edit().remove("cert:" + sn).remove("key:" + sn).remove("seal:" + sn).apply();
    }

    /** Empties the store: certificates, their keys, and keys still waiting. */
    public void deleteAllCertificate() throws CodeException {
        store.edit().clear().apply();
    }

    public void changePin(String oldPin, String newPin, CFCACertificate cert) throws CodeException {
        if (cert == null) {
            throw new CodeException(ERROR_NO_CERTIFICATE, "证书不存在");
        }
        PrivateKey key = unlock(oldPin, cert);
        requirePin(newPin);
        store.edit().putString("key:" + cert.getSerialNumber(), lock(newPin, key)).apply();
    }

    /** Signs the message with the hash type, in the format, Base64 out. */
    public String signMessage(String pin, byte[] message, CFCAPublicConstant.HASH_TYPE hashType,
                              CFCAPublicConstant.SIGN_FORMAT format, CFCACertificate cert) throws CodeException {
        return sign(pin, message, false, hashType, format, cert);
    }

    /**
     * Signs a digest of the hash type already made of the data: PKCS1 signs it as that data's digest (for SM2 it is
     * the e of the SM2 standard), PKCS7_D is the detached SignedData of that data, and PKCS7_A carries the digest
     * itself as its signed content.
     */
    public String signHashData(String pin, byte[] hash, CFCAPublicConstant.HASH_TYPE hashType,
                               CFCAPublicConstant.SIGN_FORMAT format, CFCACertificate cert) throws CodeException {
        return sign(pin, hash, true, hashType, format, cert);
    }

    private String sign(String pin, final byte[] data, boolean digested, CFCAPublicConstant.HASH_TYPE hashType,
                        CFCAPublicConstant.SIGN_FORMAT format, CFCACertificate cert) throws CodeException {
        if (cert == null) {
            throw new CodeException(ERROR_NO_CERTIFICATE, "证书不存在");
        }
        PrivateKey key = unlock(pin, cert);
        boolean sm2 = cert.getCertType() == CFCAPublicConstant.CERT_TYPE.CERT_SM2;
        String hash = HASHES[hashType.ordinal()];
        try {
            if (digested && data.length != digest(hashType, new byte[0]).length) {
                throw new CodeException(ERROR_HASH_LENGTH, "摘要长度不符");
            }
            if (format == CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS1) {
                if (sm2 && digested) {
                    return encode(sm2Sign(key, data));
                } else if (sm2) {
                    Signature signature = Signature.getInstance(hash + "withSM2", BC);
                    signature.initSign(key);
                    signature.update(data);
                    return encode(signature.sign());
                }
                return encode(rsaSign(key, hashType, digested ? data : digest(hashType, data)));
            }
            ContentSigner signer = new JcaContentSignerBuilder(hash + (sm2 ? "withSM2" : "withRSA")).setProvider(BC).build(key);
            DigestCalculatorProvider digests = new JcaDigestCalculatorProviderBuilder().setProvider(BC).build();
            if (digested && format == CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_D) {
                digests = new DigestCalculatorProvider() {
                    @Override
                    public DigestCalculator get(final AlgorithmIdentifier algorithm) {
                        return new DigestCalculator() {
                            @Override
                            public AlgorithmIdentifier getAlgorithmIdentifier() {
                                return algorithm;
                            }

                            @Override
                            public OutputStream getOutputStream() {
                                return new ByteArrayOutputStream();
                            }

                            @Override
                            public byte[] getDigest() {
                                return data;
                            }
                        };
                    }
                };
            }
            CMSSignedDataGenerator generator = new CMSSignedDataGenerator();
            generator.addSignerInfoGenerator(new SignerInfoGeneratorBuilder(digests).build(signer, cert.holder));
            generator.addCertificate(cert.holder);
            boolean attached = format == CFCAPublicConstant.SIGN_FORMAT.SIGN_PKCS7_A;
            return encode(generator.generate(new CMSProcessableByteArray(data), attached).getEncoded());
        } catch (CodeException e) {
            throw e;
        } catch (Exception e) {
            throw new CodeException(ERROR_CRYPTO, "签名出错:" + e.getMessage());
        }
    }

    private static byte[] digest(CFCAPublicConstant.HASH_TYPE hashType, byte[] data) throws Exception {
        if (hashType == CFCAPublicConstant.HASH_TYPE.HASH_MD5_SHA1) {
            return Arrays.concatenate(MessageDigest.getInstance("MD5", BC).digest(data),
                    MessageDigest.getInstance("SHA1", BC).digest(data));
        }
        return MessageDigest.getInstance(HASHES[hashType.ordinal()], BC).digest(data);
    }

    /** PKCS#1 v1.5 over the digest's DigestInfo; MD5 and SHA1 joined are signed bare, as TLS does. */
    private static byte[] rsaSign(PrivateKey key, CFCAPublicConstant.HASH_TYPE hashType, byte[] hash) throws Exception {
        Signature signature = Signature.getInstance("NONEwithRSA", BC);
        signature.initSign(key);
        if (hashType == CFCAPublicConstant.HASH_TYPE.HASH_MD5_SHA1) {
            signature.update(hash);
        } else {
            AlgorithmIdentifier algorithm = new AlgorithmIdentifier(new DefaultDigestAlgorithmIdentifierFinder()
                    .find(HASHES[hashType.ordinal()]).getAlgorithm(), DERNull.INSTANCE);
            signature.update(new DigestInfo(algorithm, hash).getEncoded(ASN1Encoding.DER));
        }
        return signature.sign();
    }

    /** An SM2 signature whose e is the given hash. */
    private static byte[] sm2Sign(PrivateKey key, final byte[] hash) throws Exception {
        SM2Signer signer = new SM2Signer() {
            @Override
            protected BigInteger calculateE(BigInteger n, byte[] message) {
                return new BigInteger(1, hash);
            }
        };
        signer.init(true, ECUtil.generatePrivateKeyParameter(key));
        return signer.generateSignature();
    }

    private static void requirePin(String pin) throws CodeException {
        if (pin == null || pin.length() == 0) {
            throw new CodeException(ERROR_EMPTY_PIN, "PIN码为空");
        }
    }

    private static String lock(String pin, PrivateKey key) throws CodeException {
        try {
            return encode(new PKCS8EncryptedPrivateKeyInfoBuilder(key.getEncoded())
                    .build(new JcePKCSPBEOutputEncryptorBuilder(NISTObjectIdentifiers.id_aes256_CBC).setProvider(BC)
                            .build(pin.toCharArray())).getEncoded());
        } catch (Exception e) {
            throw new CodeException(ERROR_CRYPTO, "保存私钥失败:" + e.getMessage());
        }
    }

    private PrivateKey unlock(String pin, CFCACertificate cert) throws CodeException {
        String locked = store.getString("key:" + cert.getSerialNumber(), null);
        if (locked == null) {
            throw new CodeException(ERROR_NO_PRIVATE_KEY, "证书没有私钥");
        }
        try {
            PrivateKeyInfo key = new PKCS8EncryptedPrivateKeyInfo(Base64.decode(locked, Base64.NO_WRAP))
                    .decryptPrivateKeyInfo(new JcePKCSPBEInputDecryptorProviderBuilder().setProvider(BC).build(pin.toCharArray()));
            return BouncyCastleProvider.getPrivateKey(key);
        } catch (Exception e) {
            throw new CodeException(ERROR_WRONG_PIN, "PIN码错误");
        }
    }

    private static CFCACertificate parse(String cert) throws CodeException {
        try {
            return new CFCACertificate(Base64.decode(cert, Base64.DEFAULT));
        } catch (RuntimeException e) {
            throw new CodeException(ERROR_BAD_CERTIFICATE, "证书格式错误");
        }
    }

    private static byte[] publicKey(CFCACertificate cert) throws CodeException {
        try {
            return cert.holder.getSubjectPublicKeyInfo().getEncoded();
        } catch (Exception e) {
            throw new CodeException(ERROR_BAD_CERTIFICATE, "证书格式错误");
        }
    }

    private static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
