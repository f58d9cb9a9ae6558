/*
 * Backs a card entry form: text-change callbacks store the card number and expiry, and each change
 * posts to submitEnabled whether both are non-empty. submit clears both field errors and hands the
 * values to the injected presenter. Errors and result codes reported through onError and
 * onResultCode become string resources on the card number or expiry LiveData. handleTitleIntent
 * and invokeCancel extend the base hooks by registering this object with AppState, the navigator
 * and the presenter, so navigator and presenter must be injected before those hooks or submit run.
 */
package app.payment.viewmodel;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;
import app.nav.CardContracts;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

import javax.inject.Inject;

import lib.ibm.uc.InvalidCardExpiryDateException;
import lib.ibm.uc.InvalidCardNumberException;

import org.apache.commons.lang3.StringUtils;

public class CardDetailsViewModel extends BaseViewModel implements CardContracts.CardFormAction {
    @Inject
    public CardContracts.CardPresenter presenter;

    public MutableLiveData<String> cardNumberError;
    public MutableLiveData<String> expiryError;
    public MutableLiveData<Boolean> submitEnabled;

    public String cardNumber;
    public String expiryDate;

    public CardDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each getter creates its LiveData on first access, so observers and posters share one
     * instance whatever order they call in; the backing fields start out null.
     */
    public MutableLiveData<String> getCardNumberError() {
        if (cardNumberError == null) {
            cardNumberError = new MutableLiveData<>();
        }
        return cardNumberError;
    }

    public MutableLiveData<String> getExpiryError() {
        if (expiryError == null) {
            expiryError = new MutableLiveData<>();
        }
        return expiryError;
    }

    public MutableLiveData<Boolean> getSubmitEnabled() {
        if (submitEnabled == null) {
            submitEnabled = new MutableLiveData<>();
        }
        return submitEnabled;
    }

    /**
     * StringUtils.isNotEmpty is false for null and for "", so submit stays disabled until both
     * fields hold at least one character, and a value of only spaces counts as filled. Example:
     * cardNumber "4111" with expiryDate null gives false.
     */
    public boolean isInputValid() {
        return StringUtils.isNotEmpty(cardNumber) &&
                StringUtils.isNotEmpty(expiryDate);
    }

    public void onExpiryDateChanged(String expiry) {
        this.expiryDate = expiry;
        // postValue may be called from any thread and the value reaches observers on the main
        // thread; if several posts arrive before that, only the last is delivered.
        getSubmitEnabled().postValue(isInputValid());
    }

    public void onCardNumberChanged(Editable s) {
        this.cardNumber = s.toString();
        getSubmitEnabled().postValue(isInputValid());
    }

    public void submit() {
        // Both errors are cleared before the presenter is called, so a message left from the
        // previous attempt disappears, and any error posted afterwards replaces the null.
        getCardNumberError().postValue(null);
        getExpiryError().postValue(null);
        presenter.showCardMessage(cardNumber, expiryDate);
    }

    @Override
    public void handleTitleIntent(Object title, Intent icon) {
        super.handleTitleIntent(title, icon);
        AppState.getInstance().injectCardDetails(this);
        // navigator is dereferenced here and is assigned by the members injector, so it has to be
        // set before this hook runs.
        navigator.attach(title, this);
    }

    @Override
    public void onError(Exception e) {
        // Only these two exception types map to field messages; every other exception goes to the
        // base handling unchanged.
        if (e instanceof InvalidCardNumberException) {
            getCardNumberError().postValue(getAppContext().getString(R.string.error_card_number_invalid));
        } else if (e instanceof InvalidCardExpiryDateException) {
            getExpiryError().postValue(getAppContext().getString(R.string.error_card_expiry_invalid));
        } else {
            super.onError(e);
        }
    }

    // Maps the presenter's result codes to the card number or expiry field.
    @Override
    public void onResultCode(int resultCode) {
        // Codes 4 and 8 share one card-number message and each of the other three codes picks its
        // own expiry message; any other code posts nothing and leaves the current errors as they
        // are.
        switch (resultCode) {
            case 4:
            case 8:
                getCardNumberError().postValue(getAppContext().getString(R.string.error_card_number_code_4_8));
                break;
            case 256:
                getExpiryError().postValue(getAppContext().getString(R.string.error_expiry_code_256));
                break;
            case 512:
                getExpiryError().postValue(getAppContext().getString(R.string.error_expiry_code_512));
                break;
            case 1024:
                getExpiryError().postValue(getAppContext().getString(R.string.error_expiry_code_1024));
                break;
        }
    }

    @Override
    public void invokeCancel() {
        super.invokeCancel();
        // Runs after the base cancel handling; presenter must already be injected or this throws
        // NullPointerException.
        presenter.setCardCallback(this);
    }
}
