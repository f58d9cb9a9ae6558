/*
 * Subclass of ApiRequest that adds no behaviour of its own; its constructor passes the data
 * module, request options, response listener and context unchanged to ApiRequest.
 */
package app.ralsalor.net;

import android.content.Context;

import com.ralsalor.common.WLResponseListener;
import com.ralsalor.wlclient.api.WLRequestOptions;

public class ProtectedRequest extends ApiRequest {
    public ProtectedRequest(DataModule models, WLRequestOptions options, WLResponseListener responseHandler, Context activityContext) {
        super(models, options, responseHandler, activityContext);
    }
}
