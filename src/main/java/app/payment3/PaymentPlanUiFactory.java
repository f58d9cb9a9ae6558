/*
 * Builds the two use cases this factory hands out, as anonymous subclasses. The settings one gets
 * its AccountBase credentials by running the profile summary step and keeps nothing afterwards.
 * The payment one checks a UserMobile and a password into a bit set of errors and reads the
 * remembered customer from the app component's credential store.
 */
package app.payment3;

import android.content.Context;

import ai.Container;
import ai.PasswordValue;

import app.banking.StatusCode;
import app.component.ComponentHolder;
import app.data.AbstractLoginUseCase;
import app.data.AbstractScreenFactory;
import app.data.FlagState;
import app.data.LoginUseCase;
import app.model2.AccountBase;
import app.nav.ProfileContracts.ProfileSummaryView;

import com.bridenix.model.UserMobile;
import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.MaybeValue;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseRunner;

import lib.ibm.model.Customer;
import lib.ibm.uc.ValidationException;

import navigation.Navigator;

/**
 * The KSA screen factory: the login presenter works on the user's mobile number (UserMobile).
 */
public class PaymentPlanUiFactory extends AbstractScreenFactory {

    @Override
    public AbstractLoginUseCase createSettingsScreen(Context context, Navigator api, InputValidator inputValidator) {
        return new AbstractLoginUseCase<AccountBase>(context, api, inputValidator) {
            @Override
            public AccountBase currentCredentials() throws InterruptedException, UndoException {
                // The summary step yields the credentials entered, under the flag id.
                if (cardStep == null) cardStep = factory.create(ProfileSummaryView.class);
                // cardStep is created on the first call only and reused later;
                // InterruptedException and UndoException from the runner pass straight to the
                // caller.
                return useCaseRunner.execute(this, cardStep, ACCOUNT_FLAG_ID);
            }

            // Left empty, so credentials are not stored by this use case.
            @Override
            public void saveCredentials(AccountBase credentials) {
            }
        };
    }

    @Override
    public LoginUseCase createPaymentScreen(Navigator api, UseCaseRunner<StatusCode> useCase, FlagState flagState, InputValidator inputValidator) {
        return new LoginUseCase<UserMobile>(api, inputValidator) {
            @Override
            public void validate(UserMobile username, PasswordValue password) throws ValidationException {
                // The error bits LoginUseCase.showError reads: 2 no user, 4 bad user, 16 no password,
                // 32 bad password.
                int errors = 0;
                // Both fields are checked before throwing, so their bits combine: an empty mobile
                // with a bad password gives 2 | 32 = 34.
                int user = view.validateMobile(username);
                // A missing mobile (empty or null input) sets 2, and any other non-VALID result
                // sets 4, so the two never both appear.
                if (user == InputValidator.EMPTY_MOBILE || user == InputValidator.NULL_INPUT) errors |= 2;
                else if (user != InputValidator.VALID) errors |= 4;
                int secret = view.validatePassword(password);
                if (secret == InputValidator.EMPTY_PASSWORD || secret == InputValidator.NULL_INPUT) errors |= 16;
                else if (secret != InputValidator.VALID) errors |= 32;
                if (errors != 0) throw new ValidationException(errors);
            }

            @Override
            public MaybeValue<Container> loadStoredUser() {
                // The user remembered on this device, if any.
                Customer<?> account = ComponentHolder.getComponent().getCredentialStore().getAccount();
                // Gives a null value when there is no stored account or it has no items; otherwise
                // it gives the account's items, cast to Container.
                return new MaybeValue<>(account != null && account.hasItems() ? (Container) account.getItems() : null);
            }
        };
    }
}
