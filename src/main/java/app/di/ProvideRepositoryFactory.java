/*
 * Supplies ItemAdapter<StatusCode> by passing a PaymentPresenter from implProvider to
 * ServiceModule.provideRepository and rejecting a null result with a NullPointerException carrying
 * the message.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

public final class ProvideRepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final ServiceModule module;

  public final Provider<PaymentPresenter> implProvider;
  
  public ProvideRepositoryFactory(ServiceModule module, Provider<PaymentPresenter> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // implProvider is asked on every get, even when the module already holds a presenter and
    // ignores the new one.
    return proxyProvideRepository(module, implProvider.get());
  }

  public static ProvideRepositoryFactory create(ServiceModule module, 
      Provider<PaymentPresenter> implProvider) {
    return new ProvideRepositoryFactory(module, implProvider);
  }

  public static ItemAdapter<StatusCode> proxyProvideRepository(ServiceModule instance, 
  		Object impl) {
    // impl is typed Object and cast here, so anything other than a PaymentPresenter fails with
    // ClassCastException.
    return Preconditions.checkNotNull(instance.provideRepository((PaymentPresenter) impl), "Cannot return null from a non-@Nullable @Provides method");
  }
}
