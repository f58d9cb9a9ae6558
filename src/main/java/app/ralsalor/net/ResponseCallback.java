/*
 * Receives either an OkHttp Response or the exception that prevented one.
 */
package app.ralsalor.net;

import okhttp3.Response;

public interface ResponseCallback {

    void onSuccess(Response response);

    void onFailure(Exception e);
}
