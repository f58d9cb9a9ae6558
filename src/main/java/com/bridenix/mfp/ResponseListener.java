/*
 * Callback for an ApiRequest: onSuccess receives the status and JSON, and onError receives the
 * mapped exception.
 */
package com.bridenix.mfp;

import org.json.JSONException;
import org.json.JSONObject;

public interface ResponseListener {
    public void onSuccess(int code, JSONObject object) throws JSONException;
    public void onError(Exception exception);
}
