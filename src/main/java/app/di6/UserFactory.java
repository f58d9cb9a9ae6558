/*
 * Supplies the LanguageGateway binding by fetching a LanguageManager from its provider and passing
 * it to the module's provideUser, which returns that manager itself. get does this on every call,
 * and the static provideUser takes the manager directly. Either path throws NullPointerException
 * on a null result, which can only happen when the given manager is null.
 */
package app.di6;

import app.banking.LanguageManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.LanguageUseCase.LanguageGateway;

public final class UserFactory implements Factory<LanguageGateway> {
  public final LoginModule loginModule;

  public final Provider<LanguageManager> sessionProvider;

  public UserFactory(LoginModule loginModule, Provider<LanguageManager> sessionProvider) {
    this.loginModule = loginModule;
    this.sessionProvider = sessionProvider;
  }

  @Override
  public LanguageGateway get() {
    return Preconditions.checkNotNull(loginModule.provideUser(sessionProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static UserFactory create(LoginModule loginModule, Provider<LanguageManager> sessionProvider) {
    return new UserFactory(loginModule, sessionProvider);
  }

  public static LanguageGateway provideUser(LoginModule instance, LanguageManager session) {
    return Preconditions.checkNotNull(instance.provideUser(session), "Cannot return null from a non-@Nullable @Provides method");
  }
}
