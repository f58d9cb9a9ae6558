/*
 * Backs the success screen that ends either a registration or a password change. The flow
 * registers through one of the two listener setters and then calls the matching state method,
 * which posts that flow's success string into the message. onEnter assigns the session manager as
 * the navigator, and handleTitleIntent uses that navigator. onDoneClicked tells each listener that
 * is set.
 */
package reset;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import app.core.AppState;
import app.nav.ProfileContracts;
import app.nav.TransferContracts;

/**
 * Last screen of a registration (profile edit step) or of a password change (transfer step): shows
 * what was done and hands Done (or back) on to the flow, which then goes on to login.
 */
public class ResetSuccessViewModel extends BaseViewModel
        implements ProfileContracts.ProfileEditView, TransferContracts.TransferStepView {

    /**
     * Null until getMessage first creates it.
     */
    public MutableLiveData<String> message;
    /**
     * Either listener may stay null. Only the listeners that are set hear about Done.
     */
    public ProfileContracts.ProfileEditView.ProfileEditListener profileEditListener;
    public TransferContracts.TransferStepView.TransferStepListener transferStepListener;

    public ResetSuccessViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }

    @Override
    public void onEnter() {
        navigator = AppState.getComponent().getSessionManager();
    }

    @Override
    public void handleTitleIntent(Object sender, Intent intent) {
        super.handleTitleIntent(sender, intent);
        // Runs after the base handling and binds this view model under the sender, so the waiting
        // flow can go on with it as its step.
        navigator.bind(sender, this);
    }

    @Override
    public void setProfileEditState(boolean isSubmitting, boolean isError) {
        // postValue lets this run off the main thread. Both flags are ignored, so every call posts
        // the same message.
        getMessage().postValue(getAppContext().getString(R.string.registration_success_message));
    }

    @Override
    public ProfileContracts.ProfileEditView setProfileEditListener(ProfileEditListener listener) {
        this.profileEditListener = listener;
        // Returning this lets the flow chain the setter.
        return this;
    }

    @Override
    public void setTransferStepState(boolean isSubmitting, boolean isError) {
        getMessage().postValue(getAppContext().getString(R.string.password_changed_message));
    }

    @Override
    public TransferContracts.TransferStepView setTransferStepListener(TransferStepListener listener) {
        this.transferStepListener = listener;
        return this;
    }

    /**
     * If both listeners are set, both are called, with the profile listener first.
     */
    public void onDoneClicked() {
        if (profileEditListener != null) {
            profileEditListener.onProfileEditDone();
        }
        if (transferStepListener != null) {
            transferStepListener.onTransferStepDone();
        }
    }
}
