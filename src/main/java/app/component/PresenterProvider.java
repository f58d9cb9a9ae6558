package app.component;

import app.banking.FlowNavigator;

import com.bridenix.ui.UiNavigator;

public final class PresenterProvider implements dagger.internal.Factory<FlowNavigator> {
  public final AppModule module;

  public final javax.inject.Provider<UiNavigator> viewProvider;

  public PresenterProvider(AppModule module, javax.inject.Provider<UiNavigator> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public FlowNavigator get() {
    // A UiNavigator is taken from viewProvider on every call, so each FlowNavigator may get a
    // different view unless that provider is scoped.
    return providePresenter(module, viewProvider.get());
  }

  public static PresenterProvider create(AppModule module,
      javax.inject.Provider<UiNavigator> viewProvider) {
    return new PresenterProvider(module, viewProvider);
  }

  /**
   * A null from provideFlowController throws NullPointerException.
   */
  public static FlowNavigator providePresenter(AppModule instance, UiNavigator view) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFlowController(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
