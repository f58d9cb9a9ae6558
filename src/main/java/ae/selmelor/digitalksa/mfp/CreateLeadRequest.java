/*
 * Creates a lead for an existing customer. The constructor fills a CustomerDetails from a
 * TransferRequest and flags it as an existing customer, and execute serializes it with Gson inside
 * a one-element JSON array, posting that text as the form field params. The reply or failure is
 * passed to handleResponse or handleFailure in ApiRequest.
 */
package ae.selmelor.digitalksa.mfp;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.model.TransferRequest;

import app.model4.CustomerDetails;
import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class CreateLeadRequest extends ApiRequest<JsonObject> {

  public CreateLeadApis api = ServiceFactory.createService(CreateLeadApis.class);

  public CustomerDetails customerDetails;

  /**
   * Phone number and product are dereferenced, so both must be non-null. City comes from the
   * sender name, gender from purpose, nationality from remarks and tenor from count.
   */
  public CreateLeadRequest(TransferRequest transferRequest, ResponseListener responseListener) {
    super(responseListener);
    customerDetails = new CustomerDetails();
    customerDetails.setLeadSource("MOBILE");
    customerDetails.setFirstName(transferRequest.getFirstName());
    customerDetails.setLastName(transferRequest.getLastName());
    customerDetails.setMobileNumber(transferRequest.getPhoneNumber().toString());
    customerDetails.setCity(transferRequest.getSenderName());
    customerDetails.setCompany(transferRequest.getCompany());
    // The date of birth is set only when StringUtils.isNotEmpty accepts the recipient name; otherwise it stays
    // unset.
    if (StringUtils.isNotEmpty(transferRequest.getRecipientName())) {
      // Turns dd/MM/yyyy text into the yyyy-MM-dd'T'hh:mm:ss.SSS'Z' pattern; for example
      // 01/07/1985 becomes 1985-07-01T12:00:00.000Z, because hh prints midnight as 12. A
      // ParseException is swallowed and strDate keeps its initial value, which is still stored.
      String strDate = "";
      try {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        Date date = sdf.parse(transferRequest.getRecipientName());
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'hh:mm:ss.SSS'Z'", Locale.ENGLISH);
        strDate = sdf2.format(date);
      } catch (ParseException e) {
        e.getMessage();
      }
      customerDetails.setDateOfBirth(strDate);
    }
    customerDetails.setGender(transferRequest.getPurpose());
    customerDetails.setNationality(transferRequest.getRemarks());
    customerDetails.setMonthlyNetSalary(transferRequest.getMonthlyNetSalary());
    customerDetails.setAmount(String.valueOf(transferRequest.getAmount()));
    customerDetails.setTenor(String.valueOf(transferRequest.getCount()));
    customerDetails.setProductCode(transferRequest.getProduct().getCode());
    customerDetails.setProducts(transferRequest.getProduct().getId());
    customerDetails.setExistingCustomer(true);
  }

  @Override
  public void execute() {
    // Wrapping the details in a list makes the params value a JSON array holding one element
    // rather than a bare object.
    List<CustomerDetails> customerDetailsList = new ArrayList<>();
    customerDetailsList.add(customerDetails);
    // With its default settings Gson leaves out null fields, so unset values such as a missing
    // date of birth do not appear in the JSON.
    Gson gson = new Gson();
    String requestBody = gson.toJson(customerDetailsList);
    Call<JsonObject> call = api.createLead(requestBody);

    call.enqueue(new Callback<JsonObject>() {
      @Override
      public void onResponse(@NonNull Call<JsonObject> call,
                             @NonNull Response<JsonObject> response) {
        handleResponse(response);
      }

      @Override
      public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
        handleFailure(t);
      }
    });
  }

  public interface CreateLeadApis {
    @FormUrlEncoded
    @Headers("content-type: application/x-www-form-urlencoded")
    @POST("LeadGeneration/leadGeneration")
    Call<JsonObject> createLead(@Field("params") String params);
  }
}
