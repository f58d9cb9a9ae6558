/*
 * Builds a TLS socket factory from certificates held in raw resources. The constructor joins the
 * resources into one stream and parses every X.509 certificate from it. It stores them in a fresh
 * in-memory KeyStore and takes the single X509TrustManager that a TrustManagerFactory produces for
 * that store. An SSLContext initialized with that trust manager supplies socketFactory. Security
 * and I/O failures are rethrown as RuntimeException, so a constructed object always has both
 * fields set.
 */
package app.banking;

import android.content.Context;
import android.content.res.Resources;

import java.io.IOException;
import java.io.InputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.util.Arrays;
import java.util.Collection;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okio.Buffer;

/**
 * Builds a TLS socket factory that trusts only the certificates stored in the given raw resources.
 */
public final class TlsConfig {
    public X509TrustManager trustManager;
    public SSLSocketFactory socketFactory;

    public TlsConfig(Context context, int... certificates) {
        try {
            InputStream in = openCertificates(context, certificates);
            trustManager = buildTrustManager(in);

            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers mean no client certificate is offered; a null SecureRandom lets
            // the context use its default.
            sslContext.init(null, new TrustManager[]{trustManager}, null);

            socketFactory = sslContext.getSocketFactory();
        } catch (GeneralSecurityException | IOException e) {
            throw new RuntimeException(e);
        }
    }

    public final KeyStore createKeyStore(char[] password) throws GeneralSecurityException {
        try {
            // load with a null stream creates an empty store instead of reading one; an
            // IOException is not expected here, so it is rethrown as AssertionError.
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, password);
            return keyStore;
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Reads each raw resource fully into one okio Buffer, closing every resource stream through
     * try-with-resources, and returns a stream over the joined bytes in argument order.
     */
    public final InputStream openCertificates(Context context, int... certificates) throws IOException {
        Buffer cb = new Buffer();
        Resources resources = context.getResources();
        for (int i = 0, len = certificates.length; i < len; i++) {
            try (InputStream in = resources.openRawResource(certificates[i])) {
                cb.readFrom(in);
            }
        }
        return cb.inputStream();
    }

    public final X509TrustManager buildTrustManager(InputStream in) throws GeneralSecurityException {
        Collection<? extends Certificate> certificates = CertificateFactory.getInstance("X.509").generateCertificates(in);
        if (certificates.isEmpty()) {
            // IllegalArgumentException is neither GeneralSecurityException nor IOException, so it
            // escapes the constructor's catch unwrapped.
            throw new IllegalArgumentException("expected non-empty set of trusted certificates");
        }

        // The same password opens the in-memory store and initializes the key manager factory; the
        // store holds certificates only.
        char[] password = "password".toCharArray();
        KeyStore keyStore = createKeyStore(password);
        int index = 0;
        for (Certificate certificate : certificates) {
            // Aliases "0", "1", … are unique, so no certificate overwrites another entry.
            keyStore.setCertificateEntry(Integer.toString(index++), certificate);
        }

        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);

        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keyStore);

        TrustManager[] trustManagers = tmf.getTrustManagers();
        // Requires exactly one trust manager, and it must be an X509TrustManager; anything else
        // throws IllegalStateException naming what was produced.
        if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
            throw new IllegalStateException("Unexpected default trust managers:"
                    + Arrays.toString(trustManagers));
        }
        return (X509TrustManager) trustManagers[0];
    }

    public SSLSocketFactory getSocketFactory() {
        return socketFactory;
    }

    public X509TrustManager getTrustManager() {
        return trustManager;
    }
}
