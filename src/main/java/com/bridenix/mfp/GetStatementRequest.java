/*
 * Requests a statement through one of two POST endpoints, chosen by account type. The constructor
 * inspects the account once and fills exactly one of two body fields: credit-card accounts get a
 * StatementRecordBody, and every other type gets a PostingBody. execute then checks which field is
 * non-null and calls the matching getStatement overload, so the choice made at construction fixes
 * the endpoint for the object's lifetime. Both branches pass results to the inherited response and
 * failure handlers.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import com.bridenix.ui.Statement;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * A simple Java wrapper for handling the get statement requests.
 */
public class GetStatementRequest extends ApiRequest<JsonObject> {

    public GetStatementApis api;

    /**
     * Set only for credit-card accounts; its being non-null is what routes execute to the
     * credit-card endpoint.
     */
    public StatementRecordBody creditCardRequest;

    public PostingBody accountRequest;

    public GetStatementRequest(Statement statement, OwnAccount account, ResponseListener listener) {
        super(listener);
        api = ServiceFactory.createService(GetStatementApis.class);
        // The account type is read before anything else, so account must not be null, and
        // statement is dereferenced in both branches.
        if (account.getAccountType() == BankAccount.Type.CREDIT) {
            creditCardRequest = new StatementRecordBody();
            creditCardRequest.setAccountId(statement.getAccountId());
            // Locale.ENGLISH keeps the digits ASCII whatever the device locale, giving a
            // four-digit year, a two-digit month and a two-digit day joined by hyphens. No time
            // zone is set, so the device's default zone decides the calendar day.
            DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            String date = sdf.format(statement.getDate());
            creditCardRequest.setPostingDate(date);
        }
        else {
            accountRequest = new PostingBody();
            accountRequest.setAccountNumber(account.getNumber());
            accountRequest.setPostingDate(statement.getAccountId());
        }
    }

    @Override
    public void execute() {
        // Java picks the getStatement overload at compile time from the body's static type, so
        // each branch reaches a different endpoint.
        if (creditCardRequest != null) {
            api.getStatement(creditCardRequest).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call,
                                       @NonNull Response<JsonObject> response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    handleFailure(t);
                }
            });
        }
        else {
            api.getStatement(accountRequest).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call,
                                       @NonNull Response<JsonObject> response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    handleFailure(t);
                }
            });
        }
    }

    public interface GetStatementApis {
        @POST("EStatements/getStatementForCreditCard")
        Call<JsonObject> getStatement(@Body StatementRecordBody request);

        @POST("EStatements/getCurrentAccountStatement")
        Call<JsonObject> getStatement(@Body PostingBody request);
    }
}
