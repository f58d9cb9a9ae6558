/*
 * Wraps a default TLS socket factory so the SSL sockets it creates have TLSv1.1 and TLSv1.2 as
 * their enabled protocols. The constructor builds the delegate once. Each createSocket overload
 * forwards to the delegate and passes the result through enableTls. The cipher-suite queries
 * return the delegate's answers unchanged.
 */
package app.ralsalor.net;

import com.ralsalor.common.Logger;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class TlsSocketFactory extends SSLSocketFactory {
    /**
     * Public and reassignable, and every overload reads it on each call, so replacing it redirects
     * all later socket creation.
     */
    public SSLSocketFactory delegate;

    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        final SSLContext sslContext;
        sslContext = SSLContext.getInstance("TLS");
                // Passing null key managers, trust managers and random source makes the context
                // use the installed defaults, so certificate checks follow the platform trust
                // store.
                sslContext.init(null, null, null);

        delegate=sslContext.getSocketFactory();
    }

    /**
     * Returns the same socket it was given, after setting the protocol list on SSL sockets; null
     * or plain sockets pass through unchanged.
     */
    public final Socket enableTls(Socket socket) {
        Logger.debug(getClass().getSimpleName(),"enableTLSOnSocket");
        if (socket != null && (socket instanceof SSLSocket)){
            ((SSLSocket)socket).setEnabledProtocols(new String[]{"TLSv1.1","TLSv1.2"});
        }
        Logger.error(getClass().getSimpleName(),"enableTLSOnSocket");
        return socket;
    }

    /**
     * Layers TLS over an already connected socket s; with autoClose true, closing the returned
     * socket also closes s.
     */
    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        Logger.debug(getClass().getSimpleName(),"createSocket");
        Logger.error(getClass().getSimpleName(),"createSocket");
        return enableTls(delegate.createSocket(s,host,port,autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        Logger.debug(getClass().getSimpleName(),"getDefaultCipherSuites");
        Logger.error(getClass().getSimpleName(),"getDefaultCipherSuites");
        return delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        Logger.debug(getClass().getSimpleName(),"getSupportedCipherSuites");
        Logger.error(getClass().getSimpleName(),"getSupportedCipherSuites");
        return delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        Logger.debug(getClass().getSimpleName(),"createSocket");
        Logger.error(getClass().getSimpleName(),"createSocket");
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort)
            throws IOException {
        Logger.debug(getClass().getSimpleName(),"createSocket");
        Logger.error(getClass().getSimpleName(),"createSocket");
        return enableTls(delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        Logger.debug(getClass().getSimpleName(),"createSocket");
        Logger.error(getClass().getSimpleName(),"createSocket");
        return enableTls(delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(
            InetAddress address, int port, InetAddress localAddress, int localPort)
            throws IOException {
        Logger.debug(getClass().getSimpleName(),"createSocket");
        Logger.error(getClass().getSimpleName(),"createSocket");
        return enableTls(delegate.createSocket(address, port, localAddress, localPort));
    }
}
