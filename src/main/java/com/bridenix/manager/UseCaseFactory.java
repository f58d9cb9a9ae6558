/*
 * Declares eight factory methods. Each takes the collaborators one component needs, such as a
 * Retrofit instance, a Context, StatusCode-typed callbacks, a session timer or a credential store,
 * and returns the built component. The interface keeps no state, so whether returned objects are
 * new or shared is left to each implementation.
 */
package com.bridenix.manager;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.DeviceController;
import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.secure.CredentialStore;
import config.AppConfig;
import app.data.FlagState;
import app.data.PasswordPresenter;

import retrofit2.Retrofit;

public interface UseCaseFactory {
    PasswordManager createRetrofitUseCase(Retrofit retrofit, PasswordPresenter presenter);

    CardAccountManager createBeneficiaryUseCase(
            AccountRegistry banking,
            Context context, AppConfig config, ItemAdapter<StatusCode> callback, FlagState presenter);

    /**
     * Takes the same arguments as createAccountUseCase plus a Context, and returns a
     * LoginPresenter.
     */
    LoginPresenter createCardUseCase(
            AccountRegistry banking,
            Context context, com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> apiExecutor, Retrofit retrofit,
            ManagerCallbacks.StatusCallback statusCallback,
            SessionTimer sessionTimer, ItemAdapter<StatusCode> callback2, CredentialStore storage);

    LocationManager createDeviceUseCase(Context context, ItemAdapter<StatusCode> callback);

    CardOperations createLoanUseCase(AccountRegistry banking, ItemAdapter<StatusCode> callback);

    /**
     * Returns a DeviceController and takes a DeviceController.DeviceHolder among its inputs.
     */
    DeviceController createStatementUseCase(Context context, DeviceController.DeviceHolder deviceHolder, CredentialStore storage, ItemAdapter<StatusCode> callback);

    /**
     * Returns a BaseProfileManager and takes that type's own nested AccountHolder.
     */
    BaseProfileManager createNotificationUseCase(BaseProfileManager.AccountHolder accountHolder, Context context, ItemAdapter<StatusCode> callback, FlagState presenter);

    BasePresenter createAccountUseCase(AccountRegistry banking, com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> apiExecutor, Retrofit retrofit,
                                       ManagerCallbacks.StatusCallback statusCallback,
                                       SessionTimer sessionTimer, ItemAdapter<StatusCode> callback2, CredentialStore storage);
}
