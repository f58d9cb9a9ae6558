/*
 * Provides application-level bindings, some built from the MainApplication passed to the
 * constructor and some from a UseCaseFactory. Several bindings are one object under different
 * types. The FlowNavigator binding serves as both ActivityHolder and LoadingView, and the
 * ActivityHolder serves as SessionManager. The FlowController binding serves as both
 * UseCaseRunner<StatusCode> and UseCaseComponent. Singleton providers run once per component and
 * keep their result, while unscoped ones run again for each injection.
 */
package app.core;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.DeviceController;
import app.banking.FlowController;
import app.banking.FlowNavigator;
import app.banking.LanguageManager;
import app.banking.MainApplication;
import app.banking.StatusCode;
import app.lifecycle.ActivityHolder;
import app.mvp.NoOpStateListener;
import app.secure.CredentialStore;

import app.data.FlagState;
import app.data.LoadingView;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.LegalDocService;
import com.bridenix.manager.SessionTimer;
import com.bridenix.manager.SharedStore;
import com.bridenix.manager.UseCaseFactory;

import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.RequestExecutor;
import com.bridenix.ui.TransferRepository;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.Provides;

import session.SessionManager;

import app.config.UpdateConfig;

import token.TokenManager;

import javax.inject.Named;
import javax.inject.Singleton;

import lib.ibm.model.Customer;
import lib.ibm.model.Device;

import lib.ibm.uc.ComponentUseCase;

import config.AppConfig;

@dagger.Module
public class ApplicationModule {
    /**
     * Used by LanguageManager, TokenManager and the crash-handler binding.
     */
    public final MainApplication app;

    public ApplicationModule(MainApplication app) {
        this.app = app;
    }

    @Provides
    @Singleton
    public ActivityHolder<BaseActivity> provideActivityHolder(FlowNavigator navigator) {
        return navigator;
    }

    @Provides
    @Singleton
    public AccountRegistry provideSession() {
        return new AccountRegistry();
    }

    /**
     * Unscoped and derived from LanguageManager, so every Context here comes from that singleton's
     * getContext().
     */
    @Provides
    public Context provideContext(LanguageManager manager) {
        return manager.getContext();
    }

    /**
     * Scoped, so the account returned by the first getAccount() call is kept for the component's
     * lifetime, even though the manager binding itself is unscoped.
     */
    @Provides
    @Singleton
    public Customer provideCustomer(BaseProfileManager manager) {
        return manager.getAccount();
    }

    /**
     * Reads the holder's field once, so a later reassignment of holder.device does not reach this
     * binding.
     */
    @Provides
    @Singleton
    public Device provideDevice(DeviceController.DeviceHolder holder) {
        return holder.device;
    }

    /**
     * Makes the same factory call as AppModule.provideDatabaseBuilder, but typed here as
     * DeviceController. It is unscoped, so each injection calls the factory again.
     */
    @Provides
    public DeviceController provideDeviceController(UseCaseFactory factory, Context context,
                                              DeviceController.DeviceHolder holder, CredentialStore store) {
        return factory.createStatementUseCase(context, holder, store, NoOpStateListener.getInstance());
    }

    @Provides
    @Singleton
    public DeviceController.DeviceHolder provideDeviceHolder(Context context) {
        return new DeviceController.DeviceHolder(context);
    }

    /**
     * A singleton FlagState, passed as the last argument to the notification and beneficiary use
     * cases below.
     */
    @Provides
    @Singleton
    public FlagState provideNavigator() {
        return new FlagState();
    }

    @Provides
    @Singleton
    public Gson provideGson() {
        GsonBuilder builder = new GsonBuilder();
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        builder.setLenient();

        return builder.create();
    }

    @Provides
    public UseCaseRunner<StatusCode> provideStatusUseCase(FlowController controller) {
        return controller;
    }
    @Provides
    @Singleton
    public UpdateConfig provideUpdateConfig() {
        return new UpdateConfig();
    }

    @Provides
    @Singleton
    public SharedStore provideSharedStore() {
        return new SharedStore();
    }

    @Provides
    @Singleton
    public LanguageManager provideLanguageManager() {
        return new LanguageManager(app);
    }

    @Provides
    public BaseProfileManager provideProfileManager(UseCaseFactory factory, BaseProfileManager.AccountHolder holder, Context context, FlagState navigator) {
        // Unscoped, so each injection of BaseProfileManager calls createNotificationUseCase again.
        return factory.createNotificationUseCase(holder, context, NoOpStateListener.getInstance(), navigator);
    }

    @Provides
    public RequestExecutor provideRequestExecutor() {
        // Each request returns a new LegalDocService.
        return new LegalDocService();
    }

    @Provides
    public SessionManager provideSessionManager(ActivityHolder<BaseActivity> manager) {
        // Returns the ActivityHolder singleton, which is the FlowNavigator, under the
        // SessionManager type.
        return manager;
    }

    @Provides
    @Singleton
    public SessionTimer provideSessionTimer() {
        return new SessionTimer();
    }

    @Provides
    public TransferRepository provideTransferRepository(UseCaseFactory factory, AccountRegistry registry,
        Context context, AppConfig config, FlagState navigator) {
        return factory.createBeneficiaryUseCase(registry, context, config, NoOpStateListener.getInstance(), navigator);
    }

    @Provides
    @Singleton
    public TokenManager provideTokenManager(DeviceController.DeviceHolder holder) {
        // Reads holder.device when the singleton is first built.
        return new TokenManager(app, holder.device);
    }

    @Provides
    public Thread.UncaughtExceptionHandler provideUncaughtExceptionHandler() {
        // Asks the application for its crash handler on every request.
        return app.getCrashHandler();
    }

    @Provides
    public ComponentUseCase.UseCaseComponent provideUseCaseComponent(FlowController component) {
        return component;
    }

    @Provides
    @Singleton
    public LoadingView provideLoadingView(FlowNavigator navigator) {
        return navigator;
    }
    @Provides
    @Singleton
    public String provideAppVersion(@Named("policyId prefix") String version) {
        return version;
    }
}
