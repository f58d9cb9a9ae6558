// Stand-in for the MobileFirst-style client library com.ralsalor (not served): a failed
// authorization.
package com.ralsalor.wlclient.api;

public class WLAuthorizationException extends Exception {

    public WLAuthorizationException(String message) {
        super(message);
    }
}
