// Replacement for the SCAP certificate SDK's constants (the SDK is served by no registry): the kinds the tools name.
package cfca.mobile.constant;

public class CFCAPublicConstant {

    public enum CERT_TYPE { CERT_RSA1024, CERT_RSA2048, CERT_SM2 }

    public enum CERT_SYS { SINGLE_CERT, DUAL_CERT }

    public enum HASH_TYPE { HASH_SHA1, HASH_SHA256, HASH_SM3, HASH_MD5_SHA1, HASH_SHA384, HASH_SHA512 }

    public enum SIGN_FORMAT { SIGN_PKCS1, SIGN_PKCS7_A, SIGN_PKCS7_D }
}
