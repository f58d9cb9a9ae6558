/*
 * Deletes a beneficiary through a ManageBeneficiaryRequest and then from the local registry,
 * starting from the entry point addBeneficiary. addBeneficiary brackets the work with the
 * controller's removeItem and addItem hooks and hands deleteBeneficiary to the runner under
 * USE_CASE_ID. The request's listener answers that same ID with an empty reply on success or a
 * ManagerException on error. initialize must supply step and runner before any of this.
 */
package app.beneficiary.usecase2;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.banking.UuidStore;
import navigation.Step;
import app.mvp.ItemAdapter;

import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.beneficiary.ManageBeneficiaryRequest;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.UUID;
import java.util.concurrent.ExecutionException;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.BeneficiaryUseCase;
import lib.ibm.uc.ManagerException;

import org.json.JSONObject;

public class DeleteBeneficiaryUseCase<B extends Beneficiary> implements BeneficiaryUseCase.BeneficiaryGateway<StatusCode, B> {

    public static final UUID USE_CASE_ID = UuidStore.getOrCreateUuid(1, DeleteBeneficiaryUseCase.class);

    /**
     * Its beneficiaries collection loses the entry only after the request reports success.
     */
    public AccountRegistry beneficiaryStore;
    public ItemAdapter<StatusCode> stepController;
    public StatusCode step;
    public UseCaseContext runner;

    @Inject
    public DeleteBeneficiaryUseCase(AccountRegistry beneficiaryStore, ItemAdapter<StatusCode> stepController) {
        this.beneficiaryStore = beneficiaryStore;
        this.stepController = stepController;
    }

    /**
     * Returns right after starting the request; the outcome arrives later through the listener.
     */
    private void deleteBeneficiary(final Beneficiary beneficiary) {

        final ResponseListener listener = new ResponseListener() {
            @Override
            public void onSuccess(int status, JSONObject response) {
                // Local removal follows a successful response, so a failed request leaves the
                // registry unchanged.
                beneficiaryStore.beneficiaries.remove(beneficiary);
                runner.replyEmpty(USE_CASE_ID);
            }

            @Override
            public void onError(Exception error) {
                // Wrapping keeps the failure typed as ManagerException for whoever waits on this
                // ID.
                runner.replyTo(USE_CASE_ID, new ManagerException(error));
            }
        };

        final ManageBeneficiaryRequest request = new ManageBeneficiaryRequest(beneficiary.getId(), "DLT", beneficiary.getName(), beneficiary.getReference(), beneficiary.getNickname(), beneficiary.isPending(), listener);
        request.execute();
    }

    @Override
    public void addBeneficiary(B beneficiary) throws InterruptedException, ManagerException, UndoException {
        // The step hooks bracket the request, also when it fails
        try {
            stepController.removeItem(step);
            // The lambda starts the request; an ExecutionException from the runner is rethrown as
            // ManagerException.
            runner.runAndWait(this, USE_CASE_ID, () -> deleteBeneficiary(beneficiary));
        } catch (ExecutionException e) {
            throw new ManagerException(e);
        } finally {
            stepController.addItem(step);
        }
    }

    @Override
    public void initialize(StatusCode step, UseCaseContext runner) {
        this.step = step;
        this.runner = runner;
    }

    @Override
    public void onStepCancelled(StatusCode step) {

    }

    @Override
    public void onStepEnded(StatusCode step) {

    }

    @Override
    public void onCompleted(Step step, boolean success) {

    }
}
