/*
 * Submits a change of a daily payment limit as a service request. The constructor flattens the
 * topic's form fields into a map, stripping the currency text from the limit value. execute wraps
 * the map in a one-element JSON array and sends it as the "params" form field to
 * Payments/limitchange.
 */
package ae.selmelor.digitalksa.mfp.cms;

import ae.selmelor.digitalksa.model.cms.CmsTopic;
import ae.selmelor.digitalksa.uc.ComplaintManagementException;

import androidx.annotation.NonNull;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.model5.CmsCategory;
import app.model5.CmsRequestType;
import app.model5.FormField;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class DailyLimitUpdateSRRequest extends ApiRequest<JsonObject> {

    public final HashMap<String, Object> params;
    public final DailyLimitUpdateSRApis limitApi =
            ServiceFactory.createService(DailyLimitUpdateSRApis.class);

    public DailyLimitUpdateSRRequest(CmsRequestType requestType, CmsCategory cmsCategory, CmsTopic cmsTopic, ResponseListener
            responseListener) {
        super(responseListener);
        params = new HashMap<>();

        // Only the case, category and topic ids are fixed entries; unlike the general CMS request,
        // this payload has no isPreLogin flag or attachment list.
        params.put("caseTypeId", cmsCategory.getCaseTypeId());
        params.put("categoryId", cmsCategory.getCategoryId());
        params.put("topicId", cmsTopic.getTopicId());

        for (FormField formField : cmsTopic.getFields()) {
            // Label fields are display-only and skipped; every other field is sent as the
            // toString() of its value under its API key.
            if (formField.getFieldType().equalsIgnoreCase("label")) {
                //Skip
            } else {
                if (formField.getApiKey().equalsIgnoreCase("limit")) {
                    // Removes every "SAR" occurrence, case-sensitively and without trimming, so
                    // "SAR 5000" becomes " 5000" with its leading space.
                    String str_value = formField.getValue().toString().replace("SAR", "");
                    params.put(formField.getApiKey(), str_value);

                } else {
                    params.put(formField.getApiKey(), formField.getValue().toString());
                }
            }
        }

    }

    @Override
    public void execute() {

        // The endpoint expects a JSON array, hence the single-element list.
        List<HashMap<String, Object>> finalList = new ArrayList<>();
        finalList.add(params);
        String json = new Gson().toJson(finalList);

        limitApi.serviceRequest(json).enqueue(new Callback<JsonObject>() {
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                // HTTP 409 becomes a ComplaintManagementException with message "409"; other
                // statuses, error codes included, go to handleResponse.
                if (response.code() == 409) {
                    handleFailure(new ComplaintManagementException(String.valueOf(response.code())));
                } else {
                    handleResponse(response);
                }
            }

            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    public interface DailyLimitUpdateSRApis {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("Payments/limitchange")
        Call<JsonObject> serviceRequest(@Field("params") String limitUpdateSRJson);
    }

}
