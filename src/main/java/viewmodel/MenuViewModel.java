package viewmodel;

import androidx.annotation.NonNull;

import android.app.Application;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import app.banking.StatusCode;
import app.component.ComponentHolder;
import app.core.AppState;
import app.inject.CallbackRegistry;

/**
 * The transfer menu (the home screen's action button). Each entry starts its flow by status code,
 * like the other KSA screens; the flows open their own screens: beneficiaries (code 31, the list
 * use case with the app.beneficiaries wiring: BeneficiariesActivity), transfer money (32, the same
 * list use case with the app.di.transfer wiring: TransferBeneficiariesActivity, whose row runs 41),
 * bills (31 with the app.di.bills wiring: BillsActivity, whose add button runs 42) and the SADAD
 * aggregator (1013).
 */
public class MenuViewModel extends BaseViewModel {

    public UseCaseRunner<StatusCode> useCase;

    public MenuViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onEnter() {
        useCase = ComponentHolder.component.getStatusUseCase();
    }

    public void openBeneficiaries() {
        CallbackRegistry.setRecordListener(app.beneficiaries.DaggerBeneficiariesComponent.builder()
                .setComponent(AppState.newActivityComponent()).build());
        useCase.launch(StatusCode.of(31));
    }

    public void openTransferMoney() {
        CallbackRegistry.setRecordListener(app.di.transfer.TransferComponentImpl.builder()
                .appComponent(AppState.newActivityComponent()).build());
        useCase.launch(StatusCode.of(32));
    }

    public void openBills() {
        CallbackRegistry.setRecordListener(app.di.bills.BillsComponentImpl.newBuilder()
                .setDependency(AppState.newActivityComponent()).setModule(new app.di.bills.BillsModule()).build());
        useCase.launch(StatusCode.of(31));
    }

    public void openSadad() {
        useCase.launch(StatusCode.of(1013));
    }
}
