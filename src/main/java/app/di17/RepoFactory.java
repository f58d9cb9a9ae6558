package app.di17;

import app.banking.StatusCode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import data.StatusRepository;
import app.mvp.ItemAdapter;

import javax.inject.Provider;

/**
 * Not cached. Each get() pulls a StatusRepository and asks the module for a new adapter.
 */
public final class RepoFactory implements Factory<ItemAdapter<StatusCode>> {
  public final RepositoryModule module;
  public final Provider<StatusRepository> useCaseProvider;

  public RepoFactory(RepositoryModule module, Provider<StatusRepository> useCaseProvider) {
    this.module = module;
    this.useCaseProvider = useCaseProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return provideRepo(module, useCaseProvider.get());
  }

  public static RepoFactory create(RepositoryModule module,
      Provider<StatusRepository> useCaseProvider) {
    return new RepoFactory(module, useCaseProvider);
  }

  /**
   * Proxies {@link RepositoryModule#provideStatusAdapter(StatusRepository)}.
   */
  public static ItemAdapter<StatusCode> provideRepo(RepositoryModule instance,
      StatusRepository useCaseProvider) {
      // A null from provideStatusAdapter throws NullPointerException with the message instead of
      // being returned.
      return Preconditions.checkNotNull(instance.provideStatusAdapter(useCaseProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
