/*
 * Presents a card flow of several steps and validates what each step returns. getCardDetails
 * blocks on CARD_REQUEST_ID for the CardDetails that showCardMessage builds, and getCardRequest
 * blocks on PAYMENT_REQUEST_ID for the AddressData that updateCardMessage builds. showCard
 * launches a further use case through useCaseExecutor, then blocks on CONFIRM_REQUEST_ID until
 * onCardReady replies. Both validate methods map one validator result to a flag through
 * mapErrorCode and throw it in a ValidationException, and showError splits the flags between the
 * expiry and security views. The code of the state given to attach picks getCard's source and
 * showCard's launch.
 */
package app.data;

import app.banking.StatusCode;
import app.banking.UuidStore;
import fields.CardDetails;
import navigation.Navigator;
import navigation.Step;
import ai.AddressData;
import ae.selmelor.digitalksa.model.TextValue;
import app.mvp.ItemAdapter;
import app.nav.CardContracts;

import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import lib.ibm.model.OwnCard;
import lib.ibm.uc.AddCard;
import lib.ibm.uc.CardsManagerException;
import lib.ibm.uc.InvalidCardExpiryDateException;
import lib.ibm.uc.InvalidCardNumberException;
import lib.ibm.uc.LoadAccounts;
import lib.ibm.uc.ValidationException;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

public class PaymentPresenter implements AddCard.AddCardView<StatusCode, CardDetails>,
        AddCard.CardValidator<StatusCode, CardDetails>, LoadAccounts.AccountsView<StatusCode, OwnCard>,
        CardContracts.CardPresenter, ItemAdapter<StatusCode> {

    /**
     * There are three reply keys from UuidStore, one for each blocking wait: CARD_REQUEST_ID for
     * expiryStep, PAYMENT_REQUEST_ID for securityStep and CONFIRM_REQUEST_ID for submitStep.
     */
    public static final UUID CARD_REQUEST_ID = UuidStore.getOrCreateUuid(1, PaymentPresenter.class);
    public static final UUID PAYMENT_REQUEST_ID = UuidStore.getOrCreateUuid(2, PaymentPresenter.class);
    public static final UUID CONFIRM_REQUEST_ID = UuidStore.getOrCreateUuid(3, PaymentPresenter.class);

    public UseCaseContext useCase;
    public final Navigator factory;
    public com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> useCaseExecutor;

    public StatusCode state;

    public CardContracts.CardFormAction expiryStep;
    public CardContracts.CardSelectAction securityStep;
    public CardContracts.CardAction submitStep;

    public CardContracts.CardSource cardNumberStep;
    public CardContracts.CardView cardView;

    public InputValidator validator;
    /**
     * showError recomputes this as true when no expiry flag is set. It decides whether the PIN
     * flags are reported and whether the general flag still needs a reset.
     */
    public boolean valid;

    @Inject
    public PaymentPresenter(com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> useCaseExecutor,
                            Navigator factory,
                            InputValidator validator) {
        this.useCaseExecutor = useCaseExecutor;
        this.factory = factory;
        this.validator = validator;
    }


    @Override
    public AddressData getCardRequest() throws UndoException, InterruptedException {
        if (securityStep == null) {
            securityStep = factory.create(CardContracts.CardSelectAction.class);
        }

        return (AddressData) useCase.waitForStepOutcome(this, securityStep, PAYMENT_REQUEST_ID);
    }

    @Override
    public void onStateChanged(StatusCode item) {
        int code = item.getCode();
        // Only codes 22 and 23 tear the steps down. Any other state change leaves them open.
        switch (code) {
            case 22:
            case 23:
                clear();
                break;
        }
    }

    @Override
    public void showAccounts(List<OwnCard> item) {

    }

    @Override
    public void showError(Exception e) {
        if (e instanceof ValidationException) {
            int errorCode = ((ValidationException) e).getErrorCode();

            // Expiry flags are checked first and all go to expiryStep. For example, validator code
            // -21 maps to 4 and is reported here as expiryDateInvalid.
            int expiryDateInvalid = errorCode & 4;
            int yearRequired      = errorCode & 0x10;
            int monthRequired     = errorCode & 8;
            int expiryInPast      = errorCode & 0x100;
            int expiryInvalidLength = errorCode & 0x200;
            int expiryNumeric    = errorCode & 0x400;

            if (expiryDateInvalid != 0) {
                expiryStep.onResultCode(expiryDateInvalid);
            }
            if (yearRequired != 0) {
                expiryStep.onResultCode(yearRequired);
            }
            if (monthRequired != 0) {
                expiryStep.onResultCode(monthRequired);
            }
            if (expiryInPast != 0) {
                expiryStep.onResultCode(expiryInPast);
            }
            if (expiryInvalidLength != 0) {
                expiryStep.onResultCode(expiryInvalidLength);
            }
            if (expiryNumeric != 0) {
                expiryStep.onResultCode(expiryNumeric);
            }

            valid = (expiryDateInvalid | yearRequired | monthRequired | expiryInPast | expiryInvalidLength | expiryNumeric) == 0;

            // The use case is reset once, however many expiry flags were set.
            if (!valid) {
                useCase.reset();
            }

            // PIN flags are reported only when no expiry flag is set and the security view exists.
            // A code that carries both kinds therefore shows only the expiry errors.
            if (valid && securityStep != null) {
                int pinRequired  = errorCode & 0x20;
                int pinNotNumeric = errorCode & 0x40;
                int pinInvalid = errorCode & 0x80;

                if (pinRequired != 0) {
                    securityStep.onResultCode(pinRequired);
                }
                if (pinNotNumeric != 0) {
                    securityStep.onResultCode(pinNotNumeric);
                }
                if (pinInvalid != 0) {
                    securityStep.onResultCode(pinInvalid);
                }

                if ((pinRequired | pinNotNumeric | pinInvalid) != 0) {
                    useCase.reset();
                }
            }

            // Flag 2, mapped from validator code -1, goes to the security view when it exists and
            // to the expiry view otherwise. The reset is skipped when valid is false, because the
            // expiry branch has already reset.
            int generalError = errorCode & 2;
            if (generalError != 0) {
                if (securityStep != null) {
                    securityStep.onResultCode(generalError);
                } else {
                    expiryStep.onResultCode(generalError);
                }
                if (valid) {
                    useCase.reset();
                }
            }
        } else if (e instanceof InvalidCardNumberException) {
            // expiryStep must already exist, created by getCardDetails. The same holds for
            // securityStep in the CardsManagerException branch below.
            expiryStep.onError(e);
            useCase.reset();
        } else if (e instanceof InvalidCardExpiryDateException) {
            expiryStep.onError(e);
            useCase.reset();
        } else if (e instanceof CardsManagerException) {
            securityStep.onError(e);
            useCase.reset();
        }

    }

    @Override
    public void abort() {
        useCase.abort();

    }

    @Override
    public void onCardReady() {
        // Releases the wait in showCard first, then finishes the confirm view if one was created.
        useCase.replyEmpty(CONFIRM_REQUEST_ID);
        if (submitStep != null) {
            submitStep.finish();
        }
    }

    @Override
    public CardDetails getCardDetails() throws UndoException, InterruptedException {
        if (expiryStep == null) {
            expiryStep = factory.create(CardContracts.CardFormAction.class);
        }

        return (CardDetails) useCase.waitForStepOutcome(this, expiryStep, CARD_REQUEST_ID);
    }

    @Override
    public void showProgress() {
        if (securityStep != null) {
            securityStep.onSuccess();
        }
    }

    /**
     * Reached from onStateChanged for codes 22 and 23 and from onDestroy.
     */
    public final void clear() {
        if (expiryStep != null) {
            expiryStep.finish();
        }
        if (securityStep != null) {
            securityStep.finish();
        }

        expiryStep = null;
        securityStep = null;
        submitStep = null;
    }

    @Override
    public void removeItem(StatusCode item) {
        showProgress();
    }

    @Override
    public void addItem(StatusCode item) {
        hideProgress();
    }

    @Override
    public void insertItem(StatusCode item, int position) {
    }

    @Override
    public void hideProgress() {
        if (securityStep != null) {
            securityStep.onCancel();
        }
    }

    @Override
    public void setCardCallback(Step step) {
        // Closing the expiry view ends the whole use case, while closing the security view only
        // goes back one step.
        if (step == expiryStep) {
            useCase.abort();
        }
        if (step == securityStep) {
            useCase.undoLastStep();
        }

    }

    @Override
    public void showCardMessage(String expiry, String pin) {
        // The expiry and pin strings become the CardDetails that getCardDetails returns.
        useCase.replyTo(CARD_REQUEST_ID, new CardDetails(expiry, pin));
    }

    @Override
    public void onClosed(Step step, boolean isBackPressed) {
        if (isBackPressed) {
            // A back press on the security view forgets it. The next getCardRequest then creates a
            // new one, and showError stops routing PIN flags to it.
            if (step == securityStep) {
                valid = false;
                securityStep = null;
            }
            step.finish();
        }
    }

    @Override
    public void validateCardRequest(AddressData details) throws ValidationException {
        // Only one validator code is mapped, so errorCode ends equal to that flag. For example,
        // -17 becomes 64, which showError reports as pinNotNumeric.
        int code = validator.validateUserCredentials(details);

        int errorCode = 0;
        errorCode += mapErrorCode(code);

        if (errorCode != 0) {
            throw new ValidationException(errorCode);
        }
    }

    @Override
    public void updateCardMessage(String month, String year) {
        TextValue m = new TextValue(month);
        TextValue y = new TextValue(year);
        // Month and year are wrapped into the AddressData that getCardRequest returns.
        useCase.replyTo(PAYMENT_REQUEST_ID, new AddressData(m, y));
    }

    @Override
    public void validateCardDetails(CardDetails details) throws ValidationException {
        int code = validator.validateCardExpiry(details);

        int errorCode = 0;
        errorCode += mapErrorCode(code);

        if (errorCode != 0) {
            throw new ValidationException(errorCode);
        }
    }

    // Translates validator result codes into the error bit flags of ValidationException
    public final int mapErrorCode(int code) {
        // Validator codes outside this table pass through unchanged, so 0 stays 0 and the callers
        // throw nothing.
        switch (code) {
            case -27:
                return 512;
            case -1:
                return 2;
            case -17:
                return 64;
            case -16:
                return 32;
            case -11:
                return 1024;
            case -10:
                return 256;
            case -21:
                return 4;
            case -20:
                return 8;
            case -19:
                return 128;

            default: return code;
        }
    }

    @Override
    public void onStart(StatusCode item) {
        showProgress();
    }

    @Override
    public void onResume(StatusCode item) {

    }

    @Override
    public void onRetry(StatusCode item, int position) {
        hideProgress();
    }

    @Override
    public void attach(StatusCode item, UseCaseContext useCase) {
        state = item;
        this.useCase = useCase;
    }

    @Override
    public OwnCard getCard() {
        // Code 23 reads an inactive card from cardView. Every other state reads from
        // cardNumberStep.
        if (state.getCode() != 23) {
            if (cardNumberStep == null) {
                cardNumberStep = factory.create(CardContracts.CardSource.class);
            }

            return cardNumberStep.getOwnCard2();
        } else {
            if (cardView == null) {
                cardView = factory.create(CardContracts.CardView.class);
            }
            return cardView.getInactiveCard();
        }
    }

    @Override
    public void showCard(OwnCard card) throws UndoException, InterruptedException {
        // Only getCard creates cardView, and only in state 23, so getCard must run first in that
        // state.
        if (state.getCode() == 23) {
            cardView.showCardDetails();
        }
        if (submitStep == null) {
            submitStep = factory.create(CardContracts.CardAction.class);
        }
        // The state code picks which use case is launched. For codes other than 22 and 23 nothing
        // is launched, yet the wait below still runs until onCardReady replies.
        if (state.getCode() == 23) {
            useCaseExecutor.launch(StatusCode.ofLabeled(6, String.valueOf(6)), String.valueOf(6));
        } else if (state.getCode() == 22){
            useCaseExecutor.launch(StatusCode.ofLabeled(5, String.valueOf(5)), String.valueOf(5));
        }

        useCase.waitForStepOutcome(this, submitStep, CONFIRM_REQUEST_ID);

    }

    @Override
    public void onDestroy(StatusCode item) {
        clear();
    }
}
