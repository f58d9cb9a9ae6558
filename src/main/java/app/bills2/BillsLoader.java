/*
 * Loads the user's bill associations with a GetBillsRequest and turns each JSON entry into a Bill
 * stored in the shared AccountRegistry list. loadBeneficiaries takes the attached status item off
 * the view and runs the request through the use-case context under BILLS_TASK_ID. It then blocks
 * until the response listener replies with either the rebuilt list or an exception. The item is
 * put back on the view in every outcome. attach must run first, because loadBeneficiaries and the
 * listener read item and useCase, and getBeneficiaries hands out a copy of the registry list.
 */
package app.bills2;

import config.AppConfig;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;
import app.json.JsonOpt;
import app.model2.Slot;
import app.mvp.ItemAdapter;
import app.util2.BillUtils;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.billers.GetBillsRequest;
import com.bridenix.model.Moi;
import com.bridenix.model.TextField;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Step;

import lib.ibm.model.Bill;
import lib.ibm.uc.LoadBeneficiaries;
import lib.ibm.uc.ManagerException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

public class BillsLoader implements LoadBeneficiaries.BeneficiarySource<StatusCode, Bill> {

    /**
     * Task key used by runAndWait and by every replyTo in the listener; a reply must carry this
     * same UUID for the waiting call to resume.
     */
    public static final UUID BILLS_TASK_ID =
            UuidStore.getOrCreateUuid(10, BillsLoader.class);

    /**
     * Shared registry whose bills list is cleared and refilled on each successful response, and
     * which getBeneficiaries copies from.
     */
    public AccountRegistry bills;
    public final Context context;
    public AppConfig userPrefs;
    public ItemAdapter<StatusCode> view;

    public UseCaseContext useCase;
    public StatusCode item;

    @Inject
    public BillsLoader(AccountRegistry bills,
                       Context context,
                       AppConfig userPrefs,
                       ItemAdapter<StatusCode> view) {
        this.bills = bills;
        this.context = context;
        this.userPrefs = userPrefs;
        this.view = view;
    }

    /**
     * Stores the status item and use-case context that loadBeneficiaries and its listener use
     * later, so this must be called before any load.
     */
    @Override
    public void attach(StatusCode beneficiary, UseCaseContext useCase) {
        item = beneficiary;
        this.useCase = useCase;
    }

    @Override
    public void onDestroy(StatusCode beneficiary) {

    }

    @Override
    public void onClosed(Step close, boolean isNext) {

    }

    @Override
    public void loadBeneficiaries()
            throws ManagerException, UndoException, InterruptedException {

        // The item stays off the view while the request is in flight; the finally block below adds
        // it back whether the load succeeds or fails.
        view.removeItem(item);

        try {
            // The listener ends every response with exactly one replyTo on BILLS_TASK_ID, carrying
            // either the filled list or the exception, and that reply is what unblocks runAndWait.
            GetBillsRequest request =
                    new GetBillsRequest(new ResponseListener() {

                        @Override
                        public void onError(Exception e) {
                            useCase.replyTo(BILLS_TASK_ID, e);
                        }

                        @Override
                        public void onSuccess(int tag, JSONObject o) {

                            try {
                                // Clearing first makes a reload replace the previous bills rather
                                // than append to them; if parsing throws partway, the registry
                                // keeps only the entries added before the failure.
                                bills.bills.clear();

                                // A response without associationsList falls back to an empty
                                // array, so the reply is an empty list.
                                JSONArray array = JsonOpt.optValue(o, "associationsList", new JSONArray());

                                for (int i = 0; i < array.length(); i++) {

                                    JSONObject data = (JSONObject) array.get(i);

                                    Bill.BillCategory category = new Bill.BillCategory();
                                    category.id = JsonOpt.optValue(data, "BillerType", "");
                                    // The display name is looked up from the biller type through
                                    // BillUtils using the context.
                                    category.name = BillUtils.getBillerCategoryName(context, category.id);
                                    category.code = category.id;

                                    // category.code holds the biller type while createBill compares
                                    // that code with "7", and is then set to the icon URI.
                                    Bill bill = createBill(category);
                                    category.code = BillUtils.getBillerIconUri(context, category.id);
                                    bill.setAssociationId(JsonOpt.optValue(data, "associationID", ""));

                                    bill.setCategory(category);

                                    Bill.BillGroup group = new Bill.BillGroup();
                                    group.id = JsonOpt.optValue(data, "billerID", "");
                                    group.code = JsonOpt.optValue(data, "billerName", "");
                                    // AggregFlg defaults to "N", which sends an entry without the
                                    // flag down the non-aggregated branch below.
                                    group.subtitle = JsonOpt.optValue(data, "AggregFlg", "N");
                                    bill.setGroup(group);

                                    Bill.Service service = new Bill.Service();
                                    service.description = JsonOpt.optValue(data, "serviceName", "");
                                    service.reference = JsonOpt.optValue(data, "PmtTypeDesc", "");

                                    // For aggregated billers, "1" is checked before "0", so
                                    // TypeOfPmt "10" gives POST, "0" gives PRE, and an empty or
                                    // other value gives AGGRE; the flag match ignores case.
                                    if (bill.getGroup().getSubtitle().equalsIgnoreCase("Y")) {

                                        String value = JsonOpt.optValue(data, "TypeOfPmt", "");
                                        if(value.contains("1")){
                                            service.paymentType = Bill.Service.PaymentType.POST;
                                        }else if(value.contains("0")){
                                            service.paymentType = Bill.Service.PaymentType.PRE;
                                        }else{
                                            service.paymentType = Bill.Service.PaymentType.AGGRE;
                                        }

                                    } else {

                                        // For non-aggregated billers, a TypeOfPmt that contains
                                        // "1" or is empty gives POST and any other value gives
                                        // PRE, e.g. "" is POST and "0" is PRE.
                                        if (JsonOpt.optValue(data, "TypeOfPmt", "").contains("1")
                                                || JsonOpt.optValue(data, "TypeOfPmt", "").equals("")) {
                                            service.paymentType = Bill.Service.PaymentType.POST;
                                        } else {
                                            service.paymentType = Bill.Service.PaymentType.PRE;
                                        }
                                    }

                                    service.shortName = JsonOpt.optValue(data, "PmtTypeCode", "");
                                    service.title = JsonOpt.optValue(data, "BillIdType", "0");
                                    service.code = JsonOpt.optValue(data, "AmtLOVType", "");

                                    bill.setService(service);

                                    // The VAT percentage is read only when ApplyVAT is exactly
                                    // "Y", a case-sensitive check unlike AggregFlg; otherwise
                                    // service.amount keeps its default.
                                    boolean applyVat = "Y".equals(JsonOpt.optValue(data, "ApplyVAT", ""));

                                    if (applyVat) {
                                        service.amount = JsonOpt.optValue(data, "VATPercen", 0D);
                                    }

                                    bill.setAlias(JsonOpt.optValue(data, "alias", ""));

                                    // Field 0 gets a text slot holding the bill's id.
                                    Slot<String> sourceName = new TextField();
                                    sourceName.value = bill.getId();
                                    bill.setField(0, sourceName);

                                    bill.setBillingAccount(JsonOpt.optValue(data, "billingAccount", ""));
                                    // When the entry has no currency, the currency from the user
                                    // configuration is used instead.
                                    bill.setCurrency(JsonOpt.optCurrency(data, "currency", userPrefs.getCurrency()));
                                    bill.setFavourite(JsonOpt.optValue(data, "favourite", false));

                                    bills.bills.add(bill);
                                }

                                // The reply carries the registry list itself, not a copy.
                                useCase.replyTo(BILLS_TASK_ID, bills.bills);

                            } catch (JSONException e) {
                                useCase.replyTo(BILLS_TASK_ID, e);
                            }
                        }
                    });

            // Blocks until the listener replies; an ExecutionException from the wait is rethrown
            // wrapped in ManagerException.
            useCase.runAndWait(this, BILLS_TASK_ID, request::execute);

        } catch (ExecutionException e) {
            throw new ManagerException(e);

        } finally {
            view.addItem(item);
        }
    }

    /**
     * Returns a Moi when the category code equals "7" and a plain Bill otherwise; the
     * literal-first equals also turns a null code into a plain Bill.
     */
    public final Bill createBill(Bill.BillCategory category) {
        if ("7".equals(category.getCode())) {
            return new Moi();
        } else {
            return new Bill();
        }
    }

    @Override
    public List<Bill> getBeneficiaries() {
        // A new list is returned, so callers cannot change bills.bills through it, though the Bill
        // objects are shared.
        return new ArrayList<>(bills.bills);
    }

    @Override
    public void onStateChanged(StatusCode beneficiary) {

    }
}
