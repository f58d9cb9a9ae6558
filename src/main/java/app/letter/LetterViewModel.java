/*
 * Presents a letter download. The screen calls confirm to forward the request to the registered
 * download listener, and showDownloadResult posts the result's label, value and title into the
 * status, reference and tnt LiveData. onEnter injects dependencies from the shared component, and
 * both intent handlers bind this view model to the navigator under the given tag. Use case
 * completion and cancellation are ignored.
 */
package app.letter;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.CodedLabel;
import android.app.Application;
import android.content.Intent;
import androidx.lifecycle.MutableLiveData;
import androidx.annotation.NonNull;
import app.banking.StatusCode;
import app.callbacks.LetterContracts;
import app.callbacks.LetterContracts.LetterDownloadView.LetterDownloadListener;
import app.component.ComponentHolder;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.ResultActor;
import com.morkim.tectonic.usecase.UseCaseRunner;
import javax.inject.Inject;

public class LetterViewModel extends BaseViewModel
    implements ResultActor<StatusCode, Void>, LetterContracts.LetterDownloadView {

    @Inject
    public UseCaseRunner<StatusCode> useCase;

    public MutableLiveData<String> status;
    public MutableLiveData<String> referenceNumber;
    public MutableLiveData<String> tntNumber;

    public LetterDownloadListener callback;

    public LetterViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getStatus() {
        // The LiveData fields are created lazily on first access, so read them through the
        // getters. The raw fields stay null until a getter has run.
        return status == null ? status = new MutableLiveData<>() : status;
    }

    @Override
    public LetterContracts.LetterDownloadView withDownloadListener(LetterDownloadListener listener) {
        this.callback = listener;
        return this;
    }

    public MutableLiveData<String> getTntNumber() {
        return tntNumber == null ? tntNumber = new MutableLiveData<>() : tntNumber;
    }

    public void confirm() {
        // Throws NullPointerException if withDownloadListener was never called.
        callback.onDownloadRequested();
    }

    @Override
    public void handleTitleIntent(Object tag, Intent intent) {
        super.handleTitleIntent(tag, intent);
        navigator.bind(tag, this);
    }

    @Override
    public void onUseCaseCancel(StatusCode uc) {
    }

    @Override
    public void onEnter() {
        // useCase stays null until this injection runs.
        ComponentHolder.component.inject(this);
    }

    @Override
    public void onIntentReceived(final Object tag, final Intent intent) {
        navigator.bind(tag, this);
    }

    @Override
    public void onUseCaseComplete(StatusCode uc, Void request) {}

    public MutableLiveData<String> getReferenceNumber() {
        return referenceNumber == null ? referenceNumber = new MutableLiveData<>() : referenceNumber;
    }

    @Override
    public void showDownloadResult(CodedLabel result) {
        // postValue lets this method run off the main thread, and observers receive the values
        // later on the main thread. For example, a result value of "123" is passed as the format
        // argument of the letter_reference_number string resource.
        getStatus().postValue(result.getLabel());
        getReferenceNumber().postValue(getAppContext().getString(R.string.letter_reference_number, result.getValue()));
        getTntNumber().postValue(getAppContext().getString(R.string.letter_tnt_number, result.getTitle()));
    }
}
