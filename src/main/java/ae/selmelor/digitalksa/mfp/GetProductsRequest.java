/*
 * Fetches the product list and keeps the last successful reply in a static field shared by all
 * instances. When that cache is set, execute answers from it on a new thread; otherwise it makes
 * the GET call. resetCache clears the cache so the next execute goes to the network again.
 */
package ae.selmelor.digitalksa.mfp;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;

public class GetProductsRequest extends ApiRequest<JsonObject> {

  /**
   * Holds the whole Retrofit Response, so a cached delivery passes that same response object to
   * handleResponse again.
   */
  public static Response<JsonObject> lastResponse;

  public GetProductsApi api = ServiceFactory.createService(GetProductsApi.class);

  public GetProductsRequest(ResponseListener responseListener) {
    super(responseListener);
  }

  public static void resetCache() {
    lastResponse = null;
  }

  @Override
  public void execute() {
    if (hasCachedResponse()) {
      // The cached reply is handed over on a separate thread, so handleResponse is not called
      // synchronously inside execute.
      new Thread(() -> {
        deliverCachedResponse();
      }).start();
    } else {
      Call<JsonObject> call = api.getProducts();
      call.enqueue(new Callback<JsonObject>() {
        @Override
        public void onResponse(@NonNull Call<JsonObject> call,
            @NonNull Response<JsonObject> response) {
          // Only 2xx replies are cached. Other replies and failures are not cached, so the next
          // execute tries again.
          if (response.isSuccessful()) {
            lastResponse = response;
          }
          handleResponse(response);
        }

        @Override
        public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
          handleFailure(t);
        }
      });
    }
  }

  public final boolean hasCachedResponse() {
    return lastResponse != null;
  }

  private void deliverCachedResponse() {
    handleResponse(lastResponse);
  }

  public interface GetProductsApi {
    @GET("LeadGeneration/productList")
    Call<JsonObject> getProducts();
  }
}
