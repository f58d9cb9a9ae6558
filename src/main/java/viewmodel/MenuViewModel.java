package viewmodel;

import androidx.annotation.NonNull;

import android.app.Application;

import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.n_2;

import app.banking.StatusCode;
import app.component.ComponentHolder;

/**
 * The transfer menu (the home screen's action button). Each entry starts its flow by status code,
 * like the other KSA screens; the flows open their own screens: beneficiaries (code 12, the list
 * and details with history), transfer money (26, beneficiary or own account, amount, confirm,
 * result), bills (42) and the SADAD aggregator (1013).
 */
public class MenuViewModel extends BaseViewModel {

    public n_2<StatusCode> useCase;

    public MenuViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onEnter() {
        useCase = ComponentHolder.component.getStatusUseCase();
    }

    public void openBeneficiaries() {
        useCase.k2(StatusCode.of(12));
    }

    public void openTransferMoney() {
        useCase.k2(StatusCode.of(26));
    }

    public void openBills() {
        useCase.k2(StatusCode.of(42));
    }

    public void openSadad() {
        useCase.k2(StatusCode.of(1013));
    }
}
