/*
 * Builds a TransferRepository by passing five inputs to
 * ApplicationModule.provideTransferRepository: a UseCaseFactory, an AccountRegistry, a Context, an
 * AppConfig and a FlagState. Within this package, ControllerFactory yields the AccountRegistry,
 * ContextFactory the Context and RepositoryFactory the FlagState. One get() here calls get() on
 * all five providers. proxyProvide skips the providers and takes the five values directly.
 */
package app.core;

import android.content.Context;

import com.bridenix.ui.TransferRepository;

import javax.inject.Provider;

import config.AppConfig;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.AccountRegistry;
import app.data.FlagState;

public final class UiPresenterFactory implements Factory<TransferRepository> {
    public final ApplicationModule module;
    public final Provider<com.bridenix.manager.UseCaseFactory> managerProvider;
    public final Provider<AccountRegistry> controllerProvider;
    public final Provider<Context> contextProvider;
    /**
     * Holds the AppConfig provider, whose value goes to the module as the appConfig argument.
     */
    public final Provider<AppConfig> navigatorProvider;
    /**
     * Holds the FlagState provider, whose value is passed last to provideTransferRepository.
     */
    public final Provider<FlagState> sessionProvider;

    public UiPresenterFactory(ApplicationModule module, Provider<com.bridenix.manager.UseCaseFactory> managerProvider, Provider<AccountRegistry> controllerProvider, Provider<Context> contextProvider, Provider<AppConfig> navigatorProvider, Provider<FlagState> sessionProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
        this.controllerProvider = controllerProvider;
        this.contextProvider = contextProvider;
        this.navigatorProvider = navigatorProvider;
        this.sessionProvider = sessionProvider;
    }

    public static UiPresenterFactory create(ApplicationModule module, Provider<com.bridenix.manager.UseCaseFactory> managerProvider, Provider<AccountRegistry> controllerProvider, Provider<Context> contextProvider, Provider<AppConfig> navigatorProvider, Provider<FlagState> sessionProvider) {
        return new UiPresenterFactory(module, managerProvider, controllerProvider, contextProvider, navigatorProvider, sessionProvider);
    }

    public static TransferRepository proxyProvide(ApplicationModule module, com.bridenix.manager.UseCaseFactory manager, AccountRegistry controller, Context context, AppConfig appConfig, FlagState session) {
        return Preconditions.checkNotNull(module.provideTransferRepository(manager, controller, context, appConfig, session), "Cannot return null from a non-@Nullable @Provides method");
    }

    /**
     * Providers are called left to right, and if any of them throws, the later ones and the module
     * call are skipped. A null repository throws NullPointerException.
     */
    @Override
    public TransferRepository get() {
        return Preconditions.checkNotNull(this.module.provideTransferRepository(this.managerProvider.get(), this.controllerProvider.get(), this.contextProvider.get(), this.navigatorProvider.get(), this.sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
    }
}
