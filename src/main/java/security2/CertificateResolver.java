package security2;

import java.security.cert.X509Certificate;

/**
 * Lets callers substitute the certificate that peer verification checks.
 */
public interface CertificateResolver {

    /**
     * Resolves the certificate to be used on peer verification.
     *
     * @param certificate the certificate obtained from the peer.
     * @return the certificate to be used on peer verification.
     */
    X509Certificate resolve(X509Certificate certificate);

}
