/*
 * Runs the add-beneficiary flow over AddBeneficiaryUseCase: createBeneficiary lazily builds a
 * BillSource step and returns its bill, and saveBeneficiary submits it and launches a StatusCode
 * use case. Whether that use case completes or is cancelled, the beneficiary is shown in a detail
 * step whose callback undoes the flow back to the BillSource step. Both steps are created on first
 * use and kept.
 */
package app.beneficiary;

import config.AppConfig;
import app.common.Ledger;

import app.banking.StatusCode;
import app.billing.flow.BillFlowContract;
import app.payment.contract.BeneficiaryContract;
import app.beneficiary.add.AddBeneficiaryUseCase;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import navigation.Navigator;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;

public class BeneficiaryPresenter extends AddBeneficiaryUseCase {

    public BillFlowContract.BillSource view;
    public UseCaseRunner<StatusCode> useCase;

    @Inject
    public BeneficiaryPresenter(Navigator router,
                                AppConfig config,
                                UseCaseRunner<StatusCode> useCase) {
        super(router, config);

        this.useCase = useCase;
    }

    @Override
    public Beneficiary createBeneficiary(List<Country> countries, List<Ledger> ledgers) {
        // The country and ledger lists are not consulted; the beneficiary comes wholly from the
        // BillSource step's getBill.
        if(view == null) view = stepFactory.create(BillFlowContract.BillSource.class);
        return view.getBill();
    }

    @Override
    public void checkDuplicates(Beneficiary beneficiary, List<Beneficiary> beneficiaries) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void saveBeneficiary(final Beneficiary beneficiary)
            throws UndoException, InterruptedException {

        // Submitted before the use case launches, so the submit step receives the beneficiary
        // ahead of either result callback.
        submitStep.accept(beneficiary);

        useCase.launch(StatusCode.of(62), new ResultActor() {
            @Override
            public void onUseCaseCancel(Object response) {
                showBeneficiary(beneficiary);
            }

            @Override
            public void onUseCaseComplete(Object diff, Object response) {
                showBeneficiary(beneficiary);
            }
        });
        // Passes view as it stands, so createBeneficiary has to have run first to create it.
        useCaseExecutor.execute(this, view, addStepId);
    }

    public final void showBeneficiary(Beneficiary beneficiary) {
        if(confirmStep == null) confirmStep = stepFactory.create(BeneficiaryContract.BeneficiaryDetailView.class);
        confirmStep.withCallback(() -> rollback());
        confirmStep.showBeneficiary(beneficiary);
    }

    private void rollback() {
        useCaseExecutor.undoBackTo(view);
    }

    @Override
    public void showError(Exception error) {
        if(view != null) view.onError(error);
        // The executor is aborted even when no view exists to receive the error.
        useCaseExecutor.abort();
    }

    @Override
    public void onPause(StatusCode response) {
        if(view != null) view.onCancel();
    }

    @Override
    public void onResume(StatusCode response) {
        if(view != null) view.onSuccess();
    }
}
