package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.banking.StatusCode;
import presentation.UserSessionPresenter;
import usecases.UseCase;

import javax.inject.Provider;

/**
 * Supplies UseCase<StatusCode> from a UserSessionPresenter fetched on each get(). AppComponentImpl
 * wraps the equivalent binding in DoubleCheck to keep a single instance.
 */
public final class ScreenProviderFactory implements Factory<UseCase<StatusCode>> {
  public final ManagerModule module;

  public final Provider<UserSessionPresenter> addressProvider;

  public ScreenProviderFactory(ManagerModule module,
      Provider<UserSessionPresenter> addressProvider) {
    this.module = module;
    this.addressProvider = addressProvider;
  }

  public static ScreenProviderFactory create(ManagerModule module,
      Provider<UserSessionPresenter> addressProvider) {
    return new ScreenProviderFactory(module, addressProvider);
  }

  /**
   * Static form taking the presenter directly. A null result throws NullPointerException.
   */
  public static UseCase<StatusCode> provideObservable(
      ManagerModule instance, UserSessionPresenter addressProvider) {
    return Preconditions.checkNotNull(instance.provideObservable(addressProvider), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public UseCase<StatusCode> get() {
    return Preconditions.checkNotNull(module.provideObservable(addressProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
