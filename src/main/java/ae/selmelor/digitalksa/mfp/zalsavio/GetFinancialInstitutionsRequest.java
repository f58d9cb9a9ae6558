package ae.selmelor.digitalksa.mfp.zalsavio;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Headers;

/**
 * Fetches the list of financial institutions with a GET that takes no parameters. Because
 * ApiRequest is used raw, the JsonObject reply reaches handleResponse untyped.
 */
public class GetFinancialInstitutionsRequest extends ApiRequest {

    public GetFinancialInstitutionsApi api;

    public GetFinancialInstitutionsRequest(ResponseListener listener) {
        super(listener);
        // Each instance creates its service proxy in the constructor, so it is ready before
        // execute runs.
        api = ServiceFactory.createService(GetFinancialInstitutionsApi.class);
    }

    public static void forwardResponse(GetFinancialInstitutionsRequest instance, Response response) {
        instance.handleResponse(response);
    }

    public static void forwardFailure(GetFinancialInstitutionsRequest instance, Throwable t) {
        instance.handleFailure(t);
    }

    @Override
    public void execute() {
        api.getFinancialInstitutions().enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface GetFinancialInstitutionsApi{
        @GET("Help/getFinancialInstitutions")
        @Headers({"content-type: application/json", "accept: application/json"})
        Call<JsonObject> getFinancialInstitutions();
    }

}
