package app.component;

import app.banking.FlowNavigator;

import com.bridenix.ui.Navigator;

public final class PresenterProvider implements dagger.internal.Factory<FlowNavigator> {
  public final AppModule module;

  public final javax.inject.Provider<Navigator> viewProvider;

  public PresenterProvider(AppModule module, javax.inject.Provider<Navigator> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  @Override
  public FlowNavigator get() {
    // A Navigator is taken from viewProvider on every call, so each FlowNavigator may get a
    // different view unless that provider is scoped.
    return providePresenter(module, viewProvider.get());
  }

  public static PresenterProvider create(AppModule module,
      javax.inject.Provider<Navigator> viewProvider) {
    return new PresenterProvider(module, viewProvider);
  }

  /**
   * A null from provideFlowController throws NullPointerException.
   */
  public static FlowNavigator providePresenter(AppModule instance, Navigator view) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideFlowController(view), "Cannot return null from a non-@Nullable @Provides method");
  }
}
