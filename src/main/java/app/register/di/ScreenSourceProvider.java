/*
 * Exposes the RegisterScreen as the ItemAdapter of status codes. Its contextProvider field
 * supplies the screen, and RegisterModule.provideScreenSource returns that screen unchanged, so
 * the registrar and session store end up reading from it.
 */
package app.register.di;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ScreenSourceProvider implements Factory<ItemAdapter<StatusCode>> {
  public final RegisterModule module;
  public final Provider<RegisterScreen> contextProvider;

  public ScreenSourceProvider(RegisterModule module, Provider<RegisterScreen> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ItemAdapter<StatusCode> get() {
    return provideSource(module, contextProvider.get());
  }

  public static ScreenSourceProvider create(RegisterModule module,
      Provider<RegisterScreen> contextProvider) {
    return new ScreenSourceProvider(module, contextProvider);
  }

  /**
   * The argument is cast to RegisterScreen; a different type raises a ClassCastException, and a
   * null result raises a NullPointerException.
   */
  public static ItemAdapter<StatusCode> provideSource(RegisterModule instance,
      Object screen) {
    return Preconditions.checkNotNull(instance.provideScreenSource((RegisterScreen) screen), "Cannot return null from a non-@Nullable @Provides method");
  }
}
