/*
 * Fetches the list of statements available for one account, using a request shape chosen by
 * account type. The constructor fills exactly one of two bodies. A credit account gets an
 * AccountStatementBody holding its id, and any other account gets a StatementRequestBody holding
 * its number and a date range. execute sends whichever body is non-null, and because the two API
 * methods share a name, the argument's type alone picks the endpoint.
 */
package com.bridenix.mfp;

import androidx.annotation.NonNull;

import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

import app.util2.DateUtil;
import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;
import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public class GetAvailableStatementsRequest
        extends ApiRequest {

    /**
     * Set only for non-credit accounts; null otherwise.
     */
    public StatementRequestBody accountStatementRequest;
    public GetAvailableStatementsApis statementApis;
    /**
     * Set only for credit accounts; execute tests this field to choose the endpoint.
     */
    public AccountStatementBody creditStatementRequest;

    public GetAvailableStatementsRequest(OwnAccount account, ResponseListener listener) {
        super(listener);
        statementApis = ServiceFactory.createService(GetAvailableStatementsApis.class);
        if (account.getAccountType() == BankAccount.Type.CREDIT) {
            creditStatementRequest = new AccountStatementBody();
            creditStatementRequest.setAccountId(account.getId());
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);

        } else {
            accountStatementRequest = new StatementRequestBody();
            accountStatementRequest.setAccountNumber(account.getNumber());
            // Locale.ENGLISH keeps the digits Western whatever the device locale, so the dates
            // always match yyyy-MM-dd. The range runs from the value DateUtil.endOfDayYearBefore
            // gives for today up to today.
            DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            accountStatementRequest.setStartDate(df.format(DateUtil.endOfDayYearBefore(DateUtil.today())));
            accountStatementRequest.setEndDate(df.format(DateUtil.today()));
        }
    }

    @Override
    public void execute() {
        if (creditStatementRequest != null) {
            statementApis.getAvailableStatements(creditStatementRequest).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                    handleFailure(throwable);
                }
            });
        } else {
            statementApis.getAvailableStatements(accountStatementRequest).enqueue(new Callback<JsonObject>() {
                @Override
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                    handleResponse(response);
                }

                @Override
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable throwable) {
                    handleFailure(throwable);
                }
            });
        }
    }

    public interface GetAvailableStatementsApis {
        /**
         * These overloads are resolved at compile time by body type: a StatementRequestBody goes
         * to getCurrentAccountStatementsList and an AccountStatementBody goes to
         * getAvailableStatementsForCreditCard.
         */
        @POST("EStatements/getCurrentAccountStatementsList")
        Call<JsonObject> getAvailableStatements(@Body StatementRequestBody params);

        @POST("EStatements/getAvailableStatementsForCreditCard")
        Call<JsonObject> getAvailableStatements(@Body AccountStatementBody params);
    }
}
