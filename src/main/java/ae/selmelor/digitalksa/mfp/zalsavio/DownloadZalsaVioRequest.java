package ae.selmelor.digitalksa.mfp.zalsavio;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Posts a letter's file name and issuance date as JSON to EStatements/downloadZalsaVio. The
 * reply goes to handleResponse and a failure goes to handleFailure.
 */
public class DownloadZalsaVioRequest extends ApiRequest<JsonObject> {
    public final DownloadZalsaVioApis api = ServiceFactory.createService(DownloadZalsaVioApis.class);
    public final CustomerLetterInfo body = new CustomerLetterInfo();

    /**
     * Both arguments are stored unchanged, and neither is checked for null or format.
     */
    public DownloadZalsaVioRequest(String fileName, String issuanceDate, ResponseListener listener) {
        super(listener);
        body.setFileName(fileName);
        body.setIssuanceDate(issuanceDate);
    }

    /**
     * Static entry points that pass a response or failure to the given instance.
     */
    public static void forwardResponse(DownloadZalsaVioRequest instance, Response response) {
        instance.handleResponse(response);
    }

    public static void forwardFailure(DownloadZalsaVioRequest instance, Throwable t) {
        instance.handleFailure(t);
    }

    @Override
    public void execute() {
        api.downloadZalsaVio(body).enqueue(new Callback<JsonObject>() {
            @Override
            public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                handleFailure(t);
            }

            @Override
            public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                handleResponse(response);
            }
        });
    }

    public interface DownloadZalsaVioApis {
        @POST("EStatements/downloadZalsaVio")
        Call<JsonObject> downloadZalsaVio(@Body CustomerLetterInfo body);
    }
}
