package com.bridenix.mfp;

import androidx.annotation.NonNull;

import app.json.JsonOpt;

import java.io.IOException;
import java.nio.charset.Charset;

import ni.e0_2;
import ni.g0_2;
import ni.h0_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies MFP error details from the response body to the response status
 */
public class ErrorBodyInterceptor implements ni.w_2 {

    public static final String TAG = "MfpBodyInterceptor";

    public interface LanguageProvider {
        public String getLanguage();
    }

    /**
     * A null body reads as "", which then fails JSON parsing and leaves the response unchanged.
     * The body is always decoded as UTF-8.
     */
    public final String readBody(h0_2 body) throws IOException {
        if (body == null) {
            return "";
        }

        okio.e_2 source = body.source();
        source.u(Long.MAX_VALUE);
        Charset charset = Charset.forName("UTF-8");
        return source.d().clone().M(charset);
    }

    @Override
    public g0_2 c(@NonNull ni.w_2.a_2 chain) throws IOException {
        e0_2 request = chain.request();
        g0_2 response = chain.f(request);
        if (response.z0()) {
            String url = response.K.a.F();
            // Only URLs containing "PolicyId" are inspected. A body that is not a JSON object
            // keeps the response as it is.
            if (url != null && url.contains("PolicyId")) {
                try {
                    String bodyString = readBody(response.Q);
                    JSONObject json = new JSONObject(bodyString);
                    // "statusCode" wins over "code"; if neither is set, the response is returned
                    // unchanged.
                    String sCode = JsonOpt.optValue(json, "statusCode", "");
                    if (sCode.isEmpty()) {
                        sCode = JsonOpt.optValue(json, "code", "");
                    }

                    if (sCode.isEmpty()) {
                        return response;
                    }

                    int code = response.M;
                    // A non-numeric code keeps the fallback value already in code, so nothing
                    // changes if that lies in 200 to 299.
                    try {
                        code = Integer.parseInt(sCode);
                    } catch (NumberFormatException ex) {
                    }

                    // Only codes outside 200 to 299 are copied onto a new response, e.g.
                    // {"statusCode":"401","errorMessage":"{\"message\":\"Expired\"}"} gives 401
                    // with message "Expired".
                    if ((code < 200 || code > 299)) {
                        g0_2.a_2 newResponse = new g0_2.a_2(response);
                        newResponse.c = code;

                        String message = "";
                        String errorMessage = JsonOpt.optValue(json, "errorMessage", "");
                        if (errorMessage.isEmpty()) {
                            // A plain "message" is used as it is
                            message = JsonOpt.optValue(json, "message", "");
                            // An empty message is applied as "" for other codes. For 409, a
                            // Description keeps the response untouched; without one, only the code
                            // changes.
                            if (message.isEmpty() && code == 409) {
                                String desc = JsonOpt.optValue(json, "Description", "");
                                if (!desc.isEmpty()) {
                                    // A description is present, keep the response unmodified
                                    return response;
                                }
                                // Keep the original status message
                                message = null;
                            }
                        } else {
                            try {
                                JSONObject jsonMessage = new JSONObject(errorMessage);
                                message = jsonMessage.getString("message");
                            } catch (JSONException e) {
                                try {
                                    JSONArray jsonArray = new JSONArray(errorMessage);
                                    // For an array, the last element's message wins:
                                    // [{"message":"a"},{"message":"b"}] gives "b".
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        message = jsonArray.getJSONObject(i).getString("message");
                                    }
                                } catch (JSONException e1) {
                                    // Text that is neither a JSON object with "message" nor such
                                    // an array is used verbatim.
                                    message = errorMessage;
                                }
                            }
                        }

                        if (message != null) {
                            newResponse.d = message;
                        }

                        response = newResponse.c();
                    }
                } catch (IOException ex) {
                    // Keep the original response
                } catch (JSONException ex) {
                    // Keep the original response
                }
            }
        }
        return response;
    }

}
