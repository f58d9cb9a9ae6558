/*
 * Receives the outcome of an authorization attempt: a string or the failure exception.
 */
package app.ralsalor.net;

import com.ralsalor.wlclient.api.WLAuthorizationException;

public interface AuthorizationCallback {

    void onSuccess(String m);

    void onFailure(WLAuthorizationException fail);

}
