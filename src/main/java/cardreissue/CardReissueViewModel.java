package cardreissue;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.bridenix.ui.base.BaseViewModel;

/**
 * The card re-issue result screen: the message it shows and Done, which ends the step and closes
 * the screen.
 */
public class CardReissueViewModel extends BaseViewModel {

    public MutableLiveData<String> message;

    public CardReissueViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getMessage() {
        if (message == null) {
            message = new MutableLiveData<>();
        }
        return message;
    }

    public void onDoneClicked() {
        finishStep();
        closeActivity();
    }
}
