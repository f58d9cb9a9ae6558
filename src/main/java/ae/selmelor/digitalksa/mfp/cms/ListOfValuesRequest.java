/*
 * Requests one named list of values from the CMS backend. The constructor stores the list name in
 * a CmsListItem. execute serializes that item inside a one-element JSON array and posts the text
 * as the "params" form field to CMS/listOfValues.
 */
package ae.selmelor.digitalksa.mfp.cms;

import androidx.annotation.NonNull;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ListOfValuesRequest extends ApiRequest<JsonObject> {
   public final CreateListApis listApi =
            ServiceFactory.createService(CreateListApis.class);
    public final CmsListItem values;


    public ListOfValuesRequest(String listName, ResponseListener
            responseListener) {
        super(responseListener);
        // The list name is the only data sent, and it is fixed at construction.
        this.values= new CmsListItem();
        values.setListName(listName);


    }

    @Override
    public void execute() {

        // Wrapped in a list because the endpoint takes a JSON array, like the other CMS form
        // posts.
        List<CmsListItem> finalList = new ArrayList<>();
        finalList.add(values);
        String json = new Gson().toJson(finalList);


        listApi.createLead(json).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull
                    Response<JsonObject> response) {
                // Every status goes to handleResponse, with no 409 mapping; transport errors go to
                // handleFailure.
                handleResponse(response);
            }

            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleFailure(t);
            }
        });
    }

    /**
     * Here createLead posts the list request rather than a lead, sending the JSON text as one
     * URL-encoded field.
     */
    public interface CreateListApis {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("CMS/listOfValues")
        Call<JsonObject> createLead(@Field("params") String getListJson);

    }
}
