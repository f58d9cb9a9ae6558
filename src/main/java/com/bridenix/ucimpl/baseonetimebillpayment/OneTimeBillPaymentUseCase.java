/*
 * Loads the biller catalogue through a blocking request on the use case runner, turns each JSON
 * biller into a biller group with its category, services and input slots, and serves filtered,
 * sorted views of that cached list. When a service is submitted, each drop-down slot gets its own
 * allowed-values request, tracked by a ServiceFetch, and the runner is answered once the set of
 * fetches is complete. The cache (billers, billerTypes) and the fetch list are shared between the
 * blocking callers and the response callbacks. attach must run before any fetch, since viewKey and
 * useCaseRunner are read by every request path.
 */
package com.bridenix.ucimpl.baseonetimebillpayment;

import android.content.Context;

import app.model2.Slot;

import com.bridenix.mfp.billers.GetAllowedValuesRequest;
import com.bridenix.mfp.billers.GetBillersRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.model.TextField;
import com.bridenix.uc.BillInputFieldException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Step;

import fields.CheckBoxField;
import fields.DateField;
import fields.DropDownField;

import app.banking.LanguageManager;
import app.banking.StatusCode;
import app.banking.UuidStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.mvp.ItemAdapter;
import app.mvp.PayBillUseCase;

import lib.ibm.model.Bill;
import lib.ibm.uc.BillManagerException;

import app.util2.BillUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonOpt;

public class OneTimeBillPaymentUseCase implements PayBillUseCase.BillPaymentGateway<StatusCode> {

    /**
     * Fixed ids that pair each runAndWait call with the replyTo or replyEmpty from its callbacks;
     * index 0 is for billers, index 1 for allowed values.
     */
    public static final UUID billersRequestId = UuidStore.getOrCreateUuid(0, OneTimeBillPaymentUseCase.class);
    public static final UUID servicesRequestId = UuidStore.getOrCreateUuid(1, OneTimeBillPaymentUseCase.class);

    /**
     * Filled only by fetchBillers; while empty, getBills and getPayingAccounts fetch again, so a
     * response with no billers causes a new request on every call.
     */
    public List<Bill.BillGroup> billers = new ArrayList<>();
    public Set<Bill.BillCategory> billerTypes = new HashSet<>();
    public List<ServiceFetch> serviceFetches = new ArrayList<>();

    public final Context context;
    /**
     * viewKey is removed from this adapter while a request runs and added back in a finally block
     * afterwards.
     */
    public ItemAdapter<StatusCode> loadingController;
    /**
     * viewKey and useCaseRunner stay null until attach is called.
     */
    public StatusCode viewKey;
    public UseCaseContext useCaseRunner;

    public OneTimeBillPaymentUseCase(Context context, ItemAdapter<StatusCode> loadingController) {
        this.context = context;
        this.loadingController = loadingController;
    }

    @Override
    public List<Bill.BillCategory> getBills() throws BillManagerException, UndoException, InterruptedException {
        if (billers.isEmpty()) {
            fetchBillers();
        }
        // Builds a filtered copy, so billerTypes itself still holds every category.
        List<Bill.BillCategory> removeTransFine = new ArrayList<>();
        for (Bill.BillCategory billerType : billerTypes) {
            // biller type "7" is left out of the list
            if (!billerType.getId().equals("7")) {
                removeTransFine.add(billerType);
            }
        }
        return removeTransFine;
    }

    @Override
    public List<Bill.BillGroup> getPayingAccounts(Bill.BillCategory billerType) throws BillManagerException, UndoException, InterruptedException {
        if (billers.isEmpty()) {
            fetchBillers();
        }
        // This local list shadows the field; this.billers is the cached catalogue.
        List<Bill.BillGroup> billers = new ArrayList<>();
        for (int i = 0; i < this.billers.size(); i++) {
            Bill.BillCategory type = this.billers.get(i).getCategory();
            // Billers whose subtitle, taken from AggregFlg, is "Y" in any letter case are skipped;
            // the id "ALL" matches every category, while an id such as "3" keeps only billers
            // whose category id is "3".
            if (!this.billers.get(i).getSubtitle().equalsIgnoreCase("Y"))
                if ("ALL".equals(billerType.getId()) || type.getId().equals(billerType.getId())) {
                    billers.add(this.billers.get(i));
                }
        }

        // Sorts by code, which buildBiller fills with the biller description in the saved
        // language, using case-sensitive String order.
        Collections.sort(billers, (lhs, rhs) -> compareBillers(lhs, rhs));
        return billers;
    }

    @Override
    public void submitService(final Bill.Service service) throws BillInputFieldException, UndoException, InterruptedException {
        // Clears trackers from any earlier submission so the completion checks count only this
        // submission's requests.
        serviceFetches.clear();
        final Map<Integer, Slot> fields = service.getAmounts();
        // A service with no drop-down slot returns at once without any request.
        if (hasServiceFields(fields)) {
            loadingController.removeItem(viewKey);
            try {
                // Blocks until a callback replies on servicesRequestId; the task only starts the
                // requests.
                useCaseRunner.runAndWait(this, servicesRequestId, () -> {
                    loadAllowedValues(fields);
                });
            } catch (ExecutionException e) {
                throw new BillInputFieldException(e);
            } finally {
                loadingController.addItem(viewKey);
            }
        }
    }

    @Override
    public void attach(StatusCode viewKey, UseCaseContext useCaseRunner) {
        this.viewKey = viewKey;
        this.useCaseRunner = useCaseRunner;
    }

    @Override
    public void onPause(StatusCode viewKey) {

    }

    @Override
    public void onDetach(StatusCode viewKey) {

    }

    @Override
    public void onStepResult(Step request, boolean success) {

    }

    public void fetchBillers() throws BillManagerException, UndoException, InterruptedException {

        loadingController.removeItem(viewKey);
        try {
            // the request is handed over as a task and run by the use case runner
            useCaseRunner.runAndWait(this, billersRequestId, (new GetBillersRequest(new ResponseListener() {
                @Override
                public void onSuccess(int code, JSONObject response) {
                    // Clearing first keeps a repeated fetch from duplicating billers or
                    // categories.
                    billers.clear();
                    billerTypes.clear();
                    try {
                        String lang = LanguageManager.getSavedLanguage(context);
                        // A missing BillersList gives an empty array, so the runner is answered
                        // with an empty list.
                        JSONArray billersList = JsonOpt.optValue(response, "BillersList", new JSONArray());
                        for (int i = 0; i < billersList.length(); i++) {
                            JSONObject item = billersList.getJSONObject(i);
                            Bill.BillCategory type = buildBillerType(item);
                            billerTypes.add(type);
                            Bill.BillGroup biller = buildBiller(lang, item);
                            // The category must be set before linkBillerToTypeInstance, which
                            // reads it.
                            biller.setCategory(type);
                            JSONArray service = JsonOpt.optValue(item, "BillerDtls", new JSONArray());
                            List<Bill.Service> services = parseServiceList(lang, type, service, response);
                            biller.setServices(services);
                            biller.setSubtitle(JsonOpt.optValue(item, "AggregFlg", "N"));
                            linkBillerToTypeInstance(biller);
                            biller.setCategory(type);
                            // Enabled only when RefundAllowed is exactly "Y"; a missing flag
                            // counts as "N".
                            biller.setEnabled("Y".equals(JsonOpt.optValue(item, "RefundAllowed", "N")));
                            billers.add(biller);
                        }
                        // Releases the runAndWait in fetchBillers with the parsed list.
                        useCaseRunner.replyTo(billersRequestId, billers);
                    } catch (JSONException e) {
                        // A parse failure is sent to the runner in place of the list.
                        useCaseRunner.replyTo(billersRequestId, e);
                    }
                }

                @Override
                public void onError(Exception e) {
                    getUseCaseRunner(OneTimeBillPaymentUseCase.this).replyTo(billersRequestId, e);
                }
            }))::execute);
        } catch (ExecutionException e) {
            throw new BillManagerException(e);
        } finally {
            loadingController.addItem(viewKey);
        }
    }

    /**
     * Checks every slot; true if at least one is a DropDownField, false for an empty map.
     */
    public final boolean hasServiceFields(Map<Integer, Slot> fields) {
        boolean hasLoVService = false;
        for (Slot slot : fields.values()) {
            if (slot instanceof DropDownField) {
                hasLoVService = true;
            }
        }
        return hasLoVService;
    }

    private void loadAllowedValues(Map<Integer, Slot> payBillFields) {
        for (final Slot field : payBillFields.values()) {
            if (field instanceof DropDownField) {
                // Each tracker is added to serviceFetches before its request executes, so it is
                // part of the completion counts.
                final ServiceFetch fetch = new ServiceFetch();
                serviceFetches.add(fetch);
                new GetAllowedValuesRequest(((DropDownField) field).getLovType(), new ResponseListener() {
                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        // Marks the fetch loaded before parsing; if parsing then throws, the fetch
                        // ends with loaded true and an error set.
                        fetch.setLoaded(true);
                        List<Slot.NamePair> allowedValues = new ArrayList<>();
                        try {
                            JsonArray data = JsonOpt.optValue(response, "data", new JsonArray());
                            String langCode = LanguageManager.getSavedLanguage(getContext(OneTimeBillPaymentUseCase.this));
                            for (int i = 0; i < data.size(); i++) {
                                JsonElement element = data.get(i).getAsJsonObject();
                                // Each Gson element is converted to an org.json object through its
                                // string form so JsonOpt can read it.
                                JSONObject allowedValue = new JSONObject(element.toString());
                                String id = JsonOpt.optValue(allowedValue, "RecTypeCode", "");
                                // The value id comes from RecTypeCode; the shown name is RecDesc
                                // for English and Attribute1 for any other language.
                                String name = JsonOpt.optValue(allowedValue, "en".equals(langCode) ? "RecDesc" : "Attribute1", "");
                                allowedValues.add(new Slot.NamePair(id, name));
                            }
                            ((DropDownField) field).setAllowedValues(allowedValues);
                            refreshIfReady(OneTimeBillPaymentUseCase.this);
                        } catch (JSONException e) {
                            // A parse failure goes through dispatchServicesResult, which can reply
                            // even when no fetch succeeded.
                            fetch.setError(e);
                            onFetchFinished(OneTimeBillPaymentUseCase.this);
                        }
                    }

                    @Override
                    public void onError(Exception error) {
                        fetch.setError(error);
                        onFetchFinished(OneTimeBillPaymentUseCase.this);
                    }
                }).execute();
            }
        }
    }

    /**
     * A fetch is pending while loaded is false and error is null, succeeded when loaded is true
     * with no error, and failed once error is set; setLoaded clears the error, but setError leaves
     * loaded unchanged.
     */
    public static class ServiceFetch {
        public Exception error;
        public boolean loaded;

        public static boolean isLoaded(ServiceFetch fetch) {
            return fetch.loaded;
        }

        public static Exception getError(ServiceFetch fetch) {
            return fetch.error;
        }

        public void setError(Exception e) {
            error = e;
        }

        public void setLoaded(boolean loaded) {
            this.loaded = loaded;
            error = null;
        }
    }

    /**
     * Category id "7" switches service ids from SvcType to SvcId in parseServiceList.
     */
    public final boolean usesServiceId(Bill.BillCategory type) {
        return "7".equals(type.getId());
    }

    public final List<Bill.Service> parseServiceList(String lang, Bill.BillCategory type, JSONArray service, JSONObject payload) throws JSONException {
        List<Bill.Service> services = new ArrayList<>();
        for (int i = 0; i < service.length(); i++) {
            JSONObject item = service.getJSONObject(i);
            Bill.Service s = new Bill.Service();
            s.id = JsonOpt.optValue(item, usesServiceId(type) ? "SvcId" : "SvcType", "");
            s.description = JsonOpt.optValue(item, "en".equals(lang) ? "SvcEnDesc" : "SvcArDesc", "");
            s.reference = JsonOpt.optValue(item, "en".equals(lang) ? "PmtTypeDesc" : "PmtTypeDescAr", "");
            // Any TypeOfPmt containing "1", such as "1" or "10", gives POST; anything else,
            // including a missing value, gives PRE.
            s.paymentType = JsonOpt.optValue(item, "TypeOfPmt", "").contains("1") ? Bill.Service.PaymentType.POST : Bill.Service.PaymentType.PRE;
            s.shortName = JsonOpt.optValue(item, "PmtTypeCode", "");
            s.code = JsonOpt.optValue(item, "AmtLOVType", "");
            // When ApplyVAT is "Y", amount is read from VATPercen on the whole response, not on
            // the service item, defaulting to 0.0; otherwise amount is left unset.
            if("Y".equals(JsonOpt.optValue(item,"ApplyVAT",""))) {
                s.amount = JsonOpt.optValue(payload, "VATPercen", 0.0);
            }
            // Each BillIdDtls entry becomes one input slot of the service unless its PmtRefundReq
            // is "R".
            JSONArray detailModels = JsonOpt.optValue(item, "BillIdDtls", new JSONArray());
            for (int j = 0; j < detailModels.length(); j++) {
                JSONObject detailModel = detailModels.getJSONObject(j);
                String isRefundAllowed = JsonOpt.optValue(detailModel, "PmtRefundReq", "");
                if (isRefundEligible(isRefundAllowed)) {
                    s.addAmount(parseServiceInput(lang, detailModel, s));
                }
            }
            services.add(s);
        }
        return services;
    }

    // inputs flagged "R" are skipped; every other flag is kept
    public final boolean isRefundEligible(String isRefundAllowed) {
        switch (isRefundAllowed) {
            case "R":
                return false;
            default:
                return true;
        }
    }

    /**
     * Builds the slot with createInputField, then sets title, count (InputIndex, default 1) and a
     * subtitle in the saved language; active is true when IsReq is "Y" or missing.
     */
    public final Slot parseServiceInput(String lang, JSONObject item, Bill.Service service) throws JSONException {
        Slot field = createInputField(item);
        String label = JsonOpt.optValue(item, "INTTagName", "");
        field.setTitle(label);
        field.setCount(JsonOpt.optValue(item, "InputIndex", 1));
        // Only the first detail sets the service title, from BillIdType with default "0"; later
        // details keep it.
        service.setTitle(service.getTitle() == null ? JsonOpt.optValue(item, "BillIdType", "0") : service.getTitle());
        field.setSubtitle(JsonOpt.optValue(item, "en".equals(lang) ? "PreferEnLabel" : "PreferArLabel", ""));
        field.setActive("Y".equals(JsonOpt.optValue(item, "IsReq", "Y")));
        return field;
    }

    public final Slot createInputField(JSONObject item) throws JSONException {
        // A missing InputDataType is treated as "T" (text).
        String type = JsonOpt.optValue(item, "InputDataType", "T");
        switch (type) {
            case "L":
                String id = JsonOpt.optValue(item, "LOVType", "");
                return new DropDownField(id);
            case "DH":
                return new DateField(true, true, true);
            // "DG" and "D" produce the same date field.
            case "DG":
            case "D":
                return new DateField(true, true, false);
            case "DFH":
                return new DateField(false, true, true);
            case "DFG":
                return new DateField(false, true, false);
            case "DPH":
                return new DateField(true, false, true);
            case "DPG":
                return new DateField(true, false, false);
            case "B":
                return new CheckBoxField();
            case "N":
            case "T":
            // Any unknown type code falls through to a text field; widths default to 0, and only
            // "N" makes it numeric.
            default:
                int min = JsonOpt.optValue(item, "MinWidth", 0);
                int max = JsonOpt.optValue(item, "MaxWidth", 0);
                TextField.Digits inputType = "N".equals(type) ? TextField.Digits.NUMERIC : TextField.Digits.TEXT;
                return new TextField(min, max, inputType);
        }
    }

    /**
     * The static helpers below forward to the instance so the anonymous listeners can reach it.
     */
    public static UUID getBillersRequestId() {
        return billersRequestId;
    }

    public static Bill.BillGroup parseBiller(OneTimeBillPaymentUseCase self, String lang, JSONObject item) throws JSONException {
        return self.buildBiller(lang, item);
    }

    public static UseCaseContext getUseCaseRunner(OneTimeBillPaymentUseCase self) {
        return self.useCaseRunner;
    }

    public static void refreshIfReady(OneTimeBillPaymentUseCase self) {
        self.notifyIfComplete();
    }

    public static List parseServices(OneTimeBillPaymentUseCase self, String lang, Bill.BillCategory type, JSONArray serviceJson, JSONObject payload) throws JSONException {
        return self.parseServiceList(lang, type, serviceJson, payload);
    }

    public static Bill.BillCategory parseBillerType(OneTimeBillPaymentUseCase self, JSONObject item) throws JSONException {
        return self.buildBillerType(item);
    }

    public static Context getContext(OneTimeBillPaymentUseCase self) {
        return self.context;
    }

    public static void linkBillerToType(OneTimeBillPaymentUseCase self, Bill.BillGroup biller) {
        self.linkBillerToTypeInstance(biller);
    }

    public static void onFetchFinished(OneTimeBillPaymentUseCase self) {
        self.dispatchServicesResult();
    }

    public static int compareBillers(Bill.BillGroup lhs, Bill.BillGroup rhs) {
        return lhs.getCode().compareTo(rhs.getCode());
    }

    /**
     * code holds the description in the saved language (BillerEnDesc or BillerArDesc) and is the
     * key that compareBillers sorts on.
     */
    public final Bill.BillGroup buildBiller(String lang, JSONObject item) throws JSONException {
        Bill.BillGroup biller = new Bill.BillGroup();
        biller.id = JsonOpt.optValue(item, "BillerId", "");
        biller.label = JsonOpt.optValue(item, "BillerEnCode", "");
        biller.title = JsonOpt.optValue(item, "Alias", "");
        biller.code = JsonOpt.optValue(item, "en".equals(lang) ? "BillerEnDesc" : "BillerArDesc", "");
        return biller;
    }

    /**
     * The category id is BillerType; its display name and icon are looked up through BillUtils
     * from that id.
     */
    public final Bill.BillCategory buildBillerType(JSONObject item) throws JSONException {
        Bill.BillCategory model = new Bill.BillCategory();
        model.id = JsonOpt.optValue(item, "BillerType", "");
        model.name = BillUtils.getBillerCategoryName(context, model.id);
        model.code = BillUtils.getBillerIconUri(context, model.id);
        return model;
    }

    /**
     * Called from the failure paths. Once every fetch has finished, with or without errors, it
     * signals at once; otherwise it defers to the completion rule in notifyIfComplete.
     */
    public final synchronized void dispatchServicesResult() {
        // allFetchesFinished is also true for an empty fetch list.
        if (allFetchesFinished()) {
            useCaseRunner.replyEmpty(servicesRequestId);
        } else {
            notifyIfComplete();
        }
    }

    /**
     * Example with three fetches: one loaded, one failed and one pending gives no reply, because
     * the counts are 1 + 1 against a size of 3; once the third loads, 2 + 1 = 3 and the runner is
     * answered. Both methods synchronize on the instance, so their checks from different callbacks
     * do not interleave.
     */
    public final synchronized void notifyIfComplete() {
        if (allFetchesLoaded() || isPartiallyLoaded()) {
            useCaseRunner.replyEmpty(servicesRequestId);
        }
    }

    /**
     * True when no tracker holds an error, including for an empty list.
     */
    public final boolean noFetchErrors() {
        for (ServiceFetch fetch : serviceFetches) {
            if (fetch.error != null) {
                return false;
            }
        }
        return true;
    }

    /**
     * A fetch counts as finished once it has loaded or holds an error.
     */
    private boolean allFetchesFinished() {
        for (ServiceFetch fetch : serviceFetches) {
            if (fetch.error == null && !fetch.loaded) {
                return false;
            }
        }
        return true;
    }

    /**
     * Ignores errors, so a fetch that loaded and then failed to parse still counts; true for an
     * empty list.
     */
    public final boolean allFetchesLoaded() {
        for (ServiceFetch fetch : serviceFetches) {
            if (!fetch.loaded) {
                return false;
            }
        }
        return true;
    }

    /**
     * A fetch with an error counts as an error even if loaded is also true; the result is true
     * only when at least one fetch succeeded and every fetch has either succeeded or failed.
     */
    public final boolean isPartiallyLoaded() {
        boolean hasLoaded = false;
        int loaded = 0;
        int errors = 0;
        for (ServiceFetch fetch : serviceFetches) {
            if (fetch.error != null) {
                errors++;
            } else if (fetch.loaded) {
                loaded++;
                hasLoaded = true;
            }
        }
        if (hasLoaded) {
            return serviceFetches.size() == loaded + errors;
        } else {
            return false;
        }

    }

    /**
     * Adds the biller to every category in billerTypes whose id matches, so biller.getCategory()
     * must already be set.
     */
    public final void linkBillerToTypeInstance(Bill.BillGroup biller) {
        for (Bill.BillCategory billerType : billerTypes) {
            if (billerType.getId().equals(biller.getCategory().getId())) {
                billerType.addBiller(biller);
            }
        }
    }
}
