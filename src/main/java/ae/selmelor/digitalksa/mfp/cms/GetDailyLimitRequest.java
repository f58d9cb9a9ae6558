/*
 * Retrieves the daily payment limits with a parameterless GET to Payments/limits and hands the
 * outcome to the inherited ApiRequest handlers.
 */
package ae.selmelor.digitalksa.mfp.cms;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

public class GetDailyLimitRequest extends ApiRequest {
    public final GetDailyLimitListApi limitsApi =
            ServiceFactory.createService(GetDailyLimitListApi.class);

    public GetDailyLimitRequest(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public void execute() {

        limitsApi.getDailyLimits()
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // Any status, error codes included, goes to handleResponse; no 409 mapping
                        // is applied.
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        // Only transport failures reach here.
                        handleFailure(t);
                    }
                });
    }

    /**
     * The request has no body or parameters; the headers only declare JSON.
     */
    public interface GetDailyLimitListApi {
        @Headers({"content-type: application/json",
                "accept: application/json"})
        @GET("Payments/limits")
        Call<JsonObject> getDailyLimits();
    }
}
