/*
 * Builds the LanguageStore binding. get takes a ConfigInitializer from the provider on every call
 * and passes it to the module's provideAction. The static provideAction lets callers skip the
 * provider. Both paths pass the result through checkNotNull, so a null from the module fails with
 * a NullPointerException.
 */
package app.di6;

import com.bridenix.manager.ConfigInitializer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LanguageUseCase.LanguageStore;

public final class ActionFactory implements Factory<LanguageStore> {
  public final LoginModule loginModule;

  public final Provider<ConfigInitializer> managerProvider;

  public ActionFactory(LoginModule loginModule,
      Provider<ConfigInitializer> managerProvider) {
    this.loginModule = loginModule;
    this.managerProvider = managerProvider;
  }

  public static ActionFactory create(LoginModule loginModule,
      Provider<ConfigInitializer> managerProvider) {
    return new ActionFactory(loginModule, managerProvider);
  }

  public static LanguageStore provideAction(LoginModule instance, ConfigInitializer manager) {
    return Preconditions.checkNotNull(instance.provideAction(manager), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public LanguageStore get() {
    return provideAction(loginModule, managerProvider.get());
  }
}
