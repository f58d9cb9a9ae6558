/*
 * Dagger factory for RegistrarService: get fetches the ItemAdapter<StatusCode>, and
 * AppModule.provideReset wraps it in a new LoginUseCase with the string "Reset". Caching comes
 * only from the DoubleCheck wrapper applied in AppComponentImpl.
 */
package app.di7;

import app.banking.StatusCode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.RegisterCredentials;
import app.mvp.ItemAdapter;

@SuppressWarnings("all")
public final class ResetFactory implements Factory<RegisterCredentials.RegistrarService> {
  public final AppModule module;

  public final Provider<ItemAdapter<StatusCode>> provider;

  public ResetFactory(AppModule module, Provider<ItemAdapter<StatusCode>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RegisterCredentials.RegistrarService get() {
    return provideReset(module, provider.get());
  }

  public static ResetFactory create(AppModule module,
      Provider<ItemAdapter<StatusCode>> provider) {
    return new ResetFactory(module, provider);
  }

  /**
   * Usable without a factory instance; rejects a null module result with NullPointerException.
   */
  public static RegisterCredentials.RegistrarService provideReset(AppModule instance,
      ItemAdapter<StatusCode> service) {
    return Preconditions.checkNotNull(instance.provideReset(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
