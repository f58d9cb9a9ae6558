/*
 * Holds title, message and error text for a screen as LiveData. Each one is created on the first
 * call to its getter and then kept for the life of the view model.
 */
package solrotix;

import androidx.annotation.NonNull;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

public class SolroTixViewModel extends BaseViewModel {

    /**
     * These fields are public and created lazily, so reading one directly before its matching
     * getter has run yields null.
     */
    public MutableLiveData<String> titleLiveData;
    public MutableLiveData<String> messageLiveData;
    public MutableLiveData<String> errorLiveData;

    public SolroTixViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getTitleLiveData() {
        if (titleLiveData == null)
            titleLiveData =  new MutableLiveData<>();
        return titleLiveData;
    }

    public MutableLiveData<String> getMessageLiveData() {
        if (messageLiveData == null)
            messageLiveData =  new MutableLiveData<>();
        return messageLiveData;
    }

    public MutableLiveData<String> getErrorLiveData() {
        if (errorLiveData == null)
            errorLiveData =  new MutableLiveData<>();
        return errorLiveData;
    }

}
