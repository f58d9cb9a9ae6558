/*
 * Dagger factory that supplies a com.bridenix.ui.Navigator by calling
 * AppModule.provideConnectivity. get(), create and the static provideView form one path, and
 * nothing is cached between calls.
 */
package app.component;

import com.bridenix.ui.Navigator;

public final class ViewProvider implements dagger.internal.Factory<Navigator> {
  public final AppModule module;

  public ViewProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Navigator get() {
    return provideView(module);
  }

  public static ViewProvider create(AppModule module) {
    return new ViewProvider(module);
  }

  /**
   * The Navigator binding is provideConnectivity's result; a null throws NullPointerException on
   * every get().
   */
  public static Navigator provideView(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideConnectivity(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
