// Replacement for the SCAP certificate SDK's certificate (the SDK is served by no registry): an X.509 certificate.
package cfca.mobile.scap;

import cfca.mobile.constant.CFCAPublicConstant;

import org.bouncycastle.asn1.pkcs.PKCSObjectIdentifiers;
import org.bouncycastle.asn1.pkcs.RSAPublicKey;
import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.cert.X509CertificateHolder;

import java.io.IOException;

public class CFCACertificate {
    final byte[] encoded;
    final X509CertificateHolder holder;
    private final CFCAPublicConstant.CERT_TYPE certType;

    /** Parses a DER certificate; throws IllegalArgumentException when it is none. */
    CFCACertificate(byte[] encoded) {
        try {
            this.encoded = encoded;
            holder = new X509CertificateHolder(encoded);
            SubjectPublicKeyInfo key = holder.getSubjectPublicKeyInfo();
            if (!PKCSObjectIdentifiers.rsaEncryption.equals(key.getAlgorithm().getAlgorithm())) {
                certType = CFCAPublicConstant.CERT_TYPE.CERT_SM2;
            } else if (RSAPublicKey.getInstance(key.parsePublicKey()).getModulus().bitLength() <= 1024) {
                certType = CFCAPublicConstant.CERT_TYPE.CERT_RSA1024;
            } else {
                certType = CFCAPublicConstant.CERT_TYPE.CERT_RSA2048;
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The serial number in hex. */
    public String getSerialNumber() {
        return holder.getSerialNumber().toString(16);
    }

    public CFCAPublicConstant.CERT_TYPE getCertType() {
        return certType;
    }
}
