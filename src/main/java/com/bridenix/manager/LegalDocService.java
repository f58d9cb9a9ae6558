/*
 * Fetches a legal document by type and delivers its html field as a string through a callback.
 */
package com.bridenix.manager;

import com.bridenix.mfp.GetLegalDocRequest;
import com.bridenix.mfp.ResultConsumer;
import com.bridenix.ui.RequestExecutor;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonOpt;

public class LegalDocService implements RequestExecutor {
    @Inject
    public LegalDocService() {
    }

    /**
     * The html field defaults to an empty string when absent. Both a JSON error and a request
     * error reach onException as the exception object itself, not its message.
     */
    @Override
    public void execute(String docType, ResultConsumer<String> onResultFound, ResultConsumer<Exception> onException) {
        new GetLegalDocRequest(docType, new com.bridenix.mfp.ResponseListener() {
            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    onResultFound.accept(JsonOpt.optValue(response, "html", ""));
                } catch (JSONException e) {
                    onException.accept(e);
                }
            }

            @Override
            public void onError(Exception e) {
                onException.accept(e);
            }
        }).execute();
    }
}
