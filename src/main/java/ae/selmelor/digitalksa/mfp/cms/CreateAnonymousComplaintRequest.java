/*
 * Sends a complaint or suggestion from a user who is not logged in. The constructor picks a lead
 * type and a policy id from the request type and records a service type in the shared
 * ServiceSession. It then copies the topic's form fields into a typed CaseRequestBody. execute
 * posts that body, with the lead type as a header and the policy id as a query parameter.
 * Construction therefore changes session state even if execute is never called.
 */
package ae.selmelor.digitalksa.mfp.cms;

import ae.selmelor.digitalksa.model.cms.CmsTopic;
import ae.selmelor.digitalksa.uc.ComplaintManagementException;

import androidx.annotation.NonNull;

import app.ui.list.Attachment;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.model5.CmsCategory;
import app.model5.CmsRequestType;
import app.model5.FormField;

import app.model4.ServiceFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

import app.util2.ServiceSession;

public class CreateAnonymousComplaintRequest extends ApiRequest<JsonObject> {
    /**
     * Sent as the x-otp-msg-for header.
     */
    public String leadType;
    /**
     * Sent as the PolicyId query parameter.
     */
    public String policyId;
    /**
     * Created during field initialization, before the constructor body runs.
     */
    public final CreateAnonymousComplaintApis leadApis =
            ServiceFactory.createService(CreateAnonymousComplaintApis.class);
    public final CaseRequestBody lead;

    public CreateAnonymousComplaintRequest(CmsRequestType requestType, CmsCategory cmsCategory, CmsTopic cmsTopic, ResponseListener
            responseListener) {
        super(responseListener);
        // The match is exact and case-sensitive: only "Suggestion" selects the suggestion lead,
        // and every other request type is treated as a complaint. The service type written to the
        // shared session differs between the two, 14 or 15.
        if (requestType.getRequestType().equals("Suggestion")) {
            leadType = "KSASuggestion";
            policyId ="urn:ibm:security:authentication:asf:KSA-SuggestionByAnonymousUser";
            ServiceSession.getInstance().setServiceType(14);
        } else {
            leadType = "KSAComplaint";
            policyId ="urn:ibm:security:authentication:asf:KSA-ComplaintByAnonymousUser";
            ServiceSession.getInstance().setServiceType(15);
        }

        lead= new CaseRequestBody();

        lead.setCaseTypeId(cmsCategory.getCaseTypeId());
        lead.setCategoryId(cmsCategory.getCategoryId());
        lead.setTopicId(cmsTopic.getTopicId());
        lead.setIsPreLogin(!requestType.isActive());

        if (cmsCategory.getCategoryId().equalsIgnoreCase("3") && cmsTopic.getTopicId().equalsIgnoreCase("4")) {
            lead.setBranchId(cmsTopic.getNotes().toString());
        }

        // customerName is matched by API key before any type check, so it wins even when that
        // field has an email or other type. Free text and dropdown fields both write the
        // description, so the one that comes last in the list is sent. Fields of any other type
        // are not sent.
        for (FormField formField : cmsTopic.getFields()) {
            if (formField.getApiKey().equalsIgnoreCase("customerName")) {
                lead.setCustomerName(formField.getValue().toString());
            } else if (formField.getFieldType().equalsIgnoreCase("email")) {
                lead.setEmail(formField.getValue().toString());
            } else if (formField.getFieldType().equalsIgnoreCase("phonenumber")) {
                lead.setMobileNumber(formField.getValue().toString());
            } else if (formField.getFieldType().equalsIgnoreCase("free_text")) {
                lead.setDescription(formField.getValue().toString());
            } else if (formField.getFieldType().equalsIgnoreCase("dropdown")) {
                lead.setDescription(formField.getValue().toString());
            } else if (formField.getFieldType().equalsIgnoreCase("dropdown")) {
                lead.setDescription(formField.getValue().toString());
            } else if (formField.getFieldType().equalsIgnoreCase("date") || formField.getFieldType().equalsIgnoreCase("date_time")) {
                // Dates go through toIsoDate, so an unparsable value is sent as an empty callback
                // date.
                lead.setCallBackDateTime(toIsoDate(formField.getValue().toString()));
            }
        }
        // Attachments are always set, as an empty list when there are none.
        lead.setFiles(buildFileList(cmsTopic.getAttachments()));

    }

    @Override
    public void execute() {

        // The body object is serialized by the service's converter, instead of being wrapped in a
        // "params" form field as the CMS form posts are.
        leadApis.createLead(leadType, policyId, lead)
                .enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(@NonNull Call<JsonObject> call, @NonNull Response<JsonObject> response) {
                        // HTTP 409 becomes a ComplaintManagementException with message "409"; all
                        // other statuses go to handleResponse.
                        if (response.code() == 409) {
                            handleFailure(new ComplaintManagementException(String.valueOf(response.code())));
                        } else {
                            handleResponse(response);
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<JsonObject> call, @NonNull Throwable t) {
                        handleFailure(t);
                    }
                });
    }

    /**
     * Parses dd/MM/yyyy and writes yyyy-MM-dd; returns an empty string when parsing fails.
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
     * One AttachmentInfo per attachment, in order, with the extension stripped from the title to
     * form fileName.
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
     * Keeps everything before the last dot, or the whole string when there is none.
     */
    public final String stripExtension(String str) {

        int pos = str.lastIndexOf('.');
        return pos != -1 ? str.substring(0, pos) : str;
    }

    public interface CreateAnonymousComplaintApis {
        /**
         * The leading ../ segments make Retrofit resolve this path above the service base URL
         * rather than under it.
         */
        @POST("../../../../mga/sps/apiauthsvc")
        @Headers("content-type: application/json")
        Call<JsonObject> createLead(@Header("x-otp-msg-for") String mfpId, @Query("PolicyId") String policyId, @Body CaseRequestBody leadJson);
    }

}
