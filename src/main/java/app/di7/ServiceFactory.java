/*
 * Dagger factory for ItemAdapter<StatusCode>: get fetches the AuthUseCase, and
 * AppModule.provideService returns it unchanged, so the adapter is the screen object itself.
 * ResetFactory and DialogFactory take their input from this binding.
 */
package app.di7;

import auth.AuthUseCase;
import app.banking.StatusCode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.mvp.ItemAdapter;

@SuppressWarnings("all")
public final class ServiceFactory implements Factory<ItemAdapter<StatusCode>> {
  public final AppModule module;

  public final Provider<AuthUseCase> provider;

  public ServiceFactory(AppModule module, Provider<AuthUseCase> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return provideService(module, provider.get());
  }

  public static ServiceFactory create(AppModule module,
      Provider<AuthUseCase> provider) {
    return new ServiceFactory(module, provider);
  }

  /**
   * A null module result throws NullPointerException with this message.
   */
  public static ItemAdapter<StatusCode> provideService(AppModule instance, AuthUseCase screen) {
    return Preconditions.checkNotNull(instance.provideService(screen), "Cannot return null from a non-@Nullable @Provides method");
  }
}
