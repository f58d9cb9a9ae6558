/*
 * Keeps a beneficiary data source and a beneficiary list view, and passes use case callbacks on to
 * that view. attach stores the request code and use case context, and gets a missing source or
 * view from the injected Navigator. onPaused and onDismissed drop both references through clear.
 * So attach must run again before any callback that touches the view or the source. showError
 * reports the failure, resets the use case and then replays the stored request through addItem.
 */
package app.beneficiary8;

import app.banking.StatusCode;
import navigation.Navigator;
import navigation.Step;
import app.mvp.BeneficiarySaveUseCase;
import app.mvp.ItemAdapter;
import app.nav.BeneficiaryContracts;

import com.morkim.tectonic.usecase.UseCaseContext;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;

public class BeneficiaryPresenter implements BeneficiarySaveUseCase.BeneficiarySaveView, ItemAdapter<StatusCode> {

    /**
     * Both beneficiaryData and view are null until attach and again after clear, so each view
     * callback here depends on a prior attach.
     */
    public BeneficiaryContracts.BeneficiarySource beneficiaryData;
    public BeneficiaryContracts.BeneficiaryListView view;
    public StatusCode request;
    public UseCaseContext useCase;

    public final Navigator factory;

    @Inject
    public BeneficiaryPresenter(Navigator factory) {
        this.factory = factory;
    }

    @Override
    public void removeItem(StatusCode requestCode) {
        // The request code is ignored, and every removal is reported to the view as a success.
        view.onSuccess();
    }

    @Override
    public void showError(Exception e) {
        // The steps run in order: notify the view, reset the use case, then replay the last
        // request code from attach through addItem, which here only calls view.onCancel.
        view.onError(e);
        useCase.reset();
        addItem(request);
    }

    @Override
    public void onDismissed(StatusCode requestCode) {
        clear();
    }

    public final void clear() {
        beneficiaryData = null;
        view = null;
    }

    @Override
    public void onPaused(StatusCode requestCode) {
        clear();
    }

    @Override
    public void addItem(StatusCode requestCode) {
        view.onCancel();
    }

    @Override
    public Beneficiary getBeneficiary() {
        return beneficiaryData.getBeneficiary();
    }

    @Override
    public void showBeneficiary(Beneficiary result) {
        view.addBeneficiary(result);
    }

    @Override
    public void attach(StatusCode code, UseCaseContext executor) {
        this.request = code;
        this.useCase = executor;
        // A source or view that survives from an earlier attach is kept, and only references
        // nulled by clear are rebuilt.
        if (beneficiaryData == null) {
            beneficiaryData = factory.create(BeneficiaryContracts.BeneficiarySource.class);
        }
        if (view == null) {
            view = factory.create(BeneficiaryContracts.BeneficiaryListView.class);
            // Only a newly created view gets the current beneficiary, and the null check above
            // ensures beneficiaryData exists by this point.
            view.removeBeneficiary(beneficiaryData.getBeneficiary());
        }
    }

    @Override
    public void insertItem(StatusCode requestCode, int progress) {

    }

    @Override
    public void onAction(Step step, boolean start) {

    }
}
