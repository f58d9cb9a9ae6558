package app.payment3;

import android.content.Context;

import ai.Container;

import app.banking.StatusCode;
import app.component.ComponentHolder;
import app.data.AbstractLoginUseCase;
import app.data.AbstractScreenFactory;
import app.data.FlagState;
import app.data.LoginUseCase;

import com.bridenix.model.UserMobile;
import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.MaybeValue;
import com.morkim.tectonic.usecase.n_2;

import lib.ibm.model.Customer;

import navigation.Navigator;

/**
 * The KSA screen factory: the login presenter works on the user's mobile number (UserMobile).
 */
public class PaymentPlanUiFactory extends AbstractScreenFactory {

    @Override
    public AbstractLoginUseCase createSettingsScreen(Context context, Navigator api, InputValidator inputValidator) {
        return new AbstractLoginUseCase(context, api, inputValidator) {
        };
    }

    @Override
    public LoginUseCase createPaymentScreen(Navigator api, n_2<StatusCode> useCase, FlagState flagState, InputValidator inputValidator) {
        return new LoginUseCase<UserMobile>(api, inputValidator) {
            @Override
            public MaybeValue<Container> loadStoredUser() {
                // The user remembered on this device, if any.
                Customer<?> account = ComponentHolder.getComponent().getCredentialStore().getAccount();
                return new MaybeValue<>(account != null && account.hasItems() ? (Container) account.getItems() : null);
            }
        };
    }
}
