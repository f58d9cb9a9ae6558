/*
 * Factory for the credentials store binding. Each get pulls an AbstractLoginUseCase from its
 * provider and passes it to AppProvidersModule.provideCredentialsStore. Nothing is cached here, so
 * each get builds anew unless the factory is wrapped, as ActivityComponentImpl2 does with
 * DoubleCheck for its own factories. A null result raises NullPointerException with the given
 * message.
 */
package app.di17;

import app.data.AbstractLoginUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.RegisterCredentials;

public final class ClientFactory2 implements Factory<RegisterCredentials.CredentialsStore> {
  public final AppProvidersModule module;

  public final Provider<AbstractLoginUseCase> contextProvider;

  public ClientFactory2(
      AppProvidersModule module, Provider<AbstractLoginUseCase> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegisterCredentials.CredentialsStore get() {
    return provideClient(module, contextProvider.get());
  }

  public static ClientFactory2 create(
      AppProvidersModule module, Provider<AbstractLoginUseCase> contextProvider) {
    return new ClientFactory2(module, contextProvider);
  }

  /**
   * Static form that takes an already-resolved login use case, so it can be used without a factory
   * instance.
   */
  public static RegisterCredentials.CredentialsStore provideClient(
      AppProvidersModule instance, AbstractLoginUseCase loginTask) {
    return Preconditions.checkNotNull(
        instance.provideCredentialsStore(loginTask), "Cannot return null from a non-@Nullable @Provides method");
  }
}
