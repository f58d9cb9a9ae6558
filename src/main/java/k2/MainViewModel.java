package k2;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import lib.ibm.model.Customer;

/**
 * The KSA home screen's view model: the fee and customer streams are the base's balance and
 * account streams; the panel and reset streams drive the menu button and the tab reset.
 */
public class MainViewModel extends com.bridenix.ui.main.MainViewModel {

    public final MutableLiveData<Boolean> panelVisibleLiveData = new MutableLiveData<>();
    public final MutableLiveData<Void> resetLiveData = new MutableLiveData<>();

    public MainViewModel(@NonNull Application application) {
        super(application);
    }

    /** A new home screen has no tab yet: the reset stream shows the first one (accounts). */
    @Override
    public void onEnter() {
        resetLiveData.setValue(null);
    }

    public MutableLiveData<Double> getFeeLiveData() {
        return getBalanceLiveData();
    }

    public MutableLiveData<Customer> getCustomerLiveData() {
        return getAccountLiveData();
    }

    public MutableLiveData<Boolean> getPanelVisibleLiveData() {
        return panelVisibleLiveData;
    }

    public MutableLiveData<Void> getResetLiveData() {
        return resetLiveData;
    }
}
