/*
 * Loads the complaint and service-request topic metadata with a parameterless GET to
 * CMS/complaintAndSRTopics and passes the reply to the inherited ApiRequest handlers.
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

public class GetComplaintAndSRTopicsRequest extends ApiRequest {
    /**
     * Created at field initialization and not final, so it can be replaced before execute runs.
     */
    public GetComplaintAndSRTopicsRequestApi topicsApi =
            ServiceFactory.createService(GetComplaintAndSRTopicsRequestApi.class);

    public GetComplaintAndSRTopicsRequest(ResponseListener responseListener) {
        super(responseListener);
    }

    @Override
    public void execute() {
        topicsApi.getComplaintAndSRTopicsMetaData()
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        // All HTTP statuses, error codes included, go to handleResponse; only
                        // transport errors reach onFailure.
                        handleResponse(response);
                    }

                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable t) {
                        handleFailure(t);
                    }
                });
    }


    /**
     * No body or parameters; the headers declare JSON for both the request and the reply.
     */
    public interface GetComplaintAndSRTopicsRequestApi {
        @Headers({"content-type: application/json",
                "accept: application/json"})
        @GET("CMS/complaintAndSRTopics")
        Call<JsonObject> getComplaintAndSRTopicsMetaData();
    }
}
