package app.ralsalor.net;

import android.content.Context;

import com.ralsalor.common.d_2;
import com.ralsalor.wlclient.api.o_2;

/**
 * Behaves exactly as ApiRequest; only the constructor is declared here.
 */
public class ProtectedRequest extends ApiRequest {
    public ProtectedRequest(DataModule models, o_2 options, d_2 responseHandler, Context activityContext) {
        super(models, options, responseHandler, activityContext);
    }
}
