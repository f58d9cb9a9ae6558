/*
 * Yields a CardLinkUseCase.CardLinkView by resolving the OwnCardUseCase provider and passing the
 * result to RepositoryModule.provideHelper.
 */
package app.di17;

import app.data.OwnCardUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import lib.ibm.uc.CardLinkUseCase;

import javax.inject.Provider;

public final class ViewFactory implements Factory<CardLinkUseCase.CardLinkView> {
  private final RepositoryModule module;

  private final Provider<OwnCardUseCase> presenterProvider;

  public ViewFactory(
          RepositoryModule module,
          Provider<OwnCardUseCase> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public CardLinkUseCase.CardLinkView get() {
    // Resolves the presenter on each call and keeps no result; any reuse is up to a wrapping
    // provider.
    return provideView(module, presenterProvider.get());
  }

  public static ViewFactory create(
          RepositoryModule module,
          Provider<OwnCardUseCase> presenterProvider) {
    return new ViewFactory(module, presenterProvider);
  }

  /**
   * Static path shared with get; a null from the module becomes a NullPointerException with the
   * message below.
   */
  public static CardLinkUseCase.CardLinkView provideView(
          RepositoryModule instance, OwnCardUseCase presenter) {
    return Preconditions.checkNotNull(
        instance.provideHelper(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
