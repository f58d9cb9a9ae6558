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
 * Fetches closed loans with a GET that takes no parameters. The class extends raw ApiRequest, so
 * the JsonObject response reaches handleResponse untyped.
 */
public class GetClosedLoansRequest extends ApiRequest {

    public GetClosedLoansRequestApi api;

    public GetClosedLoansRequest(ResponseListener listener) {
        super(listener);
        // Each instance creates its service proxy in the constructor, so it is ready before
        // execute runs.
        api = ServiceFactory.createService(GetClosedLoansRequestApi.class);
    }

    public static void forwardResponse(GetClosedLoansRequest instance, Response response) {
        instance.handleResponse(response);
    }

    public static void forwardFailure(GetClosedLoansRequest instance, Throwable t) {
        instance.handleFailure(t);
    }

    @Override
    public void execute() {
        api.getClosedLoansRequest().enqueue(new Callback<JsonObject>() {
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

    public interface GetClosedLoansRequestApi{
        @GET("AccountsAndCards/closedLoans")
        @Headers({"content-type: application/json", "accept: application/json"})
        Call<JsonObject> getClosedLoansRequest();
    }

}
