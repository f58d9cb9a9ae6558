/*
 * Checks a TLS peer's hostname against the subject alternative names of its first certificate.
 * verify takes that certificate, and matchesCertificate uses IP or DNS matching depending on
 * whether the host parses as an IP address. An IP host must equal an IP-type entry, ignoring case.
 * A DNS host is lowercased and compared with each DNS-type entry through matchDomainName, which
 * accepts exact names and a single leading wildcard label. One shared instance is exposed because
 * the verifier holds no state.
 */
package security2;

import java.security.cert.Certificate;
import java.security.cert.CertificateParsingException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;

/**
 * Hostname verifier that matches the host against the subject alternative names
 * of the peer certificate.
 */
public final class CertificateHostnameVerifier implements HostnameVerifier {

    public static final CertificateHostnameVerifier INSTANCE = new CertificateHostnameVerifier();

    /**
     * Type codes of the X.509 GeneralName entries returned by getSubjectAlternativeNames: 2 for
     * DNS names, 7 for IP addresses.
     */
    public static final int DNS_NAME_TYPE = 2;

    public static final int IP_ADDRESS_TYPE = 7;

    private CertificateHostnameVerifier() {
    }

    /**
     * IP entries come first, then DNS entries; duplicates are kept.
     */
    public static List<String> getAllSubjectAltNames(X509Certificate cert) {
        final List<String> ipAddresses = getSubjectAltNames(cert, IP_ADDRESS_TYPE);
        final List<String> dnsNames = getSubjectAltNames(cert, DNS_NAME_TYPE);
        final List<String> result = new ArrayList<String>(ipAddresses.size() + dnsNames.size());
        result.addAll(ipAddresses);
        result.addAll(dnsNames);
        return result;
    }

    /**
     * Each alternative name is a list whose first element is the type and whose second is the
     * value; entries that are too short, untyped, of another type or null-valued are skipped, and
     * a parsing failure or absent extension yields an empty list.
     */
    public static List<String> getSubjectAltNames(X509Certificate cert, int type) {
        final List<String> result = new ArrayList<String>();
        try {
            final Collection<?> alternativeNames = cert.getSubjectAlternativeNames();
            if (alternativeNames == null) {
                return Collections.emptyList();
            }
            for (Object o : alternativeNames) {
                List<?> entry = (List<?>) o;
                if (entry == null || entry.size() < 2) {
                    continue;
                }
                Integer altNameType = (Integer) entry.get(0);
                if (altNameType == null) {
                    continue;
                }
                if (altNameType == type) {
                    String alternativeName = (String) entry.get(1);
                    if (alternativeName != null) {
                        result.add(alternativeName);
                    }
                }
            }
            return result;
        } catch (CertificateParsingException e) {
            return Collections.emptyList();
        }
    }

    public boolean matchesCertificate(String host, X509Certificate cert) {
        if (okhttp3.internal.Util.verifyAsIpAddress(host)) {
            return verifyIpAddress(host, cert);
        } else {
            return verifyDnsName(host, cert);
        }
    }

    /**
     * Both names are rejected if they are empty, start with a dot or end with two dots; each then
     * gets a trailing dot so absolute and relative forms compare equal. Only the pattern is
     * lowercased here, because verifyDnsName lowercases the host.
     */
    public boolean matchDomainName(String domainName, String domainNamePattern) {
        if (domainName == null || domainName.length() == 0 || domainName.startsWith(".")
                || domainName.endsWith("..")) {
            return false;
        }
        if (domainNamePattern == null || domainNamePattern.length() == 0
                || domainNamePattern.startsWith(".") || domainNamePattern.endsWith("..")) {
            return false;
        }

        if (!domainName.endsWith(".")) {
            domainName += ".";
        }
        if (!domainNamePattern.endsWith(".")) {
            domainNamePattern += ".";
        }
        domainNamePattern = domainNamePattern.toLowerCase(Locale.US);

        if (!domainNamePattern.contains("*")) {
            return domainName.equals(domainNamePattern);
        }

        // Only one wildcard is accepted, and only as the whole first label; a bare "*." matches
        // nothing.
        if (!domainNamePattern.startsWith("*.")
                || domainNamePattern.indexOf('*', 1) != -1) {
            return false;
        }

        // A host shorter than the pattern cannot match, so foo.bar does not match *.foo.bar.
        if (domainName.length() < domainNamePattern.length()) {
            return false;
        }

        if ("*.".equals(domainNamePattern)) {
            return false;
        }

        String suffix = domainNamePattern.substring(1);
        if (!domainName.endsWith(suffix)) {
            return false;
        }

        // The wildcard covers exactly one label: for a.foo.bar against *.foo.bar, the suffix
        // .foo.bar. starts at 1 with no dot before it, so it matches; for x.a.foo.bar the suffix
        // starts at 3 and a dot at 1 precedes it, so it fails.
        int suffixStartIndexInDomainName = domainName.length() - suffix.length();

        if (suffixStartIndexInDomainName > 0) {
            int lastDotBeforeSuffixIndex = domainName.lastIndexOf('.', suffixStartIndexInDomainName - 1);
            if (lastDotBeforeSuffixIndex != -1) {
                return false;
            }
        }

        return true;
    }

    public boolean verifyDnsName(String host, X509Certificate cert) {
        String hostToMatch = host.toLowerCase(Locale.US);
        List<String> subjectAltNames = getSubjectAltNames(cert, DNS_NAME_TYPE);
        for (String cn : subjectAltNames) {
            if (matchDomainName(hostToMatch, cn)) {
                return true;
            }
        }
        return false;
    }

    public boolean verifyIpAddress(String ipAddress, X509Certificate cert) {
        List<String> subjectAltNames = getSubjectAltNames(cert, IP_ADDRESS_TYPE);
        for (int i = 0, size = subjectAltNames.size(); i < size; ++i) {
            if (ipAddress.equalsIgnoreCase(subjectAltNames.get(i))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the first peer certificate, the peer's own, is checked; an SSLException while reading
     * the chain counts as a mismatch.
     */
    @Override
    public boolean verify(String hostname, SSLSession session) {
        try {
            Certificate[] certificates = session.getPeerCertificates();
            X509Certificate x509Certificate = (X509Certificate) certificates[0];
            return matchesCertificate(hostname, x509Certificate);
        } catch (SSLException e) {
            return false;
        }
    }
}
