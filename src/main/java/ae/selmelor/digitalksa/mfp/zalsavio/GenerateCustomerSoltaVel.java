package ae.selmelor.digitalksa.mfp.zalsavio;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import app.model2.ContactCard;
import app.model4.ServiceFactory;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Builds a customer letter request from the letter model's indexed options. It posts the request
 * as a one-element JSON array inside a form field.
 */
public class GenerateCustomerSoltaVel extends ApiRequest<JsonObject> {
    public final CreateLeadApis api = ServiceFactory.createService(CreateLeadApis.class);
    public final CustomerSoltaVel body = new CustomerSoltaVel();
    /**
     * Boxed constants used as keys into the Integer-keyed option maps. They name positions, not
     * meanings.
     */
    private static final Integer zeroIndex = 0;
    private static final Integer oneIndex = 1;
    private static final Integer twoIndex = 2;
    private static final Integer threeIndex = 3;
    private static final Integer fourIndex = 4;
    private static final Integer fiveIndex = 5;

    public GenerateCustomerSoltaVel(KsaZalsaVioModel.CustomerLetter customerLetter, ResponseListener listener) {
        super(listener);

        // A null bilingual flag counts as false.
        if (customerLetter.getBilingual() != null && customerLetter.getBilingual()) {


            // Option 0 holds the account. Its payload is reduced to digits, so "SA12 3456-7"
            // becomes "1234567". Its phone field holds the product label, which is matched in
            // English or Arabic.
            body.setAccountNumber(customerLetter.getOptionsByIndex().get(zeroIndex).getPayload().toString().replaceAll("[^0-9]", ""));
            if (customerLetter.getOptionsByIndex().get(zeroIndex).getPhone().equalsIgnoreCase("Current Account") || customerLetter.getOptionsByIndex().get(zeroIndex).getPhone().equalsIgnoreCase("حساب جاري")) {
                body.setProductType("CURRENT");
                // For current and Ithmar accounts, the IBAN is read from the option's email field.
                body.setBeneficiaryIBAN(customerLetter.getOptionsByIndex().get(zeroIndex).getEmail());
            } else if (customerLetter.getOptionsByIndex().get(zeroIndex).getPhone().equalsIgnoreCase("Ithmar") || customerLetter.getOptionsByIndex().get(zeroIndex).getPhone().equalsIgnoreCase("إثمار")) {
                body.setProductType("ITHMAR");
                body.setBeneficiaryIBAN(customerLetter.getOptionsByIndex().get(zeroIndex).getEmail());
            } else {
                // Savings accounts send no beneficiary IBAN.
                body.setProductType("SAVINGS");
            }
            // English names come from options 2 to 5 and Arabic names from bilingual options 1 to
            // 4. Option 1 is not read in this branch.
            body.setFirstNameEN(customerLetter.getOptionsByIndex().get(twoIndex).getPayload().toString());
            body.setFirstNameAR(customerLetter.getBilingualOptionsByIndex().get(oneIndex).getPayload().toString());
            body.setSecondNameEN(customerLetter.getOptionsByIndex().get(threeIndex).getPayload().toString());
            body.setSecondNameAR(customerLetter.getBilingualOptionsByIndex().get(twoIndex).getPayload().toString());
            body.setThirdNameEN(customerLetter.getOptionsByIndex().get(fourIndex).getPayload().toString());
            body.setThirdNameAR(customerLetter.getBilingualOptionsByIndex().get(threeIndex).getPayload().toString());
            body.setFamilyNameEN(customerLetter.getOptionsByIndex().get(fiveIndex).getPayload().toString());
            body.setFamilyNameAR(customerLetter.getBilingualOptionsByIndex().get(fourIndex).getPayload().toString());

            body.setLanguage("Both");
            body.setLetterType(customerLetter.getLetterType());
            body.setNationalID(customerLetter.getDescription());

        } else {
            // In the single-language layout, option 0's phone is the language, options 1 to 4 hold
            // the names and option 5's payload is the national ID.
            Map<Integer, ContactCard> options = customerLetter.getOptionsByIndex();
            String lang = customerLetter.getHint();

            body.setLanguage(options.get(zeroIndex).getPhone());
            // Any hint other than exactly "en" fills the Arabic names. A null hint throws.
            if (lang.equals("en")) {
                body.setFirstNameEN(options.get(oneIndex).getPayload().toString());
                body.setSecondNameEN(options.get(twoIndex).getPayload().toString());
                body.setThirdNameEN(options.get(threeIndex).getPayload().toString());
                body.setFamilyNameEN(options.get(fourIndex).getPayload().toString());
            } else {
                body.setFirstNameAR(options.get(oneIndex).getPayload().toString());
                body.setSecondNameAR(options.get(twoIndex).getPayload().toString());
                body.setThirdNameAR(options.get(threeIndex).getPayload().toString());
                body.setFamilyNameAR(options.get(fourIndex).getPayload().toString());
            }
            body.setNationalID(options.get(fiveIndex).getPayload().toString());

            // Option keys must run from 0 to size-1 with no gaps, because a missing key returns
            // null and throws. Entries are read in key order, so a later match overwrites a
            // product type, account number or IBAN set earlier.
            for (int i = 0; i < customerLetter.getOptionsByIndex().size(); i++) {
                if (customerLetter.getOptionsByIndex().get(i).getCode().equals("productType")) {
                    body.setProductType(options.get(i).getPhone());
                }
                if (customerLetter.getOptionsByIndex().get(i).getCode().equals("bankBeneficiary")) {
                    body.setBeneficiaryBankCode(options.get(i).getPhone().toString());
                }
                // Account, IBAN and employer fields are taken only from entries marked archived.
                if (customerLetter.getOptionsByIndex().get(i).isArchived()) {

                    if ((customerLetter.getOptionsByIndex().get(i).getCode().equals("loanNumber") ||
                            customerLetter.getOptionsByIndex().get(i).getCode().equals("mortgage") ||
                            customerLetter.getOptionsByIndex().get(i).getCode().equals("SavingAccountNumber") ||
                            customerLetter.getOptionsByIndex().get(i).getCode().equals("cardAccountNumber"))) {
                        // A null payload leaves any earlier account number in place.
                        if (options.get(i).getPayload() != null) {
                            body.setAccountNumber(options.get(i).getPayload().toString());
                        }
                    }

                    if (customerLetter.getLetterType().equals("Non_Objection")) {

                        // For no-objection letters, the IBAN entry carries the IBAN in its payload
                        // and the account number in its email field.
                        if (customerLetter.getOptionsByIndex().get(i).getCode().equals("IBAN")) {
                            body.setBeneficiaryIBAN(options.get(i).getPayload().toString());
                            body.setAccountNumber(options.get(i).getEmail());
                        }
                        if (lang.equals("en")) {
                            if (customerLetter.getOptionsByIndex().get(i).getCode().equals("employerName")) {
                                body.setEmployerNameEN(options.get(i).getPayload().toString());
                            }
                        } else {
                            if (customerLetter.getOptionsByIndex().get(i).getCode().equals("employerName")) {
                                body.setEmployerNameAR(options.get(i).getPayload().toString());
                            }
                        }

                    } else if (customerLetter.getLetterType().equals("Balance_Certificate")) {
                        // For balance certificates, the account number comes from the phone field
                        // instead.
                        if (customerLetter.getOptionsByIndex().get(i).getCode().equals("IBAN") ||
                                customerLetter.getOptionsByIndex().get(i).getCode().equals("IthmarAccountNumber")) {
                            body.setBeneficiaryIBAN(options.get(i).getPayload().toString());
                            body.setAccountNumber(options.get(i).getPhone());
                        }

                    }

                }

            }

            body.setLetterType(customerLetter.getLetterType());
        }

        // Set in both branches.
        body.setOrigin("Mobile");
    }

    public static void forwardResponse(GenerateCustomerSoltaVel instance, Response response) {
        instance.handleResponse(response);
    }

    public static void forwardFailure(GenerateCustomerSoltaVel instance, Throwable t) {
        instance.handleFailure(t);
    }

    @Override
    public void execute() {
        // The body is wrapped in a one-element list and sent as the form field params, for example
        // params=[{...}] before URL encoding.
        ArrayList<CustomerSoltaVel> str = new ArrayList<>();
        str.add(body);
        String json = new Gson().toJson(str);
        api.createLead(json).enqueue(new Callback<JsonObject>() {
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

    public interface CreateLeadApis {
        @FormUrlEncoded
        @Headers({"content-type: application/x-www-form-urlencoded"})
        @POST("Help/generateZalsaVioSR")
        Call<JsonObject> createLead(@Field("params") String params);
    }
}
