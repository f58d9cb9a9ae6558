/*
 * Creates a lead for a customer who is not signed in. The constructor copies fields of a
 * TransferRequest into a CustomerDetails, reshaping the date of birth on the way, and execute
 * sends every field as a query parameter of a POST that has no body parameter, along with a fixed
 * policy id and an OTP header. The reply or failure goes to handleResponse or handleFailure in the
 * ApiRequest base class.
 */
package ae.selmelor.digitalksa.mfp;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.model.TransferRequest;

import app.model4.CustomerDetails;
import app.model4.ServiceFactory;

import app.util3.CityCache;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public class CreateAnonymousLeadRequest extends ApiRequest<JsonObject> {

  public CreateAnonymousLeadApis api =
      ServiceFactory.createService(CreateAnonymousLeadApis.class);

  public CustomerDetails customerDetails;

  /**
   * The phone number and the product are each dereferenced with a method call, so both must be
   * non-null or the constructor throws a NullPointerException. The city is taken from the sender
   * name, gender from the purpose and nationality from the remarks; the lead source is always
   * MOBILE.
   */
  public CreateAnonymousLeadRequest(TransferRequest transferRequest,
      ResponseListener responseListener) {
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
      // Parses dd/MM/yyyy text and rewrites it in the yyyy-MM-dd'T'hh:mm:ss.SSS'Z' pattern, with
      // both formatters in the default time zone; for example 15/03/1990 becomes
      // 1990-03-15T12:00:00.000Z, since hh prints midnight as 12. If parsing throws, the exception
      // is swallowed and strDate keeps its initial value, which is still stored as the date of
      // birth.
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
    // Amount and count are turned into text with String.valueOf, and the count becomes the tenor.
    customerDetails.setAmount(String.valueOf(transferRequest.getAmount()));
    customerDetails.setTenor(String.valueOf(transferRequest.getCount()));
    customerDetails.setProductCode(transferRequest.getProduct().getCode());
    customerDetails.setProducts(transferRequest.getProduct().getId());
  }

  @Override
  public void execute() {
    // The RegionCode parameter gets CityCache.getCityName applied to the stored city value; every
    // other parameter comes straight from customerDetails. Retrofit leaves out a query parameter
    // whose value is null, so a date of birth that was never set is simply absent from the URL.
    Call<JsonObject> call = api.createLead("urn:ibm:security:authentication:asf:KSA_createleadwithotp", customerDetails.getFirstName(),
        customerDetails.getLastName(), customerDetails.getMobileNumber(), customerDetails.getCity(),
        customerDetails.getCompany(), customerDetails.getDateOfBirth(), customerDetails.getGender(),
        customerDetails.getNationality(), customerDetails.getMonthlyNetSalary(),
        customerDetails.getAmount(), customerDetails.getTenor(), customerDetails.getProductCode(), customerDetails.getProducts(),
        customerDetails.getLeadSource(), CityCache.getCityName(customerDetails.getCity()));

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

  public interface CreateAnonymousLeadApis {
    @Headers({"content-type: application/json", "x-otp-msg-for:KSAApplyForProducts"})
    @POST("../../../../mga/sps/authsvc")
    Call<JsonObject> createLead(@Query("PolicyId") String policyId, @Query("FirstName") String firstName,
                                @Query("LastName") String lastName, @Query("MobileNumber") String mobileNumber,
                                @Query("City") String city, @Query("Company") String company,
                                @Query("DOB") String dateOfBirth, @Query("Gender") String gender,
                                @Query("Nationality") String nationality, @Query("MonthlyNetSalary") String monthlyNetSalary,
                                @Query("Amount") String amount, @Query("Tenor") String tenor,
                                @Query("ProductCode") String productCode, @Query("Products") String products,
                                @Query("LeadSource") String leadSource, @Query("RegionCode") String regionCode);
  }
}
