/*
 * Callbacks for cancel, step messages and RMError failures, plus a session ID getter.
 */
package app.support;

import com.ca.mobile.riskminder.RMError;

public interface RiskCallback {
    void onCancel();

    void onStep(String msg);

    void onFailure(String mMessage, RMError error);

    String getSessionId();
}
