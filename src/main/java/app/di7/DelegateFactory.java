/*
 * Dagger factory for the RegisterPresenter binding. get takes the AuthUseCase from its provider
 * and passes it through AppModule.provideDelegate, which returns that same object. The factory
 * caches nothing; caching comes from the DoubleCheck wrapper in AppComponentImpl.
 */
package app.di7;

import auth.AuthUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.RegisterCredentials;

@SuppressWarnings("all")
public final class DelegateFactory implements Factory<RegisterCredentials.RegisterPresenter> {
  public final AppModule module;

  public final Provider<AuthUseCase> provider;

  public DelegateFactory(AppModule module, Provider<AuthUseCase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RegisterCredentials.RegisterPresenter get() {
    return provideDelegate(module, provider.get());
  }

  public static DelegateFactory create(AppModule module,
      Provider<AuthUseCase> provider) {
    return new DelegateFactory(module, provider);
  }

  /**
   * A null from the module fails here with NullPointerException and the given message.
   */
  public static RegisterCredentials.RegisterPresenter provideDelegate(AppModule instance,
      AuthUseCase screen) {
    return Preconditions.checkNotNull(instance.provideDelegate(screen), "Cannot return null from a non-@Nullable @Provides method");
  }
}
