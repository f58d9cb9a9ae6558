/*
 * Wraps RepositoryModule.provideUseCase as a Factory for ItemAdapter<StatusCode>, taking the
 * OwnCardUseCase it needs from a provider.
 */
package app.di17;

import app.banking.StatusCode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.data.OwnCardUseCase;
import app.mvp.ItemAdapter;

import javax.inject.Provider;

/**
 * Not cached. Each get() pulls a OwnCardUseCase and asks the module for a new adapter.
 */
public final class RepoFactory implements Factory<ItemAdapter<StatusCode>> {
  public final RepositoryModule module;
  public final Provider<OwnCardUseCase> useCaseProvider;

  public RepoFactory(RepositoryModule module, Provider<OwnCardUseCase> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Each call resolves the use case anew, so with an uncached provider the adapter may wrap a
    // different OwnCardUseCase each time.
    return provideRepo(module, useCaseProvider.get());
  }

  public static RepoFactory create(RepositoryModule module,
      Provider<OwnCardUseCase> useCaseProvider) {
    return new RepoFactory(module, useCaseProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideUseCase(OwnCardUseCase)}.
   */
  public static ItemAdapter<StatusCode> provideRepo(RepositoryModule instance,
      OwnCardUseCase useCaseProvider) {
      // A null adapter from the module throws NullPointerException with this message rather than
      // being returned.
      return Preconditions.checkNotNull(instance.provideUseCase(useCaseProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
