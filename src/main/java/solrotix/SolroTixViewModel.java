package solrotix;

import annotations.l0_2;

import android.app.Application;

import androidx.lifecycle.s_2;

import com.bridenix.ui.base.BaseViewModel;

/**
 * Holds the title, message and error text for the top-up screen; each holder is created on the
 * first getter call.
 */
public class SolroTixViewModel extends BaseViewModel {

    public s_2<String> titleLiveData;
    public s_2<String> messageLiveData;
    public s_2<String> errorLiveData;

    public SolroTixViewModel(@l0_2 Application application) {
        super(application);
    }

    public s_2<String> getTitleLiveData() {
        // The field is null until a getter runs, so observers should go through the getters.
        if (titleLiveData == null)
            titleLiveData =  new s_2<>();
        return titleLiveData;
    }

    public s_2<String> getMessageLiveData() {
        if (messageLiveData == null)
            messageLiveData =  new s_2<>();
        return messageLiveData;
    }

    public s_2<String> getErrorLiveData() {
        if (errorLiveData == null)
            errorLiveData =  new s_2<>();
        return errorLiveData;
    }

}
