/*
 * Supplies the LanguageView binding from a LanguagePresenter. get pulls the presenter from its
 * provider and delegates to the static provideContext, which calls the module and turns a null
 * result into a NullPointerException.
 */
package app.di6;

import app.language.LanguagePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LanguageUseCase.LanguageView;

public final class ContextFactory implements Factory<LanguageView> {
  public final LoginModule loginModule;

  public final Provider<LanguagePresenter> processorProvider;

  public ContextFactory(LoginModule loginModule,
      Provider<LanguagePresenter> processorProvider) {
    this.loginModule = loginModule;
    this.processorProvider = processorProvider;
  }

  @Override
  public LanguageView get() {
    // There is no caching here. DaggerLoginComponent wraps this factory in DoubleCheck, so only
    // the first get reaches the presenter provider.
    return provideContext(loginModule, processorProvider.get());
  }

  public static ContextFactory create(LoginModule loginModule,
      Provider<LanguagePresenter> processorProvider) {
    return new ContextFactory(loginModule, processorProvider);
  }

  public static LanguageView provideContext(LoginModule instance, LanguagePresenter presenter) {
    return Preconditions.checkNotNull(instance.provideContext(presenter), "Cannot return null from a non-@Nullable @Provides method");
  }
}
