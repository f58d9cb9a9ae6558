/*
 * Loads the complaint and service-request catalogue from remote requests, fills the dropdown
 * options of form fields, and submits complaints and updates, giving each result back to a use
 * case as if it were a blocking call. Each blocking method removes the bound state from
 * stateManager and calls useCaseRunner.runAndWait with one of six keys. The request's callback
 * answers through replyTo under the same key, and the state is re-added in finally. parseTopics
 * fills topicsResult and requestTypes, getTicketType sets selectedRequestType for the category
 * lookups, and loadStates tracks a batch of option loads. bindState must run before any of this.
 */
package app.account.dropdown;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.mfp.cms.ComplaintRequest;
import ae.selmelor.digitalksa.mfp.cms.CreateAnonymousComplaintRequest;
import ae.selmelor.digitalksa.mfp.cms.DailyLimitUpdateSRRequest;
import ae.selmelor.digitalksa.mfp.cms.GetComplaintAndSRTopicsRequest;
import ae.selmelor.digitalksa.mfp.cms.GetDailyLimitRequest;
import ae.selmelor.digitalksa.mfp.cms.ListOfValuesRequest;
import ae.selmelor.digitalksa.mfp.cms.MobileNumberUpdateSRRequest;
import ae.selmelor.digitalksa.model.cms.CmsTopic;
import ae.selmelor.digitalksa.model.cms.DailyLimitsModel;
import ae.selmelor.digitalksa.uc.ComplaintManagementException;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.banking.UuidStore;
import app.json.JsonOpt;
import app.model5.CmsCategory;
import app.model5.CmsRequestType;
import app.model5.FormField;
import app.model5.LocalizedItem;
import app.model5.TypeList;
import app.model5.ValueItem;
import app.mvp.ItemAdapter;
import navigation.Step;
import app.usecase2.ComplaintUseCase;

import com.bridenix.mfp.ResponseListener;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import lib.ibm.model.Customer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintPresenter extends AccountDropdownBuilder implements ComplaintUseCase.ComplaintService<StatusCode> {
    /**
     * Each key pairs one runAndWait call with the replyTo calls of its request callbacks; the
     * indices 1 to 6 give six distinct keys for this class. listOfValuesKey is used by both
     * findComplaints and resolveParent.
     */
    public static final UUID topicsKey = UuidStore.getOrCreateUuid(1, ComplaintPresenter.class);
    public static final UUID listOfValuesKey = UuidStore.getOrCreateUuid(2, ComplaintPresenter.class);
    public static final UUID listOfValuesBatchKey = UuidStore.getOrCreateUuid(3, ComplaintPresenter.class);
    public static final UUID submitKey = UuidStore.getOrCreateUuid(4, ComplaintPresenter.class);
    public static final UUID anonymousSubmitKey = UuidStore.getOrCreateUuid(5, ComplaintPresenter.class);
    public static final UUID dailyLimitKey = UuidStore.getOrCreateUuid(6, ComplaintPresenter.class);
    public final Context appContext;
    public final AccountRegistry config;
    /**
     * Bound by bindState. It is removed from stateManager while a request is pending and re-added
     * afterwards, and its code sets the status flags at the end of parseTopics.
     */
    public StatusCode state;
    public ItemAdapter<StatusCode> stateManager;
    /**
     * Set by bindState. Every request method and callback goes through it, so bindState has to run
     * before any of them.
     */
    public UseCaseContext useCaseRunner;
    public Customer settings;
    /**
     * Holds one entry per batch field request, appended in runValuesBatch and read by the
     * all-loaded, all-failed and partial checks. This class never clears it, so entries from
     * earlier batches stay in those checks.
     */
    public ArrayList<LoadState> loadStates = new ArrayList<>();
    /**
     * Filled by parseTopics and searched by getTicketType. parseTopics appends to it without
     * clearing it first.
     */
    public ArrayList<CmsRequestType> requestTypes = new ArrayList<>();
    /**
     * Serves as the cache for loadComplaints. parseTopics replaces it with a new TypeList on each
     * parse.
     */
    public TypeList topicsResult;

    /**
     * Holds the last match found by getTicketType. getComplaintByCode and getRecordByCode read it,
     * so getTicketType must have found a type before they are called.
     */
    public CmsRequestType selectedRequestType;

    /**
     * Injected. The config and context also go to the dropdown builder superclass, whose build
     * methods submitRecord uses for locally sourced options.
     */
    @Inject
    public ComplaintPresenter(ItemAdapter<StatusCode> stateManager, Customer settings, AccountRegistry config, Context appContext) {
        super(config, appContext);
        this.stateManager = stateManager;
        this.settings = settings;
        this.appContext = appContext;
        this.config = config;
    }

    /**
     * Must be called before any request method, because they all use state and useCaseRunner.
     */
    @Override
    public void bindState(StatusCode state, UseCaseContext useCaseRunner) {
        this.state = state;
        this.useCaseRunner = useCaseRunner;
    }

    @Override
    public void onViewAttached(StatusCode state) {

    }

    /**
     * Blocks until the list-of-values request for lov answers. The state item is removed while
     * waiting and re-added in finally, even when the wait throws, and an ExecutionException is
     * wrapped in ComplaintManagementException. A failed request or an unparsable body gives null
     * rather than an exception.
     */
    @Override
    public ArrayList<ValueItem> findComplaints(String lov) throws InterruptedException, UndoException, ComplaintManagementException {
        stateManager.removeItem(state);
        ArrayList<ValueItem> result;
        try {
            // The cast expects the ArrayList that requestValuesFor's callback sends under
            // listOfValuesKey.
            result = (ArrayList<ValueItem>) useCaseRunner.runAndWait(this, listOfValuesKey, () -> requestValuesFor(lov));
        } catch (ExecutionException e) {
            throw new ComplaintManagementException(e);
        } finally {
            stateManager.addItem(state);
        }
        return result;
    }

    /**
     * Starts the request and returns at once. The value arrives later through replyTo under
     * listOfValuesKey, and it is null on a network or parse error.
     */
    private void requestValuesFor(String lov) {
        new ListOfValuesRequest(lov, new ResponseListener() {

            @Override
            public void onError(Exception e) {
                useCaseRunner.replyTo(listOfValuesKey, null);
            }

            @Override
            public void onSuccess(int apiResponseStatusCode, JSONObject response) {
                try {
                    ArrayList<ValueItem> values = parseValueList(response);
                    useCaseRunner.replyTo(listOfValuesKey, values);
                } catch (JSONException e) {
                    useCaseRunner.replyTo(listOfValuesKey, null);
                }
            }
        }
        ).execute();
    }

    /**
     * Fills the options of each dropdown field of the topic. Known lov names get options built
     * locally by the inherited builder methods, any other non-empty lov is collected and fetched
     * remotely in one batch, and fields with an empty lov are left as they are. For example, lovs
     * "account_dropdown", "branch" and "" give one local list, one remote fetch and one untouched
     * field.
     */
    @Override
    public void submitRecord(CmsTopic topic) throws InterruptedException, UndoException, ComplaintManagementException {
        List<FormField> fields = topic.getFields();
        ArrayList<FormField> remoteFields = new ArrayList<>();
        for (int i = 0; i < fields.size(); i++) {
            if (!fields.get(i).getLov().equals("") && fields.get(i).getLov().equals("creditcard_dropdown")) {
                fields.get(i).setOptions(buildCreditCardItems());
            } else if (!fields.get(i).getLov().equals("") && fields.get(i).getLov().equals("primary_creditcard_dropdown")) {
                fields.get(i).setOptions(buildPrimaryCreditCardItems());
            } else if (!fields.get(i).getLov().equals("") && fields.get(i).getLov().equals("account_credit_dropdown")) {
                fields.get(i).setOptions(buildAccountCreditItems());
            } else if (!fields.get(i).getLov().equals("") && fields.get(i).getLov().equals("account_dropdown")) {
                fields.get(i).setOptions(buildAccountItems());
            } else if (!fields.get(i).getLov().equals("") && fields.get(i).getLov().equals("loan_dropdown")) {
                fields.get(i).setOptions(buildPersonalLoanItems());
            } else if (!fields.get(i).getLov().equals("") && fields.get(i).getLov().equals("mortgage_dropdown")) {
                fields.get(i).setOptions(buildMortgageItems());
            } else if (!fields.get(i).getLov().equals("") && fields.get(i).getLov().equals("mortgage_loan_dropdown")) {
                fields.get(i).setOptions(buildMortgageAndLoanItems());
            } else if (!fields.get(i).getLov().equals("") && fields.get(i).getLov().equals("personal_loan_dropdown")) {
                fields.get(i).setOptions(buildPersonalLoanAccountItems());
            } else if (!fields.get(i).getLov().equals("") && fields.get(i).getLov().equals("account_credit_loan_dropdown")) {
                fields.get(i).setOptions(buildAccountCreditLoanItems());
            } else if (!fields.get(i).getLov().equals("")) {
                // No local source: the options come from the list-of-values service
                remoteFields.add(fields.get(i));
            }
        }
        // The blocking batch starts only when at least one field needs remote options.
        if (remoteFields.size() > 0) {
            loadValuesBatch(remoteFields);
        }
    }

    /**
     * Blocks until a batch callback replies under listOfValuesBatchKey through checkAllLoaded or
     * checkAllFailed. That reply carries no value, because the options are written straight into
     * the given fields.
     */
    public void loadValuesBatch(List<FormField> fields) throws InterruptedException, UndoException, ComplaintManagementException {
        try {
            stateManager.removeItem(state);
            useCaseRunner.runAndWait(this, listOfValuesBatchKey, () -> runValuesBatch(fields));
        } catch (ExecutionException e) {
            throw new ComplaintManagementException(e);
        } finally {
            stateManager.addItem(state);
        }
    }

    /**
     * Searches requestTypes without regard to case, so "abc" matches a type "ABC". The loop does
     * not stop at a match, so the last match wins. With no match, the earlier selection is
     * returned unchanged, or null if nothing was selected yet.
     */
    @Override
    public CmsRequestType getTicketType(String ticketTypeCode) {
        for (CmsRequestType rt : requestTypes) {
            if (rt.getRequestType().equalsIgnoreCase(ticketTypeCode)) {
                selectedRequestType = rt;
            }
        }

        return selectedRequestType;
    }

    /**
     * Looks only in the categories of selectedRequestType, so getTicketType must have selected
     * one. It compares category ids without regard to case and returns null when none matches.
     */
    @Override
    public CmsCategory getComplaintByCode(String categoryCode) {
        for (CmsCategory cat : selectedRequestType.getCategories()) {
            if (cat.getCategoryId().equalsIgnoreCase(categoryCode)) {
                return cat;
            }
        }

        return null;
    }

    /**
     * Chooses the request by ids. Category "53" with topic "60" (topic compared without regard to
     * case) goes to the mobile-number update, category "58" to the daily-limit update, and
     * anything else to the plain complaint. For example, category "53" with topic "61" falls
     * through to runComplaint. All three reply under submitKey, and the wait's result is cast to
     * LocalizedItem.
     */
    @Override
    public LocalizedItem createSubmission(CmsRequestType ticketType, CmsCategory category, CmsTopic topic) throws InterruptedException, UndoException, ComplaintManagementException {
        stateManager.removeItem(state);
        LocalizedItem result;
        try {

            if (category.getCategoryId().equals("53")
                    && topic.getTopicId().equalsIgnoreCase("60")) {
                result = (LocalizedItem) useCaseRunner.runAndWait(this, submitKey, () -> runMobileUpdate(ticketType, category, topic));
            } else if (category.getCategoryId().equals("58")) {
                result = (LocalizedItem) useCaseRunner.runAndWait(this, submitKey, () -> runDailyLimitUpdate(ticketType, category, topic));
            } else {
                result = (LocalizedItem) useCaseRunner.runAndWait(this, submitKey, () -> runComplaint(ticketType, category, topic));
            }
        } catch (ExecutionException e) {
            throw new ComplaintManagementException(e);
        } finally {
            stateManager.addItem(state);
        }
        return result;
    }

    /**
     * On success, a body statusCode of "409" is answered with a ComplaintManagementException that
     * carries that code, and any other body becomes a LocalizedItem. A request error or a
     * JSONException is answered with the exception object itself rather than null.
     */
    private void runComplaint(CmsRequestType ticketType, CmsCategory category, CmsTopic topic) {
        new ComplaintRequest(ticketType, category, topic, new ResponseListener() {

            @Override
            public void onError(Exception e) {

                useCaseRunner.replyTo(submitKey, e);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // This reads the statusCode field inside the JSON body, not the statusCode
                    // parameter of the callback. A missing field reads as "" and takes the success
                    // path.
                    String code = JsonOpt.optValue(response, "statusCode", "");
                    if (code.equalsIgnoreCase("409")) {
                        useCaseRunner.replyTo(submitKey, new ComplaintManagementException(JsonOpt.optValue(response, "statusCode", "")));
                    } else {
                        // The LocalizedItem setters carry the receipt: description holds the
                        // request type, nameAr the topic name, code the serviceRequestNo and
                        // nameEn the turnAroundTime.
                        LocalizedItem item = new LocalizedItem();
                        item.setDescription(ticketType.getRequestType());
                        // parseTopics and runBranchCategories store the saved language in the
                        // topic's description. So "en" picks the English topic name, and any other
                        // value picks the Arabic one.
                        item.setNameAr(topic.getDescription().equals("en") ? topic.getTopicNameEn() : topic.getTopicNameAr());
                        item.setCode(JsonOpt.optValue(response, "serviceRequestNo", ""));
                        item.setNameEn(JsonOpt.optValue(response, "turnAroundTime", ""));

                        useCaseRunner.replyTo(submitKey, item);
                    }

                } catch (JSONException e) {
                    useCaseRunner.replyTo(submitKey, e);
                }

            }
        }
        ).execute();
    }

    /**
     * Handles replies the same way as runComplaint, but through MobileNumberUpdateSRRequest, still
     * under submitKey.
     */
    private void runMobileUpdate(CmsRequestType ticketType, CmsCategory category, CmsTopic topic) {
        new MobileNumberUpdateSRRequest(ticketType, category, topic, new ResponseListener() {

            @Override
            public void onError(Exception e) {

                useCaseRunner.replyTo(submitKey, e);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    String code = JsonOpt.optValue(response, "statusCode", "");
                    if (code.equalsIgnoreCase("409")) {
                        useCaseRunner.replyTo(submitKey, new ComplaintManagementException(JsonOpt.optValue(response, "statusCode", "")));
                    } else {
                        LocalizedItem item = new LocalizedItem();
                        item.setDescription(ticketType.getRequestType());
                        item.setNameAr(topic.getDescription().equals("en") ? topic.getTopicNameEn() : topic.getTopicNameAr());
                        item.setCode(JsonOpt.optValue(response, "serviceRequestNo", ""));
                        item.setNameEn(JsonOpt.optValue(response, "turnAroundTime", ""));

                        useCaseRunner.replyTo(submitKey, item);
                    }

                } catch (JSONException e) {
                    useCaseRunner.replyTo(submitKey, e);
                }

            }
        }
        ).execute();
    }

    /**
     * Handles replies the same way as runComplaint, but through DailyLimitUpdateSRRequest, still
     * under submitKey.
     */
    private void runDailyLimitUpdate(CmsRequestType requestType, CmsCategory category, CmsTopic topic) {
        new DailyLimitUpdateSRRequest(requestType, category, topic, new ResponseListener() {

            @Override
            public void onError(Exception e) {

                useCaseRunner.replyTo(submitKey, e);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    String code = JsonOpt.optValue(response, "statusCode", "");
                    if (code.equalsIgnoreCase("409")) {
                        useCaseRunner.replyTo(submitKey, new ComplaintManagementException(JsonOpt.optValue(response, "statusCode", "")));
                    } else {
                        LocalizedItem item = new LocalizedItem();
                        item.setDescription(requestType.getRequestType());
                        item.setNameAr(topic.getDescription().equals("en") ? topic.getTopicNameEn() : topic.getTopicNameAr());
                        item.setCode(JsonOpt.optValue(response, "serviceRequestNo", ""));
                        item.setNameEn(JsonOpt.optValue(response, "turnAroundTime", ""));

                        useCaseRunner.replyTo(submitKey, item);
                    }

                } catch (JSONException e) {
                    useCaseRunner.replyTo(submitKey, e);
                }

            }
        }
        ).execute();
    }

    /**
     * Blocks on listOfValuesKey while the "branch" list is fetched. It returns the given category
     * with its topics replaced by one topic per branch, the category unchanged when the list is
     * empty, or null on a request or parse error.
     */
    @Override
    public CmsCategory resolveParent(CmsCategory branchCategory) throws InterruptedException, UndoException, ComplaintManagementException {
        stateManager.removeItem(state);
        CmsCategory result;
        try {
            result = (CmsCategory) useCaseRunner.runAndWait(this, listOfValuesKey, () -> runBranchCategories(branchCategory));
        } catch (ExecutionException e) {
            throw new ComplaintManagementException(e);
        } finally {
            stateManager.addItem(state);
        }
        return result;
    }

    /**
     * Uses the category's first topic as a template, so the category needs at least one topic for
     * get(0). Each branch entry becomes a topic with the template's id, attachment flags,
     * availability and active flag, the branch valueCode in notes and the branch labels as names.
     * Every new topic is given the template's fields list.
     */
    private void runBranchCategories(CmsCategory category) {
        new ListOfValuesRequest("branch", new ResponseListener() {

            @Override
            public void onError(Exception e) {

                useCaseRunner.replyTo(listOfValuesKey, null);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    // The saved language goes into each new topic's description, which the submit
                    // callbacks later read to pick the name language.
                    String lang = LanguageManager.getSavedLanguage(appContext);
                    CmsTopic branchesTopic = category.getTopics().get(0);
                    List<FormField> fields = branchesTopic.getFields();

                    ArrayList<CmsTopic> newCMsTopics = new ArrayList<>();
                    JSONArray jsonArray = JsonOpt.optValue(response, "array", new JSONArray());

                    // With an empty or missing array, the category keeps its original topics but
                    // is still sent back as the reply.
                    if (jsonArray.length() > 0) {
                        for (int j = 0; j < jsonArray.length(); j++) {
                            CmsTopic topic = new CmsTopic();
                            ValueItem item = new ValueItem();
                            JSONObject responseJSONObject = jsonArray.getJSONObject(j);

                            topic.setTopicId(branchesTopic.getTopicId());
                            topic.setAttachmentAllowed(branchesTopic.getAttachmentAllowed());
                            topic.setAttachmentMandatory(branchesTopic.getAttachmentMandatory());
                            topic.setAvailableOn(branchesTopic.getAvailableOn());
                            topic.setActive(branchesTopic.isActive());
                            topic.setDescription(lang);
                            item.setListName(JsonOpt.optValue(responseJSONObject, "listName", ""));
                            topic.setNotes(JsonOpt.optValue(responseJSONObject, "valueCode", ""));
                            topic.setTopicNameEn(JsonOpt.optValue(responseJSONObject, "valueLabelEn", ""));
                            topic.setTopicNameAr(JsonOpt.optValue(responseJSONObject, "valueLabelAr", ""));
                            topic.setFields(fields);

                            newCMsTopics.add(topic);
                        }
                        category.setTopics(newCMsTopics);
                    }
                    useCaseRunner.replyTo(listOfValuesKey, category);

                } catch (JSONException e) {
                    useCaseRunner.replyTo(listOfValuesKey, null);
                }

            }
        }
        ).execute();
    }

    /**
     * Follows the same blocking pattern as createSubmission, but it always goes through the
     * anonymous complaint request under anonymousSubmitKey.
     */
    @Override
    public LocalizedItem createUpdate(CmsRequestType ticketType, CmsCategory category, CmsTopic topic) throws InterruptedException, UndoException, ComplaintManagementException {
        stateManager.removeItem(state);
        LocalizedItem result;
        try {
            result = (LocalizedItem) useCaseRunner.runAndWait(this, anonymousSubmitKey, () -> runAnonymousSubmit(ticketType, category, topic));
        } catch (ExecutionException e) {
            throw new ComplaintManagementException(e);
        } finally {
            stateManager.addItem(state);
        }
        return result;
    }

    /**
     * Handles replies the same way as runComplaint, using anonymousSubmitKey.
     */
    private void runAnonymousSubmit(CmsRequestType ticketType, CmsCategory category, CmsTopic topic) {
        new CreateAnonymousComplaintRequest(ticketType, category, topic, new ResponseListener() {

            @Override
            public void onError(Exception e) {

                useCaseRunner.replyTo(anonymousSubmitKey, e);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) {
                try {
                    String code = JsonOpt.optValue(response, "statusCode", "");
                    if (code.equalsIgnoreCase("409")) {
                        useCaseRunner.replyTo(anonymousSubmitKey, new ComplaintManagementException(JsonOpt.optValue(response, "statusCode", "")));
                    } else {
                        LocalizedItem item = new LocalizedItem();
                        item.setDescription(ticketType.getRequestType());
                        item.setNameAr(topic.getDescription().equals("en") ? topic.getTopicNameEn() : topic.getTopicNameAr());
                        item.setCode(JsonOpt.optValue(response, "serviceRequestNo", ""));
                        item.setNameEn(JsonOpt.optValue(response, "turnAroundTime", ""));

                        useCaseRunner.replyTo(anonymousSubmitKey, item);
                    }

                } catch (JSONException e) {
                    useCaseRunner.replyTo(anonymousSubmitKey, e);
                }

            }
        }
        ).execute();
    }

    /**
     * Searches the topics of category "52" within the selected request type, comparing topic ids
     * without regard to case, and returns null when no topic matches. It requires getTicketType to
     * have selected a type that contains category "52".
     */
    @Override
    public CmsTopic getRecordByCode(String topicId) {
        CmsCategory cat = getComplaintByCode("52");

        for (CmsTopic t : cat.getTopics()) {
            if (t.getTopicId().equalsIgnoreCase(topicId)) {
                return t;
            }
        }

        return null;
    }

    /**
     * Accepts availableOn values 1 and 3. isSuggestion uses it for categories that are not
     * selected.
     */
    public static boolean isFirstOrThirdType(CmsTopic x) {
        return x.getAvailableOn() == 3 || x.getAvailableOn() == 1;
    }

    /**
     * Accepts availableOn values 2 and 3. isSuggestion uses it for selected categories. A topic
     * with 3 passes both filters, and one with the parse default 0 passes neither.
     */
    public static boolean isSecondOrThirdType(CmsTopic x) {
        return x.getAvailableOn() == 3 || x.getAvailableOn() == 2;
    }

    /**
     * Picks the filter by the category's selected flag, which parseTopics copies from forceCache.
     * It answers true only when exactly one topic passes and the category id is not "3". For
     * example, an unselected category with topics of availableOn 1, 2 and 3 keeps two topics (1
     * and 3), so the answer is false.
     */
    @Override
    public boolean isSuggestion(CmsCategory category) {
        List<CmsTopic> topics = !category.isSelected()
                ? category.getTopics().stream()
                .filter(x -> isFirstOrThirdType(x))
                .collect(Collectors.toList())
                : category.getTopics().stream()
                .filter(x -> isSecondOrThirdType(x))
                .collect(Collectors.toList());

        return topics.size() == 1 && !category.getCategoryId().equals("3");
    }

    /**
     * Returns the lov of the first required dropdown field whose options list exists but is empty.
     * A field with null options is skipped, and the fieldType match ignores case. Returns "" when
     * no field qualifies.
     */
    @Override
    public String getRecordId(CmsTopic topic) throws InterruptedException, UndoException, ComplaintManagementException {
        for (FormField f : topic.getFields()) {
            if (f.getFieldType().equalsIgnoreCase("dropdown")
                    && !f.getOptional()
                    && f.getOptions() != null
                    && f.getOptions().size() < 1) {
                return f.getLov();
            }
        }

        return "";
    }

    /**
     * Blocks on dailyLimitKey while the limits are fetched. It returns the same topic object with
     * a daily limit attached when one matches, or null on a request or parse error.
     */
    @Override
    public CmsTopic refreshRecord(CmsTopic topic) throws InterruptedException, UndoException, ComplaintManagementException {
        CmsTopic result;
        stateManager.removeItem(state);
        try {
            result = (CmsTopic) useCaseRunner.runAndWait(this, dailyLimitKey, () -> runDailyLimitFetch(topic));
        } catch (ExecutionException e) {
            throw new ComplaintManagementException(e);
        } finally {
            stateManager.addItem(state);
        }
        return result;
    }

    /**
     * Unlike the other parsers here, this one uses getJSONArray, so a body without "array" throws
     * JSONException and the reply is null. Each entry's numeric fields default to 0.0 when absent.
     */
    private void runDailyLimitFetch(CmsTopic topic) {
        new GetDailyLimitRequest(new ResponseListener() {

            @Override
            public void onError(Exception e) {

                useCaseRunner.replyTo(dailyLimitKey, null);
            }

            @Override
            public void onSuccess(int statusCode, JSONObject response) throws JSONException {
                ArrayList<DailyLimitsModel.DailyLimit> dailyLimits = new ArrayList<>();
                DailyLimitsModel dailyLimitsModel = new DailyLimitsModel();
                try {
                    JSONArray jsonArray = response.getJSONArray("array");

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject obj = new JSONObject(jsonArray.get(i).toString());
                        DailyLimitsModel.DailyLimit dailyLimit = new DailyLimitsModel.DailyLimit();
                        dailyLimit.setLimitId(JsonOpt.optValue(obj, "limitID", ""));
                        dailyLimit.setTotalLimit(JsonOpt.optValue(obj, "totalLimit", 0.0));
                        dailyLimit.setUtilizedLimit(JsonOpt.optValue(obj, "utilizedLimit", 0.0));
                        dailyLimit.setRemainingLimit(JsonOpt.optValue(obj, "remainingLimit", 0.0));
                        dailyLimit.setLimitMin(JsonOpt.optValue(obj, "limitMin", 0.0));
                        dailyLimit.setLimitMax(JsonOpt.optValue(obj, "limitMax", 0.0));

                        dailyLimits.add(dailyLimit);

                        // The topic gets the entry whose limitID equals its topicId, ignoring
                        // case. With several matches the last one stays, and with none the topic
                        // keeps whatever limit it already had.
                        if (topic.getTopicId().equalsIgnoreCase(dailyLimit.getLimitId())) {
                            topic.setDailyLimit(dailyLimit);
                        }

                        // The collected list is re-sorted with DailyLimitComparator after every
                        // entry, so it is in comparator order once the loop ends.
                        Collections.sort(dailyLimits, new DailyLimitsModel.DailyLimit.DailyLimitComparator());
                    }

                    dailyLimitsModel.setLimits(dailyLimits);
                    // The reply is the topic, not the limits list; the sorted list only goes into
                    // the local model.
                    useCaseRunner.replyTo(dailyLimitKey, topic);
                } catch (JSONException e) {
                    useCaseRunner.replyTo(dailyLimitKey, null);
                }

            }
        }
        ).execute();
    }

    @Override
    public String getCustomerId() {
        // This value is the language saved for the app context by LanguageManager.
        return LanguageManager.getSavedLanguage(appContext);
    }

    /**
     * Uses topicsResult as a cache and fetches again only when it is null or holds no types. The
     * value returned is the field, which parseTopics sets inside the callback. After a failed
     * request, the field keeps its earlier value, which is null on first use.
     */
    @Override
    public TypeList loadComplaints(boolean forceCache) throws ComplaintManagementException, InterruptedException, UndoException {
        if (topicsResult == null || topicsResult.getTypes() == null || topicsResult.getTypes().isEmpty()) {
            loadTopics(forceCache);
        }

        return topicsResult;
    }

    /**
     * The wait's own result is discarded. Callers read topicsResult, which parseTopics fills
     * before the reply is sent.
     */
    public void loadTopics(boolean forceCache) throws ComplaintManagementException, InterruptedException, UndoException {
        stateManager.removeItem(state);
        try {
            useCaseRunner.runAndWait(this, topicsKey, () -> runTopicsLoad(forceCache));
        } catch (ExecutionException e) {
            throw new ComplaintManagementException(e);
        } finally {
            stateManager.addItem(state);
        }
    }

    /**
     * forceCache is passed through only to parseTopics, where it sets the active, selected and
     * enabled flags; the request itself is built without it.
     */
    private void runTopicsLoad(boolean forceCache) {


        new GetComplaintAndSRTopicsRequest(new ResponseListener() {

            @Override
            public void onError(Exception e) {

                useCaseRunner.replyTo(topicsKey, null);
            }


            @Override
            public void onSuccess(int statusCode, JSONObject response) {


                try {
                    TypeList result = parseTopics(response, forceCache);
                    useCaseRunner.replyTo(topicsKey, result);
                } catch (JSONException e) {
                    useCaseRunner.replyTo(topicsKey, null);

                }
            }
        }
        ).execute();
    }

    /**
     * Aborts the runner whatever status code is passed.
     */
    @Override
    public void cancel(StatusCode statusCode) {
        useCaseRunner.abort();
    }

    @Override
    public void onFieldChanged(Step step, boolean isLast) {
    }

    /**
     * Maps each object of the body's "array" to a ValueItem with listName, valueCode and English
     * and Arabic labels, each defaulting to "". A missing array gives an empty list. An element
     * that is not an object throws JSONException, which callers turn into a null reply or a load
     * error.
     */
    public final ArrayList<ValueItem> parseValueList(JSONObject response) throws JSONException {
        ArrayList<ValueItem> items = new ArrayList<>();

        JSONArray jsonArray = JsonOpt.optValue(response, "array", new JSONArray());
        if (jsonArray.length() > 0) {
            for (int j = 0; j < jsonArray.length(); j++) {
                ValueItem request = new ValueItem();
                JSONObject responseJSONObject = jsonArray.getJSONObject(j);

                request.setListName(JsonOpt.optValue(responseJSONObject, "listName", ""));
                request.setValueCode(JsonOpt.optValue(responseJSONObject, "valueCode", ""));
                request.setLabelEn(JsonOpt.optValue(responseJSONObject, "valueLabelEn", ""));
                request.setLabelAr(JsonOpt.optValue(responseJSONObject, "valueLabelAr", ""));

                items.add(request);
            }
        }
        return items;
    }

    /**
     * Returns true when every tracked load is marked loaded, and also when loadStates is empty.
     */
    public final boolean allLoaded() {
        for (LoadState state : loadStates) {
            if (!state.loaded) {
                return false;
            }
        }

        return true;
    }

    /**
     * Releases the batch wait once every load succeeded or hasPartialSuccess holds; otherwise it
     * waits for later callbacks. Like checkAllFailed it is synchronized on the presenter, so one
     * callback's check and reply cannot interleave with another's.
     */
    public final synchronized void checkAllLoaded() {
        if (allLoaded() || hasPartialSuccess()) {
            stateManager.addItem(state);
            useCaseRunner.replyEmpty(listOfValuesBatchKey);
        }
    }

    /**
     * Called from the error paths. It releases the wait when every load has an error. Otherwise it
     * defers to checkAllLoaded, which releases the wait once nothing is pending and at least one
     * load succeeded.
     */
    public final synchronized void checkAllFailed() {
        if (allFailed()) {
            stateManager.addItem(state);
            useCaseRunner.replyEmpty(listOfValuesBatchKey);
        } else {
            checkAllLoaded();
        }
    }

    /**
     * Returns true when every tracked load has an error, and also when loadStates is empty.
     */
    public final boolean allFailed() {
        for (LoadState state : loadStates) {
            if (state.error == null) {
                return false;
            }
        }

        return true;
    }

    /**
     * Starts one request per field at once, each with its own LoadState in loadStates. The field
     * index is captured so each callback writes options to its own field. For example, with three
     * fields, one success and one failure leave the third pending, and all three checks stay
     * false, so nothing is replied until that third request finishes.
     */
    private void runValuesBatch(List<FormField> fields) {
        for (int i = 0; i < fields.size(); ++i) {
            final int index = i;
            LoadState state = new LoadState();
            loadStates.add(state);
            new ListOfValuesRequest(fields.get(i).getLov(), new ResponseListener() {

                @Override
                public void onError(Exception e) {
                    state.setError(e);
                    checkAllFailed();
                }

                @Override
                public void onSuccess(int statusCode, JSONObject response) {
                    try {
                        // The entry is marked loaded before parsing. If parsing then fails,
                        // setError adds the error, so hasPartialSuccess and allFailed count the
                        // entry as failed while allLoaded still sees it as loaded.
                        state.setLoaded(true);
                        fields.get(index).setOptions(parseValueList(response));
                        checkAllLoaded();

                    } catch (JSONException e) {
                        state.setError(e);
                        checkAllFailed();
                    }

                }
            }
            ).execute();
        }
    }

    /**
     * Returns true when at least one load succeeded and none is still pending. An entry with an
     * error counts as failed even if it is also marked loaded. For example, 2 loaded and 1 failed
     * out of 3 gives 3 == 2 + 1 with loaded above 0, so true, while 3 failed out of 3 gives false.
     */
    public final boolean hasPartialSuccess() {
        int loaded = 0;
        int failed = 0;

        for (LoadState state : loadStates) {
            if (state.error != null) {
                failed += 1;
            } else if (state.loaded) {
                loaded += 1;
            }
        }

        return loaded > 0 && loadStates.size() == (loaded + failed);
    }

    /**
     * Records the outcome of one batch field request. The request is pending while loaded is false
     * and error is null.
     */
    public static class LoadState {

        public boolean loaded;
        public Exception error;

        public void setError(Exception error) {
            this.error = error;
        }

        /**
         * Clears any earlier error, so a later success overrides a failure; setError does not
         * reset loaded.
         */
        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
            error = null;
        }
    }

    /**
     * Builds request types, then their categories, topics and fields, from the nested arrays,
     * defaulting missing values, and sorts each level by its order field. forceCache is copied
     * into the active, selected and enabled flags, and the saved language into title, description
     * and placeholder. The result is stored in topicsResult as well as returned.
     */
    public final TypeList parseTopics(JSONObject response, boolean forceCache) throws JSONException {

        String lang = LanguageManager.getSavedLanguage(appContext);
        topicsResult = new TypeList();

        JSONArray jsonArray = JsonOpt.optValue(response, "array", new JSONArray());

        if (jsonArray.length() > 0) {
            for (int i = 0; i < jsonArray.length(); i++) {
                CmsRequestType requestType = new CmsRequestType();
                JSONObject responseJSONObject = jsonArray.getJSONObject(i);

                requestType.setRequestType(JsonOpt.optValue(responseJSONObject, "requestType", ""));
                requestType.setOrder(JsonOpt.optValue(responseJSONObject, "order", 0));
                requestType.setActive(forceCache);
                requestType.setTitle(lang);
                JSONArray jsonArrayCategories = JsonOpt.optValue(responseJSONObject, "categories", new JSONArray());

                ArrayList<CmsCategory> categories = new ArrayList<>();

                if (jsonArrayCategories.length() > 0) {
                    for (int k = 0; k < jsonArrayCategories.length(); k++) {
                        CmsCategory category = new CmsCategory();
                        JSONObject responseJSONObjectCategories = jsonArrayCategories.getJSONObject(k);

                        category.setCategoryId(JsonOpt.optValue(responseJSONObjectCategories, "categoryId", ""));
                        category.setCaseTypeId(JsonOpt.optValue(responseJSONObjectCategories, "caseTypeId", ""));
                        category.setCategoryNameEn(JsonOpt.optValue(responseJSONObjectCategories, "categoryNameEN", ""));
                        category.setCategoryNameAr(JsonOpt.optValue(responseJSONObjectCategories, "categoryNameAR", ""));
                        category.setOrder(JsonOpt.optValue(responseJSONObjectCategories, "order", 0));
                        category.setSelected(forceCache);
                        category.setTitle(lang);
                        // The category is added to the list before its topics are parsed. When its
                        // topics array is empty, setTopics is never called for it.
                        categories.add(category);
                        JSONArray jsonArrayTopics = JsonOpt.optValue(responseJSONObjectCategories, "topics", new JSONArray());

                        ArrayList<CmsTopic> topics = new ArrayList<>();

                        if (jsonArrayTopics.length() > 0) {
                            for (int l = 0; l < jsonArrayTopics.length(); l++) {
                                CmsTopic topic = new CmsTopic();
                                JSONObject responseJSONObjectTopics = jsonArrayTopics.getJSONObject(l);

                                topic.setTopicId(JsonOpt.optValue(responseJSONObjectTopics, "topicId", ""));
                                // Topic "100" takes its name in both languages from the
                                // raise_suggestion string resource instead of the response.
                                if (topic.getTopicId().equals("100")) {
                                    topic.setTopicNameEn(appContext.getString(R.string.raise_suggestion));
                                    topic.setTopicNameAr(appContext.getString(R.string.raise_suggestion));
                                } else {
                                    topic.setTopicNameEn(JsonOpt.optValue(responseJSONObjectTopics, "topicNameEN", ""));
                                    topic.setTopicNameAr(JsonOpt.optValue(responseJSONObjectTopics, "topicNameAR", ""));
                                }
                                topic.setAttachmentAllowed(JsonOpt.optValue(responseJSONObjectTopics, "isAttachmentAllowed", false));
                                topic.setAttachmentMandatory(JsonOpt.optValue(responseJSONObjectTopics, "isAttachmentMandatory", false));
                                topic.setAvailableOn(JsonOpt.optValue(responseJSONObjectTopics, "availableOn", 0));
                                topic.setOrder(JsonOpt.optValue(responseJSONObjectTopics, "order", 0));
                                topic.setActive(forceCache);
                                topic.setDescription(lang);

                                topics.add(topic);

                                JSONArray jsonArrayFields = JsonOpt.optValue(responseJSONObjectTopics, "fields", new JSONArray());

                                ArrayList<FormField> fields = new ArrayList<>();
                                for (int m = 0; m < jsonArrayFields.length(); m++) {
                                    FormField field = new FormField();
                                    JSONObject responseJSONObjectFields = jsonArrayFields.getJSONObject(m);

                                    field.setFieldType(JsonOpt.optValue(responseJSONObjectFields, "fieldType", ""));
                                    field.setLov(JsonOpt.optValue(responseJSONObjectFields, "lov", ""));
                                    field.setApiKey(JsonOpt.optValue(responseJSONObjectFields, "apiKey", ""));
                                    field.setLabelEn(JsonOpt.optValue(responseJSONObjectFields, "labelEN", ""));
                                    field.setLabelAr(JsonOpt.optValue(responseJSONObjectFields, "labelAR", ""));
                                    field.setOrder(JsonOpt.optValue(responseJSONObjectFields, "order", 0));
                                    field.setMinLength(JsonOpt.optValue(responseJSONObjectFields, "minlength", 0));
                                    field.setMaxLength(JsonOpt.optValue(responseJSONObjectFields, "maxlength", 0));
                                    field.setOptional(JsonOpt.optValue(responseJSONObjectFields, "isOptional", false));
                                    field.setEnabled(forceCache);
                                    field.setPlaceholder(lang);
                                    fields.add(field);
                                }
                                topic.setFields(fields);
                            }
                            topics.sort(Comparator.comparing(CmsTopic::getOrder));
                            category.setTopics(topics);
                        }
                    }
                    // Categories and topics are sorted only when their arrays are non-empty; a
                    // type with no categories never has setCategories called.
                    categories.sort(Comparator.comparing(CmsCategory::getOrder));
                    requestType.setCategories(categories);
                }

                // requestTypes is a field that each parse appends to, so types from an earlier
                // parse remain in the list handed to topicsResult.
                requestTypes.add(requestType);
            }
        }

        requestTypes.sort(Comparator.comparing(CmsRequestType::getOrder));
        topicsResult.setTypes(requestTypes);
        // The three flags come from the bound state's code, each true only for its own value, so
        // at most one of them is set.
        topicsResult.setFailed(state.getCode() == 1012);
        topicsResult.setCached(state.getCode() == 1016);
        topicsResult.setReady(state.getCode() == 1017);

        return topicsResult;
    }

}
