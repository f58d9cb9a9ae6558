/*
 * Holds the most recently shown CustomerLetter in LiveData and passes it to a registered send
 * listener. A caller first sets the listener through withSendListener; showSentLetter then posts a
 * letter, and deliverLetters forwards the current LiveData value to that listener. onEnter injects
 * useCase through ComponentHolder, and both intent handlers register this object with the
 * navigator for the given source.
 */
package letter;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.model.KsaZalsaVioModel.CustomerLetter;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.callbacks.LetterContracts.LetterSendView;
import app.callbacks.LetterContracts.LetterSendView.LetterSendListener;
import app.component.ComponentHolder;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCase;
import com.morkim.tectonic.usecase.ResultActor;

import javax.inject.Inject;

public class SoltaVelViewModel extends BaseViewModel implements ResultActor<StatusCode, Void>, LetterSendView {
   public LetterSendListener callback;
   public MutableLiveData<CustomerLetter> lettersLiveData;
   @Inject
   public UseCase<StatusCode> useCase;

   public SoltaVelViewModel(@NonNull Application application) {
      super(application);
   }

   public MutableLiveData<CustomerLetter> getLetters() {
      // Created lazily. deliverLetters reads the field directly, so this getter or showSentLetter
      // must have run before it.
      if (this.lettersLiveData == null) {
         this.lettersLiveData = new MutableLiveData<>();
      }

      return this.lettersLiveData;
   }

   public void deliverLetters(BaseActivity activity) {
      // postValue applies its value on the main thread later, so a letter posted just before this
      // call may not yet be returned by getValue here.
      this.callback.onLetterSent(this.lettersLiveData.getValue());
   }

   @Override
   public void handleTitleIntent(Object source, Intent intent) {
      super.handleTitleIntent(source, intent);
      this.navigator.register(source, this);
   }

   @Override
   public void onEnter() {
      ComponentHolder.component.inject(this);
   }

   @Override
   public void onUseCaseCancel(StatusCode statusCode) {
   }

   @Override
   public void onIntentReceived(Object source, Intent intent) {
      this.navigator.register(source, this);
   }

   @Override
   public void onUseCaseComplete(StatusCode statusCode, Void result) {
   }

   @Override
   public LetterSendView withSendListener(LetterSendListener listener) {
      this.callback = listener;
      return this;
   }

   @Override
   public void showSentLetter(CustomerLetter letter) {
      this.getLetters().postValue(letter);
   }
}
