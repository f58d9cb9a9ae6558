/*
 * Yields an ItemAdapter of StatusCode by resolving the CardPresenter provider and passing the
 * result to AppModule3.provideItemAdapter.
 */
package app.di17;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.data.CardPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RepositoryFactory implements Factory<ItemAdapter<StatusCode>> {
  private final AppModule3 module;

  private final Provider<CardPresenter> handlerProvider;

  public RepositoryFactory(
          AppModule3 module, Provider<CardPresenter> handlerProvider) {
    this.module = module;
    this.handlerProvider = handlerProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // Resolves the presenter on each call and keeps no result; any reuse is up to a wrapping
    // provider.
    return provideRepository(module, handlerProvider.get());
  }

  public static RepositoryFactory create(
          AppModule3 module, Provider<CardPresenter> handlerProvider) {
    return new RepositoryFactory(module, handlerProvider);
  }

  /**
   * Static path shared with get; a null from the module becomes a NullPointerException with the
   * message below.
   */
  public static ItemAdapter<StatusCode> provideRepository(
          AppModule3 instance, CardPresenter handler) {
    return Preconditions.checkNotNull(
        instance.provideItemAdapter(handler),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
