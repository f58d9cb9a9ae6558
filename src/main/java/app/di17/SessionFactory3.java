/*
 * Factory for the register presenter binding. Each get pulls an AbstractLoginUseCase from its
 * provider and passes it to AppProvidersModule.provideRegisterPresenter. Nothing is cached here,
 * so each get builds anew unless the factory is wrapped, as ActivityComponentImpl2 does with
 * DoubleCheck for its own factories. A null result raises NullPointerException with the given
 * message.
 */
package app.di17;

import app.data.AbstractLoginUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.RegisterCredentials;

public final class SessionFactory3 implements Factory<RegisterCredentials.RegisterPresenter> {
  public final AppProvidersModule module;

  public final Provider<AbstractLoginUseCase> sessionProvider;

  public SessionFactory3(
      AppProvidersModule module, Provider<AbstractLoginUseCase> sessionProvider) {
    this.module = module;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public RegisterCredentials.RegisterPresenter get() {
    return provideSession(module, sessionProvider.get());
  }

  public static SessionFactory3 create(
      AppProvidersModule module, Provider<AbstractLoginUseCase> sessionProvider) {
    return new SessionFactory3(module, sessionProvider);
  }

  /**
   * Static form that takes an already-resolved login use case; it returns the module's presenter
   * unchanged unless that presenter is null.
   */
  public static RegisterCredentials.RegisterPresenter provideSession(
      AppProvidersModule instance, AbstractLoginUseCase session) {
    return Preconditions.checkNotNull(
        instance.provideRegisterPresenter(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
