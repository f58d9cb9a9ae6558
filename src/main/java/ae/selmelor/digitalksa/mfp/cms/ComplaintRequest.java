/*
 * Builds and sends a complaint, suggestion or service-request case to the CMS backend. The
 * constructor reads the chosen category, the topic and the topic's filled form fields once. It
 * flattens them into a string-keyed map, converting dates and attachments on the way. execute
 * later serializes that map and posts it to the endpoint that matches the request type. The helper
 * methods are pure conversions that the constructor calls while building the map, so form values
 * edited after construction are not picked up by execute.
 */
package ae.selmelor.digitalksa.mfp.cms;

import ae.selmelor.digitalksa.model.cms.CmsTopic;
import ae.selmelor.digitalksa.uc.ComplaintManagementException;

import android.icu.util.Calendar;

import androidx.annotation.NonNull;

import app.ui.list.Attachment;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.model5.CmsCategory;
import app.model5.CmsRequestType;
import app.model5.FormField;
import app.model5.ValueItem;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public class ComplaintRequest extends ApiRequest<JsonObject> {
    /**
     * Request type text taken from CmsRequestType; execute matches it case-insensitively against
     * "Complaint", "Suggestion" and "ServiceRequest".
     */
    public final String requestType;
    /**
     * Flat payload keyed by API field name; a later field with the same API key replaces the
     * earlier value, because HashMap.put overwrites.
     */
    public final HashMap<String, Object> params;
    /**
     * Retrofit service proxies, one per endpoint; each execute call creates only the one its
     * request type needs, replacing any earlier instance.
     */
    public ComplaintApi complaintApi;
    public FeedbackApi feedbackApi;
    public ServiceRequestApi serviceRequestApi;

    public ComplaintRequest(CmsRequestType requestType, CmsCategory cmsCategory, CmsTopic cmsTopic, ResponseListener responseListener) {

        super(responseListener);

        this.requestType = requestType.getRequestType();
        params = new HashMap<>();
        params.put("caseTypeId", cmsCategory.getCaseTypeId());
        params.put("categoryId", cmsCategory.getCategoryId());
        params.put("topicId", cmsTopic.getTopicId());
        // The request counts as pre-login when the request type is not active, so isPreLogin is
        // the negation of isActive().
        params.put("isPreLogin", !requestType.isActive());

        for (FormField formField : cmsTopic.getFields()) {

            // Dropdown values must be ValueItem instances, or the cast throws ClassCastException;
            // the API receives the value code, not the label.
            if (formField.getFieldType().equalsIgnoreCase("dropdown")) {
                // For the CardId field the visible label is also sent as accountNumber, alongside
                // the card's value code under CardId.
                if (formField.getApiKey().equalsIgnoreCase("CardId")) {
                    params.put("accountNumber", ((ValueItem) formField.getValue()).getDisplayLabel());
                }
                params.put(formField.getApiKey(), ((ValueItem) formField.getValue()).getValueCode());

            } else if (formField.getFieldType().equalsIgnoreCase("date") || formField.getFieldType().equalsIgnoreCase("date_time")) {
                // Topics 52 and 69 take month-year values, which formatDate widens to the first or
                // last day of that month; every other date topic expects dd/MM/yyyy and goes
                // through toIsoDate.
                if ((cmsTopic.getTopicId().equals("52")) || (cmsTopic.getTopicId().equals("69"))) {
                    params.put(formField.getApiKey(), formatDate(formField.getValue().toString(), formField.getApiKey()));
                } else {
                    params.put(formField.getApiKey(), toIsoDate(formField.getValue().toString()));
                }
            } else if (formField.getFieldType().equalsIgnoreCase("currency")) {
                // For topic 57 an empty transactionAmount is left out of the map entirely rather
                // than sent as an empty string; every other currency field is sent as its text
                // even when empty.
                if ((cmsTopic.getTopicId().equals("57")) && (formField.getApiKey().equalsIgnoreCase("transactionAmount"))) {
                    if (!formField.getValue().toString().equalsIgnoreCase("")){
                        params.put(formField.getApiKey(), formField.getValue().toString());
                    }
                } else {
                    params.put(formField.getApiKey(), formField.getValue().toString());
                }
            } else if (formField.getFieldType().equalsIgnoreCase("label")) {
                //Skip
            } else {
                // Any remaining field type, such as free text, is sent as the value's toString().
                params.put(formField.getApiKey(), formField.getValue().toString());
            }

        }

        // Category 3 with topic 4 also carries a branchId taken from the topic's notes.
        if (cmsCategory.getCategoryId().equalsIgnoreCase("3") && cmsTopic.getTopicId().equalsIgnoreCase("4")) {
            params.put("branchId", cmsTopic.getNotes().toString());
        }
        // Attachments are always added, as an empty list when there are none.
        params.put("files", buildFileList(cmsTopic.getAttachments()));
    }

    @Override
    public void execute() {

        // The backend takes a JSON array, so the map is wrapped in a one-element list before
        // serializing; the JSON text then travels as the single form field "params".
        List<HashMap<String, Object>> finalList = new ArrayList<>();
        finalList.add(params);
        String json = new Gson().toJson(finalList);

        // A request type that matches none of the three names sends nothing, and the listener gets
        // neither a response nor a failure.
        if (requestType.equalsIgnoreCase("Complaint")) {

            complaintApi = ServiceFactory.createService(ComplaintApi.class);
            complaintApi.complaint(json).enqueue(new Callback<JsonObject>() {
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {

                    // HTTP 409 (Conflict) becomes a ComplaintManagementException whose message is
                    // "409"; every other status, error statuses included, goes to handleResponse.
                    if (response.code() == 409) {
                        handleFailure(new ComplaintManagementException(String.valueOf(response.code())));
                    } else {
                        handleResponse(response);
                    }
                }

                // Only transport-level failures, such as no connection, reach onFailure.
                public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                    handleFailure(t);
                }
            });
        } else if (requestType.equalsIgnoreCase("Suggestion")) {

            feedbackApi = ServiceFactory.createService(FeedbackApi.class);
            feedbackApi.suggestion(json).enqueue(new Callback<JsonObject>() {
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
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

        } else if (requestType.equalsIgnoreCase("ServiceRequest")) {

            serviceRequestApi = ServiceFactory.createService(ServiceRequestApi.class);
            serviceRequestApi.serviceRequest(json).enqueue(new Callback<JsonObject>() {
                public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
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
    }

    /**
     * Turns a "MMM yyyy" value into yyyy-MM-dd: the first day of that month when field is
     * fromDate, the last day for any other field. For Feb of a non-leap year this gives day 01 for
     * fromDate and day 28 otherwise, because getActualMaximum follows the month's real length. If
     * parsing fails, the calendar keeps the current time and the output stays in "MMM yyyy" form,
     * so the day adjustment has no visible effect.
     */
    public final String formatDate(String date_str, String field) {
        Calendar c = Calendar.getInstance();
        DateFormat originalFormat = new SimpleDateFormat("MMM yyyy", Locale.ENGLISH);
        // Keeps the input pattern when the value cannot be parsed
        DateFormat targetFormat = originalFormat;
        Date date;
        try {
            date = originalFormat.parse(date_str);
            targetFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
            c.setTime(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        if (field.equalsIgnoreCase("fromDate")) {
            c.set(Calendar.DAY_OF_MONTH, c.getMinimum(Calendar.DAY_OF_MONTH));
        } else {
            c.set(Calendar.DAY_OF_MONTH, c.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        return targetFormat.format(c.getTime());
    }

    /**
     * Converts dd/MM/yyyy to yyyy-MM-dd, so day 05 of month 03 comes out ending in -03-05.
     * Unparsable input yields an empty string. Parsing is lenient by default, so an out-of-range
     * day such as 32 rolls into the next month.
     */
    public final String toIsoDate(String date) {
        DateFormat inputFormat = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH);
        DateFormat outputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        String outputText = "";
        try {
            outputText = outputFormat.format(inputFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outputText;
    }

    /**
     * Maps each attachment, in input order, to an AttachmentInfo: the title without its extension
     * as fileName, the description as fileType and the path as fileBody.
     */
    public final List<CaseRequestBody.AttachmentInfo> buildFileList(List<Attachment> attachments) {
        List<CaseRequestBody.AttachmentInfo> list = new ArrayList<>();
        for (Attachment i : attachments) {
            CaseRequestBody.AttachmentInfo attachmentInfo = new CaseRequestBody.AttachmentInfo();
            attachmentInfo.fileName = stripExtension(i.getTitle());
            attachmentInfo.fileType = i.getDescription();
            attachmentInfo.fileBody = i.getPath();
            list.add(attachmentInfo);
        }

        return list;
    }

    /**
     * Cuts at the last dot, so "scan.v2.pdf" gives "scan.v2", a name without a dot is returned
     * unchanged, and ".pdf" gives an empty string.
     */
    public final String stripExtension(String str) {

        int pos = str.lastIndexOf('.');
        return pos != -1 ? str.substring(0, pos) : str;
    }

    /**
     * Each of the three endpoints takes the JSON array as one URL-encoded form field named
     * "params" and answers with a JSON object.
     */
    public interface ComplaintApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("DP01/CMS/complaint")
        Call<JsonObject> complaint(@Field("params") String complaintJson);
    }

    public interface FeedbackApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("DP01/CMS/suggestion")
        Call<JsonObject> suggestion(@Field("params") String feedbackJson);
    }

    public interface ServiceRequestApi {
        @FormUrlEncoded
        @Headers("content-type: application/x-www-form-urlencoded")
        @POST("DP01/CMS/serviceRequest")
        Call<JsonObject> serviceRequest(@Field("params") String serviceRequestJson);
    }
}
