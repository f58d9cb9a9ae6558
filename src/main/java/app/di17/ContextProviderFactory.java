/*
 * Dagger factory that turns an AmountEntryPresenter into the ItemAdapter<StatusCode> binding by
 * calling AppModule2.provideRouter. get() reads the presenter provider each time and returns the
 * module's result.
 */
package app.di17;

import app.banking.StatusCode;
import app.data.AmountEntryPresenter;
import app.mvp.ItemAdapter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ContextProviderFactory implements Factory<ItemAdapter<StatusCode>> {
  public final AppModule2 module;

  public final Provider<AmountEntryPresenter> presenterProvider;

  public ContextProviderFactory(AppModule2 module,
      Provider<AmountEntryPresenter> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    // If presenterProvider is scoped, repeated calls hand the same presenter to provideRouter.
    return provideItemAdapter(module, presenterProvider.get());
  }

  public static ContextProviderFactory create(AppModule2 module,
      Provider<AmountEntryPresenter> presenterProvider) {
    return new ContextProviderFactory(module, presenterProvider);
  }

  public static ItemAdapter<StatusCode> provideItemAdapter(AppModule2 module,
      AmountEntryPresenter amountEntryPresenter) {
    // The non-null check turns a null from provideRouter into a NullPointerException at injection
    // time.
    return Preconditions.checkNotNull(module.provideRouter(amountEntryPresenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
