/*
 * Lets a statusCode response header override the HTTP status of any response, successful or not.
 * For a code outside 200 to 299, the code is replaced and the message comes from the URL-decoded
 * errorMessage header, read as a JSON object, a JSON array or plain text, or else from the app's
 * generic error string. A non-numeric header keeps the HTTP code, so an error response still gets
 * its message replaced.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import android.content.Context;

import com.bridenix.R;

import java.io.IOException;
import java.net.URLDecoder;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies MFP error details from the response headers to the response status
 */
public class ErrorHeaderInterceptor implements okhttp3.Interceptor {

    public static final String TAG = "MfpHeaderInterceptor";

    public interface LanguageProvider {
        public String getLanguage();
    }

    /**
     * Used only to load the generic error string resource.
     */
    public Context context;

    public ErrorHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(@NonNull okhttp3.Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        String sCode = response.header("statusCode", null);
        if (sCode != null) {
            int code = response.code();
            try {
                code = Integer.parseInt(sCode);
            } catch (NumberFormatException ex) {
            }

            if ((code < 200 || code > 299)) {
                Response.Builder newResponse = response.newBuilder();
                newResponse.code(code);

                String message = context.getString(R.string.generic_error);
                String errorMessage = response.header("errorMessage", null);
                if (errorMessage != null && !errorMessage.isEmpty()) {
                    try {
                        // Percent escapes are decoded first, so Session+expired becomes Session
                        // expired; malformed escapes leave the raw header text.
                        errorMessage = URLDecoder.decode(errorMessage, "UTF-8");
                    } catch (IllegalArgumentException ex) {
                    }

                    try {
                        JSONObject jsonMessage = new JSONObject(errorMessage);
                        message = jsonMessage.getString("message");
                    } catch (JSONException e) {
                        try {
                            JSONArray jsonArray = new JSONArray(errorMessage);
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // The last array entry's message wins, and an entry without one
                                // sends the whole text to the fallback below.
                                message = jsonArray.getJSONObject(i).getString("message");
                            }
                        } catch (JSONException e1) {
                            message = errorMessage;
                        }
                    }
                }

                if (message != null) {
                    newResponse.message(message);
                }

                response = newResponse.build();
            }
        }
        return response;
    }

}
