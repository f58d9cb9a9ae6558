/*
 * Drives the add-bill screens for the bill-payment flow and also serves as the flow's step
 * adapter. createBeneficiary opens the bill-source step and takes its bill. saveBeneficiary
 * launches the add use case, shows the confirmation on either outcome, and then waits on
 * confirmStepId. The confirmation's callback replies on that same id. addItem, removeItem and
 * showError pass outcomes on to the bill-source step once it exists.
 */
package app.billpayment2;

import app.banking.StatusCode;

import app.beneficiary.add.AddBeneficiaryUseCase;

import app.billing.flow.BillFlowContract;

import config.AppConfig;
import app.common.Ledger;

import navigation.Navigator;

import app.payment.contract.BeneficiaryContract;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.Country;

public class BeneficiaryPresenter extends AddBeneficiaryUseCase {

    public UseCaseRunner<StatusCode> useCase;
    public BillFlowContract.BillSource beneficiarySource;

    @Inject
    public BeneficiaryPresenter(Navigator navigator, AppConfig ai, UseCaseRunner<StatusCode> useCase) {
        super(navigator, ai);
        this.useCase = useCase;
    }

    @Override
    public Beneficiary createBeneficiary(List<Country> countries, List<Ledger> accounts) {
        // The step is created only on first use and reused afterwards. The countries and accounts
        // arguments play no part in the result.
        if (beneficiarySource == null) {
            beneficiarySource = (BillFlowContract.BillSource) stepFactory.create(BillFlowContract.BillSource.class);
        }
        return beneficiarySource.getBill();
    }

    @Override
    public void checkDuplicates(Beneficiary beneficiary, List<Beneficiary> added) {

    }

    @Override
    public void saveBeneficiary(final lib.ibm.model.Beneficiary beneficiary) throws UndoException, InterruptedException {
        // Both cancel and complete lead to the same confirmation screen for the beneficiary passed
        // in.
        useCase.launch(StatusCode.of(1015), new ResultActor() {
            @Override
            public void onUseCaseCancel(Object step) {
                onBeneficiarySelected(BeneficiaryPresenter.this, beneficiary);
            }

            @Override
            public void onUseCaseComplete(Object exception, Object step) {
                onBeneficiarySelected(BeneficiaryPresenter.this, beneficiary);
            }

        });
        // This wait and cancelRequest both use confirmStepId, so a reply from the confirmation
        // callback is what this wait is keyed on.
        useCaseExecutor.waitForStepOutcome(BeneficiaryPresenter.this, beneficiarySource, AddBeneficiaryUseCase.confirmStepId);
    }

    public static void onBeneficiarySelected(BeneficiaryPresenter beneficiaryPresenter, lib.ibm.model.Beneficiary beneficiary) {
        beneficiaryPresenter.showConfirmation(beneficiary);
    }

    @Override
    public void showError(Exception e) {
        if (beneficiarySource != null) {
            beneficiarySource.onError(e);
        }
        // The executor is aborted even when no bill-source step was ever created.
        useCaseExecutor.abort();
    }

    @Override
    public void addItem(StatusCode actorStep) {
        if (beneficiarySource != null) {
            // Before the bill-source step exists, this and removeItem have no effect.
            beneficiarySource.onCancel();
        }
    }

    @Override
    public void removeItem(StatusCode actorStep) {
        if (beneficiarySource != null) {
            beneficiarySource.onSuccess();
        }
    }

    public final void showConfirmation(final Beneficiary beneficiary) {
        // The detail view is created once, but its callback is set again on every call, so the
        // latest call's callback is the one in effect.
        if (confirmStep == null) {
            confirmStep = (BeneficiaryContract.BeneficiaryDetailView) stepFactory.create(BeneficiaryContract.BeneficiaryDetailView.class);
        }
        confirmStep.withCallback(() -> {
            // Confirming hands AddBeneficiaryUseCase.confirmStepId to useCaseExecutor.h.
            cancelRequest();
        });
        confirmStep.showBeneficiary(beneficiary);
    }

    private void cancelRequest() {
        useCaseExecutor.replyEmpty(AddBeneficiaryUseCase.confirmStepId);
    }

}
