/*
 * Requests an Absher URL for a lead: the constructor wraps the lead id in a LeadIdModel, and
 * execute POSTs that model as a JSON body, handing the outcome to the ApiRequest base class. A
 * reply with any HTTP status goes to handleResponse, while a call that produces no response at all
 * goes to handleFailure.
 */
package ae.selmelor.digitalksa.mfp;

import androidx.annotation.NonNull;

import app.model4.LeadIdModel;
import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class AbsherUrlRequest extends ApiRequest<JsonObject> {

    /**
     * Each request instance gets its own Retrofit service from ServiceFactory.
     */
    public AbsherUrlApis api = ServiceFactory.createService(AbsherUrlApis.class);

    public LeadIdModel jsonBody;

    public AbsherUrlRequest(String leadId, ResponseListener responseListener) {
        super(responseListener);
        jsonBody = new LeadIdModel();
        jsonBody.setLeadId(leadId);
    }

    @Override
    public void execute() {
        Call<JsonObject> call = api.getAbsherUrl(jsonBody);
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call,
                                   @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call,
                                  @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface AbsherUrlApis {
        @Headers("Content-Type: application/json")
        @POST("LoginReset/v1/absherURL")
        Call<JsonObject> getAbsherUrl(@Body LeadIdModel leadIdModel);
    }
}
