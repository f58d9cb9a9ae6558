/*
 * Turns an error reported inside a successful JSON body into an error status on the response. Only
 * 2xx responses whose query string contains PolicyId are inspected. A statusCode value, or else a
 * code value, outside 200 to 299 replaces the HTTP code, and the status message is taken from
 * errorMessage or message. A read or parse failure, or a body without such a code, leaves the
 * response as it came.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import app.json.JsonOpt;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies MFP error details from the response body to the response status
 */
public class ErrorBodyInterceptor implements okhttp3.Interceptor {

    public static final String TAG = "MfpBodyInterceptor";

    public interface LanguageProvider {
        public String getLanguage();
    }

    /**
     * Buffers the whole body and reads a copy of the buffer, so the source isn't consumed and the
     * body can still be read after this interceptor returns; a null body gives an empty string.
     */
    public final String readBody(ResponseBody body) throws IOException {
        if (body == null) {
            return "";
        }

        okio.BufferedSource source = body.source();
        source.request(Long.MAX_VALUE);
        Charset charset = Charset.forName("UTF-8");
        return source.buffer().clone().readString(charset);
    }

    @Override
    public Response intercept(@NonNull okhttp3.Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (response.isSuccessful()) {
            String url = response.request().url().query();
            if (url != null && url.contains("PolicyId")) {
                try {
                    String bodyString = readBody(response.body());
                    // A body that isn't a JSON object throws here, and the original response is
                    // kept.
                    JSONObject json = new JSONObject(bodyString);
                    String sCode = JsonOpt.optValue(json, "statusCode", "");
                    if (sCode.isEmpty()) {
                        sCode = JsonOpt.optValue(json, "code", "");
                    }

                    if (sCode.isEmpty()) {
                        return response;
                    }

                    int code = response.code();
                    try {
                        // A non-numeric value keeps the HTTP code, which is 2xx at this point, so
                        // nothing changes.
                        code = Integer.parseInt(sCode);
                    } catch (NumberFormatException ex) {
                    }

                    if ((code < 200 || code > 299)) {
                        // For example, HTTP 200 with {"code":"404","message":"Not found"} becomes
                        // 404 with the message Not found.
                        Response.Builder newResponse = response.newBuilder();
                        newResponse.code(code);

                        String message = "";
                        String errorMessage = JsonOpt.optValue(json, "errorMessage", "");
                        if (errorMessage.isEmpty()) {
                            // A plain "message" is used as it is
                            message = JsonOpt.optValue(json, "message", "");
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
                                // An errorMessage that holds a JSON object yields that object's
                                // message field.
                                JSONObject jsonMessage = new JSONObject(errorMessage);
                                message = jsonMessage.getString("message");
                            } catch (JSONException e) {
                                try {
                                    // Array entries must be objects with a message field. The last
                                    // entry's message wins, and any failure falls back to the raw
                                    // errorMessage.
                                    JSONArray jsonArray = new JSONArray(errorMessage);
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        message = jsonArray.getJSONObject(i).getString("message");
                                    }
                                } catch (JSONException e1) {
                                    message = errorMessage;
                                }
                            }
                        }

                        // The message is null only in the 409 case above, where the code changes
                        // but the original status message stays.
                        if (message != null) {
                            newResponse.message(message);
                        }

                        response = newResponse.build();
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
