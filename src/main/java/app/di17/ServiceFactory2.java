/*
 * Turns a CardPresenter from its provider into CardUseCase.CardView by calling
 * AppModule3.provideCardView. get() resolves the presenter, and the static provideService performs
 * the call and the null check.
 */
package app.di17;

import app.data.CardPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.CardUseCase;

/**
 * Creates CardUseCase.CardView through AppModule3.provideSession. It has no scope of its own;
 * ScreenComponent wraps it in DoubleCheck so only one view is built.
 */
public final class ServiceFactory2 implements Factory<CardUseCase.CardView> {
  public final AppModule3 module;

  public final Provider<CardPresenter> cardPresenterProvider;

  public ServiceFactory2(
      AppModule3 module, Provider<CardPresenter> cardPresenterProvider) {
    this.module = module;
    this.cardPresenterProvider = cardPresenterProvider;
  }

  @Override
  public CardUseCase.CardView get() {
    // Resolving the presenter here means the presenter provider's own memoization, not this
    // factory, decides whether views share a presenter.
    return provideService(module, cardPresenterProvider.get());
  }

  public static ServiceFactory2 create(
      AppModule3 module, Provider<CardPresenter> cardPresenterProvider) {
    return new ServiceFactory2(module, cardPresenterProvider);
  }

  public static CardUseCase.CardView provideService(AppModule3 module,
      CardPresenter cardPresenter) {
    // A null view from the module raises NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideCardView(cardPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
