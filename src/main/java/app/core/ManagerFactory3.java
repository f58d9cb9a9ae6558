/*
 * Dagger factory for BaseProfileManager. get() reads four providers (use case factory, account
 * holder, context and flag state) and passes their values to
 * ApplicationModule.provideProfileManager in that order. The factory holds no manager itself, so
 * every call that reaches it asks the module again. Static create and provideManager let callers
 * build the factory or run the binding directly.
 */
package app.core;

import android.content.Context;

import app.data.FlagState;

import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.UseCaseFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerFactory3 implements Factory<BaseProfileManager> {
    public final ApplicationModule module;

    public final Provider<UseCaseFactory> dependencyProvider;

    public final Provider<BaseProfileManager.AccountHolder> configProvider;

    public final Provider<Context> contextProvider;

    public final Provider<FlagState> sessionProvider;

    public ManagerFactory3(ApplicationModule module, Provider<UseCaseFactory> dependencyProvider, Provider<BaseProfileManager.AccountHolder> configProvider, Provider<Context> contextProvider, Provider<FlagState> sessionProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.sessionProvider = sessionProvider;
    }

    public static ManagerFactory3 create(ApplicationModule module, Provider<UseCaseFactory> dependencyProvider, Provider<BaseProfileManager.AccountHolder> configProvider, Provider<Context> contextProvider, Provider<FlagState> sessionProvider) {
        return new ManagerFactory3(module, dependencyProvider, configProvider, contextProvider, sessionProvider);
    }

    public static BaseProfileManager provideManager(ApplicationModule module, UseCaseFactory dependency, BaseProfileManager.AccountHolder config, Context context, FlagState session) {
        // The argument order must match provideProfileManager's parameters; a null result throws
        // NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideProfileManager(dependency, config, context, session),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BaseProfileManager get() {
        // Providers are read in declaration order on every call, so each call may pull new
        // dependency instances.
        return provideManager(module, dependencyProvider.get(), configProvider.get(), contextProvider.get(), sessionProvider.get());
    }
}
