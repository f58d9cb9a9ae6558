/*
 * Runs a complaint or request flow. It loads request types, then picks a ticket, category and
 * topic either from fixed codes or from the user, and finally validates, saves and sends the
 * selection. Whether the customer has a street decides three things: the argument to
 * loadComplaints, whether the fixed-code branches can run, and whether a submission or an update
 * is created. The service supplies data and performs submissions, the callback drives the screen,
 * and the saver validates the chosen topic. A validation error leads to retry, while a management
 * error leads to abort.
 */
package app.usecase2;

import app.component.ComponentHolder;
import app.model5.CmsCategory;
import app.model5.CmsRequestType;
import app.model5.LocalizedItem;
import app.model5.TypeList;
import app.model5.ValueItem;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseCallback;
import com.morkim.tectonic.usecase.UseCaseService;

import ae.selmelor.digitalksa.model.cms.CmsTopic;
import ae.selmelor.digitalksa.uc.ComplaintManagementException;

import java.util.ArrayList;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.Customer;
import lib.ibm.uc.BaseUseCase;
import lib.ibm.uc.ValidationException;

import org.apache.commons.lang3.StringUtils;

public class ComplaintUseCase extends BaseUseCase<Void> {

    @Inject
    public ComplaintService complaintService;

    @Inject
    public ComplaintSaver complaintSaver;

    @Inject
    public ComplaintCallback callback;

    /**
     * execute reads this only once, for its street.
     */
    @Inject
    public Customer model;

    @Override
    public void execute() throws InterruptedException, UndoException {
        // A null street gives false. For example, a customer with no street skips all three
        // fixed-code branches below and ends with createUpdate.
        boolean hasStreet = null != model.getStreet();
        try {
            TypeList result = complaintService.loadComplaints(hasStreet);
            // The cast needs getTypes() to return an ArrayList at runtime; otherwise a
            // ClassCastException is thrown before any branch runs.
            ArrayList<CmsRequestType> complaints = (ArrayList<CmsRequestType>) result.getTypes();
            CmsRequestType selectedTicket = null;
            CmsCategory selectedCategory = null;
            CmsTopic selectedRecord = null;
            // Branches are tested in the order failed, cached, ready, so a result that is both
            // failed and cached takes only this first one, and each branch needs hasStreet. This
            // path uses code 58 and asks the user for the topic without submitting it.
            if (result.isFailed() && hasStreet) {
                selectedTicket = complaintService.getTicketType("ServiceRequest");
                selectedCategory = complaintService.getComplaintByCode("58");
                selectedRecord = callback.toRecord(selectedCategory);
            } else if (result.isCached() && hasStreet) {
                selectedTicket = complaintService.getTicketType("ServiceRequest");
                selectedCategory = complaintService.getComplaintByCode("52");
                selectedRecord = complaintService.getRecordByCode("54");
                complaintService.submitRecord(selectedRecord);
                String record = complaintService.getRecordId(selectedRecord);
                if (StringUtils.isNotEmpty(record)) {
                    callback.showMessage(record);
                    abort();
                }
            } else if (result.isReady() && hasStreet) {
                selectedTicket = complaintService.getTicketType("ServiceRequest");
                selectedCategory = complaintService.getComplaintByCode("52");
                selectedRecord = complaintService.getRecordByCode("57");
                complaintService.submitRecord(selectedRecord);
                String record = complaintService.getRecordId(selectedRecord);
                if (StringUtils.isNotEmpty(record)) {
                    callback.showMessage(record);
                    abort();
                }
            } else {
                // This branch is reached when no fixed-code branch applies, which includes every
                // case without a street; the user picks the ticket from the loaded list.
                selectedTicket = this.callback.selectTicket(complaints, hasStreet);
                // A Suggestion ticket takes its first category and that category's first topic,
                // and skips the submit and record id check below.
                if (selectedTicket.getRequestType().equals("Suggestion")) {
                    selectedCategory = selectedTicket.getCategories().get(0);
                    selectedRecord = selectedCategory.getTopics().get(0);
                } else {
                    selectedCategory = this.callback.resolveComplaint(selectedTicket);
                    if (complaintService.isSuggestion(selectedCategory)) {
                        selectedRecord = selectedCategory.getTopics().get(0);
                    } else {
                        // A category with id 3 is swapped for its parent before the user chooses a
                        // topic, so the topic comes from the parent category.
                        if (selectedCategory.getCategoryId().equals("3")) {
                            selectedCategory = complaintService.resolveParent(selectedCategory);
                        }
                        selectedRecord = this.callback.toRecord(selectedCategory);
                    }
                    // This runs for both non-Suggestion paths, including the one where
                    // isSuggestion picked the first topic.
                    complaintService.submitRecord(selectedRecord);

                    String record = complaintService.getRecordId(selectedRecord);
                    if (StringUtils.isNotEmpty(record)) {
                        callback.showMessage(record);
                        abort();
                    }
                }
            }
            // This is checked after every branch: a category whose id is 58 has its topic replaced
            // by the service's refreshed copy before binding.
            if (selectedCategory.getCategoryId().equals("58")) {
                selectedRecord = complaintService.refreshRecord(selectedRecord);
            }
            // The topic is bound to the view before saveRecord validates it. If that throws
            // ValidationException, no submission or update is created.
            callback.bindRecord(selectedRecord);
            complaintSaver.saveRecord(selectedRecord);
            // With a street, the selection is sent as a new submission; without one, it is sent as
            // an update. The returned item goes to showResult.
            LocalizedItem response = hasStreet ?
                    this.complaintService.createSubmission(selectedTicket, selectedCategory, selectedRecord) :
                    this.complaintService.createUpdate(selectedTicket, selectedCategory, selectedRecord);
            callback.showResult(response);
        } catch (ValidationException ex) {
            // The refused fields are shown on the form; the flow runs again and waits for it corrected.
            this.callback.onError(ex);
            retry();
        } catch (ComplaintManagementException ex) {
            // InterruptedException and UndoException are not caught and propagate from execute; a
            // management failure is reported and then abort is called.
            this.callback.onError(ex);
            abort();
        }
    }

    /**
     * Runs the base class's injection first, then the analytics component fills this class's
     * injected fields.
     */
    @Override
    public void injectDependencies() {
        super.injectDependencies();
        ComponentHolder.analytics.inject(this);
    }

    /**
     * Adds the saver and the service to the given set; the callback is added separately in
     * registerViews.
     */
    @Override
    public void registerServices(Set<UseCaseService> services) {
        services.add(complaintSaver);
        services.add(complaintService);
    }

    @Override
    public void registerViews(Set<com.morkim.tectonic.usecase.PrimaryActor> callbacks) {
        super.registerViews(callbacks);
        callbacks.add(callback);
    }

    /**
     * The lookups by code declare no checked exceptions. Loading, submitting, refreshing,
     * resolving and creating can throw ComplaintManagementException, InterruptedException or
     * UndoException.
     */
    public interface ComplaintService<E> extends UseCaseService<E> {
        TypeList loadComplaints(boolean hasStreet) throws InterruptedException, UndoException, ComplaintManagementException;

        CmsTopic refreshRecord(CmsTopic topic) throws InterruptedException, UndoException, ComplaintManagementException;

        CmsRequestType getTicketType(String value);

        CmsCategory getComplaintByCode(String value);

        CmsTopic getRecordByCode(String value);

        void submitRecord(CmsTopic topic) throws InterruptedException, UndoException, ComplaintManagementException;

        String getRecordId(CmsTopic topic) throws InterruptedException, UndoException, ComplaintManagementException;

        CmsCategory resolveParent(CmsCategory category) throws InterruptedException, UndoException, ComplaintManagementException;

        LocalizedItem createSubmission(CmsRequestType type, CmsCategory category, CmsTopic record) throws InterruptedException, UndoException, ComplaintManagementException;

        String getCustomerId();

        boolean isSuggestion(CmsCategory category);

        ArrayList<ValueItem> findComplaints(String idNumber) throws InterruptedException, UndoException, ComplaintManagementException;

        LocalizedItem createUpdate(CmsRequestType type, CmsCategory category, CmsTopic record) throws InterruptedException, UndoException, ComplaintManagementException;
    }

    public interface ComplaintSaver<E> extends UseCaseService<E> {
        void saveRecord(CmsTopic record) throws ValidationException;
    }

    /**
     * These are the screen-side steps of the flow; every one can throw UndoException or
     * InterruptedException, which execute lets propagate.
     */
    public interface ComplaintCallback<E> extends UseCaseCallback<E> {
        void showMessage(String message) throws UndoException, InterruptedException;

        void bindRecord(CmsTopic selectedRecord) throws InterruptedException, UndoException;

        void showResult(LocalizedItem response) throws InterruptedException, UndoException;

        void onError(Exception ex) throws UndoException, InterruptedException;

        CmsTopic toRecord(CmsCategory category) throws InterruptedException, UndoException;

        CmsCategory resolveComplaint(CmsRequestType selectedTicket) throws InterruptedException, UndoException;

        CmsRequestType selectTicket(ArrayList complaints, boolean hasStreet) throws InterruptedException, UndoException;
    }
}
