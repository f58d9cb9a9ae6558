/*
 * Dagger factory for InputValidator that calls AppModule.provideGraphics on every get() and keeps
 * no instance between calls; a null return is rejected with NullPointerException.
 */
package app.component;

import com.bridenix.ui.InputValidator;

public final class ScreenProvider implements dagger.internal.Factory<InputValidator> {
  public final AppModule module;

  public ScreenProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public InputValidator get() {
    return provideScreen(module);
  }

  public static ScreenProvider create(AppModule module) {
    return new ScreenProvider(module);
  }

  public static InputValidator provideScreen(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNull(instance.provideGraphics(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
