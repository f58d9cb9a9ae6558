package ae.selmelor.digitalksa.mfp.cms;

import androidx.annotation.NonNull;

import app.model4.ServiceFactory;
import app.model5.CmsCategory;
import app.model5.CmsRequestType;
import app.model5.FormField;
import app.ui.list.Attachment;
import app.util2.ServiceSession;

import ae.selmelor.digitalksa.model.cms.CmsTopic;

import com.bridenix.mfp.ApiRequest;
import com.bridenix.mfp.ResponseListener;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Builds a mobile number update service request from a CMS topic's form fields. It posts the
 * request as JSON, with the policy id sent as a query parameter.
 */
public class MobileNumberUpdateSRRequest extends ApiRequest<JsonObject> {
    public final MobileNumberUpdateSRApis api = ServiceFactory.createService(MobileNumberUpdateSRApis.class);
    public final CaseRequestBody requestBody = new CaseRequestBody();

    public MobileNumberUpdateSRRequest(CmsRequestType type, CmsCategory mainCategory, CmsTopic topic, ResponseListener listener) {
        super(listener);
        requestBody.setCaseTypeId(mainCategory.getCaseTypeId());
        requestBody.setCategoryId(mainCategory.getCategoryId());
        requestBody.setTopicId(topic.getTopicId());

        // An inactive request type is sent as pre-login.
        requestBody.setIsPreLogin(!type.isActive());

        // Fields are tested in this order, so a field keyed customername is taken as the name even
        // if its type is email. Email is matched by field type and the others by API key, ignoring
        // case. A later match overwrites an earlier one. A null key, type or value throws.
        for(FormField field : topic.getFields()){

            if(field.getApiKey().equalsIgnoreCase("customername")){
                requestBody.setCustomerName(field.getValue().toString());
            }

            else if(field.getFieldType().equalsIgnoreCase("email")){
                requestBody.setEmail(field.getValue().toString());
            }

            else if(field.getApiKey().equalsIgnoreCase("mobileNumber")){
                requestBody.setMobileNumber(field.getValue().toString());
            }

            else if(field.getApiKey().equalsIgnoreCase("newMobileNumber")){
                requestBody.setNewMobileNumber(field.getValue().toString());
            }
        }

        // The attachment list must not be null. An empty list sends an empty files array.
        requestBody.setFiles(toFileAttachments(topic.getAttachments()));

    }

    /**
     * Static entry points that pass a response or failure to the handlers of the given instance.
     */
    public static void forwardResponse(MobileNumberUpdateSRRequest instance, Response response) {
        instance.handleResponse(response);
    }

    public static void forwardFailure(MobileNumberUpdateSRRequest instance, Throwable t) {
        instance.handleFailure(t);
    }

    @Override
    public void execute() {
        // The session service type is set on every execute, before the call is queued.
        ServiceSession.getInstance().setServiceType(16);
        api.createLead("urn:ibm:security:authentication:asf:KSA_mobileNumberUpdateSR", requestBody).enqueue(new Callback<JsonObject>() {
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
    /**
     * Creates one AttachmentInfo per attachment, in list order. The description becomes the file
     * type, the title without its extension becomes the name, and the path becomes the file body.
     */
    public final List<CaseRequestBody.AttachmentInfo> toFileAttachments(List<Attachment> files) {
        List<CaseRequestBody.AttachmentInfo> attachments = new ArrayList<>();
        CaseRequestBody.AttachmentInfo file;

        for (Attachment cmsFile : files) {
            file = new CaseRequestBody.AttachmentInfo();
            file.setFileType(cmsFile.getDescription());
            file.setFileName(stripExtension(cmsFile.getTitle()));
            file.setFileBody(cmsFile.getPath());
            attachments.add(file);
        }

        return attachments;
    }

    /**
     * Drops everything from the last dot onward. For example, "scan.v2.pdf" gives "scan.v2",
     * "notes" is unchanged and ".pdf" gives "". A null name throws.
     */
    public final String stripExtension(String fileName) {
        int index = fileName.lastIndexOf('.');
        if (index != -1) {
            fileName = fileName.substring(0, index);
        }
        return fileName;
    }

    public interface MobileNumberUpdateSRApis {
        /**
         * The relative path is resolved against the service base URL, so its dot segments climb
         * above the base path.
         */
        @Headers({"content-type: application/json", "x-otp-msg-for: KSAMobileNumberUpdate"})
        @POST("../../../../mga/sps/apiauthsvc")
        Call<JsonObject> createLead(@Query("PolicyId") String policyId, @Body CaseRequestBody body);
    }
}
