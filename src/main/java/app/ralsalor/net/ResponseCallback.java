package app.ralsalor.net;

import ni.g0_2;

/**
 * Success delivers the response object; failure delivers the exception instead.
 */
public interface ResponseCallback {

    void onSuccess(g0_2 response);

    void onFailure(Exception e);
}
