package com.bridenix.mfp;

import androidx.annotation.NonNull;

import android.content.Context;

import com.bridenix.R;

import java.io.IOException;
import java.net.URLDecoder;

import ni.e0_2;
import ni.g0_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies MFP error details from the response headers to the response status
 */
public class ErrorHeaderInterceptor implements ni.w_2 {

    public static final String TAG = "MfpHeaderInterceptor";

    public interface LanguageProvider {
        public String getLanguage();
    }

    public Context context;

    /**
     * The context supplies the generic error text used when no errorMessage is given.
     */
    public ErrorHeaderInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public g0_2 c(@NonNull ni.w_2.a_2 chain) throws IOException {
        e0_2 request = chain.request();
        g0_2 response = chain.f(request);
        String sCode = response.v0("statusCode", null);
        // Acts only when statusCode is present; a non-numeric value keeps the fallback already in
        // code.
        if (sCode != null) {
            int code = response.M;
            try {
                code = Integer.parseInt(sCode);
            } catch (NumberFormatException ex) {
            }

            // Same range rule as ErrorBodyInterceptor: codes 200 to 299 leave the response
            // unchanged.
            if ((code < 200 || code > 299)) {
                g0_2.a_2 newResponse = new g0_2.a_2(response);
                newResponse.c = code;

                String message = context.getString(R.string.generic_error);
                String errorMessage = response.v0("errorMessage", null);
                if (errorMessage != null && !errorMessage.isEmpty()) {
                    // URL-decoded first, so "%7B%22message%22%3A%22x%22%7D" yields {"message":"x"}
                    // and then "x"; a "+" becomes a space.
                    errorMessage = URLDecoder.decode(errorMessage, "UTF-8");

                    try {
                        JSONObject jsonMessage = new JSONObject(errorMessage);
                        message = jsonMessage.getString("message");
                    } catch (JSONException e) {
                        try {
                            JSONArray jsonArray = new JSONArray(errorMessage);
                            // The last array element's message wins; unparseable text is used as
                            // it is.
                            for (int i = 0; i < jsonArray.length(); i++) {
                                message = jsonArray.getJSONObject(i).getString("message");
                            }
                        } catch (JSONException e1) {
                            message = errorMessage;
                        }
                    }
                }

                if (message != null) {
                    newResponse.d = message;
                }

                response = newResponse.c();
            }
        }
        return response;
    }

}
