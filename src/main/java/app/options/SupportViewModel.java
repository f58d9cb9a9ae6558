/*
 * Exposes two support phone strings as LiveData, each created lazily on first request.
 */
package app.options;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class SupportViewModel extends ViewModel {

    public MutableLiveData<String> supportPhone;
    public MutableLiveData<String> tollFreeNumber;

    public MutableLiveData<String> getSupportPhone() {

        if (supportPhone == null) {
            supportPhone = new MutableLiveData<>();
        }

        // The value is set again on every call, so each getter also re-notifies current observers.
        // setValue must run on the main thread.
        supportPhone.setValue("+000 000 000 000");
        return supportPhone;
    }

    public MutableLiveData<String> getTollFreeNumber() {

        if (tollFreeNumber == null) {
            tollFreeNumber = new MutableLiveData<>();
        }

        tollFreeNumber.setValue("8000000000");
        return tollFreeNumber;
    }
}
