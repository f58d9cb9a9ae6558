package app.component;

import com.bridenix.ui.UiNavigator;

public final class ViewProvider implements dagger.internal.Factory<UiNavigator> {
  public final AppModule module;

  public ViewProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public UiNavigator get() {
    return provideView(module);
  }

  public static ViewProvider create(AppModule module) {
    return new ViewProvider(module);
  }

  /**
   * The UiNavigator binding is provideConnectivity's result; a null throws NullPointerException on
   * every get().
   */
  public static UiNavigator provideView(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideConnectivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
