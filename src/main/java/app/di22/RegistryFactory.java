/*
 * Supplies the ItemAdapter<StatusCode> binding by passing the scoped SessionRepository to
 * AppModule.provideRegistry, which returns that repository unchanged.
 */
package app.di22;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

import app.banking.StatusCode;

import app.di21.SessionRepository;

public final class RegistryFactory implements Factory<ItemAdapter<StatusCode>> {
  public final AppModule module;

  public final Provider<SessionRepository> repositoryProvider;

  public RegistryFactory(AppModule module, Provider<SessionRepository> repositoryProvider) {
    this.module = module;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // The component passes its DoubleCheck-wrapped repository provider here, so this yields the
    // same object that the presenter binding exposes.
    return proxyProvideRegistry(module, repositoryProvider.get());
  }

  public static RegistryFactory create(AppModule module,
      Provider<SessionRepository> repositoryProvider) {
    return new RegistryFactory(module, repositoryProvider);
  }

  /**
   * A null from provideRegistry becomes a NullPointerException with the message below.
   */
  public static ItemAdapter<StatusCode> proxyProvideRegistry(AppModule instance,
      SessionRepository repository) {
    return Preconditions.checkNotNull(instance.provideRegistry(repository), 
		"Cannot return null from a non-@Nullable @Provides method");
  }
}
