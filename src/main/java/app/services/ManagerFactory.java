/*
 * Builds the concrete managers and presenters behind the UseCaseFactory interface, passing each
 * one only the arguments its constructor takes. Several creators receive a Context, Retrofit or
 * runner that they do not pass on. createCardUseCase delegates to createAccountUseCase, so both
 * yield a new SessionUseCase.
 */
package app.services;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.DeviceController;
import app.banking.StatusCode;
import config.AppConfig;
import app.data.FlagState;
import app.data.PasswordPresenter;
import app.mvp.ItemAdapter;
import app.secure.CredentialStore;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.BasePresenter;
import com.bridenix.manager.CardAccountManager;
import com.bridenix.manager.CardOperations;
import com.bridenix.manager.LocationManager;
import com.bridenix.manager.LoginPresenter;
import com.bridenix.manager.ManagerCallbacks;
import com.bridenix.manager.PasswordManager;
import com.bridenix.manager.SessionTimer;
import com.bridenix.manager.UseCaseFactory;
import com.morkim.tectonic.usecase.UseCaseRunner;

import retrofit2.Retrofit;

public class ManagerFactory implements UseCaseFactory {


    @Override
    public BasePresenter createAccountUseCase(AccountRegistry accountRegistry, UseCaseRunner<StatusCode> runner, Retrofit retrofit, ManagerCallbacks.StatusCallback callback, SessionTimer sessionTimer, ItemAdapter<StatusCode> loader, CredentialStore sessionStore) {
        return new SessionUseCase(accountRegistry, runner, callback, sessionTimer, loader, sessionStore);
    }

    @Override
    public LoginPresenter createCardUseCase(AccountRegistry accountRegistry, Context context, UseCaseRunner<StatusCode> runner, Retrofit retrofit, ManagerCallbacks.StatusCallback callback, SessionTimer sessionTimer, ItemAdapter<StatusCode> loader, CredentialStore sessionStore) {
        // Context is dropped here; the card and account presenters are the same object type and
        // differ only in the declared return type.
        return createAccountUseCase(accountRegistry, runner, retrofit, callback, sessionTimer, loader, sessionStore);
    }

    @Override
    public CardAccountManager createBeneficiaryUseCase(AccountRegistry accountRegistry, Context context, AppConfig appConfig, ItemAdapter<StatusCode> loader, FlagState otpFlagState) {

        // This anonymous subclass has an empty body, so the instance behaves exactly like
        // CardAccountManager.
        return new CardAccountManager(accountRegistry, context, appConfig, loader, otpFlagState) {
        };
    }

    @Override
    public LocationManager createDeviceUseCase(Context context, ItemAdapter<StatusCode> loader) {
        // The device use case is the ATM search, which falls back to the base fetchLocations for
        // branch data.
        return new AtmSearchUseCase(context, loader);
    }

    @Override
    public PasswordManager createRetrofitUseCase(Retrofit retrofit, PasswordPresenter presenter) {
        return new PasswordManager(presenter);
    }

    @Override
    public CardOperations createLoanUseCase(AccountRegistry accountRegistry, ItemAdapter<StatusCode> loader) {
        // Only the registry's own cards are passed, so the returned operations see that list
        // rather than the whole registry.
        return new CardOperations(accountRegistry.getOwnCards(), loader);
    }

    @Override
    public DeviceController createStatementUseCase(Context context, DeviceController.DeviceHolder holder, CredentialStore sessionStore, ItemAdapter<StatusCode> loader) {
        return new DeviceController(holder, sessionStore, loader);
    }

    @Override
    public BaseProfileManager createNotificationUseCase(BaseProfileManager.AccountHolder holder, Context context, ItemAdapter<StatusCode> loader, FlagState otpFlagState) {
        // Profile parsing is handled by UserMobileManager, which reads the email and phone number
        // from the customer JSON.
        return new UserMobileManager(holder, context, loader, otpFlagState);
    }
}
