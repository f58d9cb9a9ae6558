/*
 * Supplies AuthenticateLogin.PostLoginHandler to Dagger by handing four dependencies to
 * LoginModule.provideLoginSession. The constructor and create() only store the module and
 * providers. All work happens in get(), which resolves each provider and calls the static
 * provideAuthLogin. No instance is kept, so each get() builds a new handler unless a caller wraps
 * this factory in a memoizing provider.
 */
package app.di17;

import android.content.Context;

import app.data.FlagState;
import com.bridenix.manager.BaseProfileManager;
import com.bridenix.manager.UseCaseFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.AuthenticateLogin;

public final class AuthLoginFactory implements Factory<AuthenticateLogin.PostLoginHandler> {
  public final LoginModule module;

  public final Provider<UseCaseFactory> useCaseProvider;

  public final Provider<BaseProfileManager.AccountHolder> accountHolderProvider;

  public final Provider<Context> contextProvider;

  public final Provider<FlagState> flagStateProvider;

  public AuthLoginFactory(
      LoginModule module,
      Provider<UseCaseFactory> useCaseProvider,
      Provider<BaseProfileManager.AccountHolder> accountHolderProvider,
      Provider<Context> contextProvider,
      Provider<FlagState> flagStateProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
    this.accountHolderProvider = accountHolderProvider;
    this.contextProvider = contextProvider;
    this.flagStateProvider = flagStateProvider;
  }

  @Override
  public AuthenticateLogin.PostLoginHandler get() {
    // Providers are resolved in argument order, use case factory first and flag state last, each
    // time get() runs; a provider that throws stops the call before the module is reached.
    return provideAuthLogin(module, useCaseProvider.get(), accountHolderProvider.get(), contextProvider.get(), flagStateProvider.get());
  }

  public static AuthLoginFactory create(
      LoginModule module,
      Provider<UseCaseFactory> useCaseProvider,
      Provider<BaseProfileManager.AccountHolder> accountHolderProvider,
      Provider<Context> contextProvider,
      Provider<FlagState> flagStateProvider) {
    return new AuthLoginFactory(module, useCaseProvider, accountHolderProvider, contextProvider, flagStateProvider);
  }

  public static AuthenticateLogin.PostLoginHandler provideAuthLogin(LoginModule module,
      UseCaseFactory useCase, BaseProfileManager.AccountHolder accountHolder,
      Context context, FlagState flagState) {
    // Also callable without a factory instance when the four values are already at hand; a null
    // from the module becomes a NullPointerException.
    return Preconditions.checkNotNull(module.provideLoginSession(useCase, accountHolder, context, flagState), "Cannot return null from a non-@Nullable @Provides method");
  }
}
