/*
 * Dagger factory for the SessionStore binding: get fetches the ItemAdapter<StatusCode>, and
 * AppModule.provideDialog wraps it in a new ResetPasswordRequester. Without the DoubleCheck
 * wrapper in AppComponentImpl, each get would build another requester.
 */
package app.di7;

import app.banking.StatusCode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.RegisterCredentials;
import app.mvp.ItemAdapter;

@SuppressWarnings("all")
public final class DialogFactory implements Factory<RegisterCredentials.SessionStore> {
  public final AppModule module;

  public final Provider<ItemAdapter<StatusCode>> provider;

  public DialogFactory(AppModule module, Provider<ItemAdapter<StatusCode>> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RegisterCredentials.SessionStore get() {
    return provideDialog(module, provider.get());
  }

  public static DialogFactory create(AppModule module,
      Provider<ItemAdapter<StatusCode>> provider) {
    return new DialogFactory(module, provider);
  }

  /**
   * Static entry point shared by get; it rejects a null module result with NullPointerException.
   */
  public static RegisterCredentials.SessionStore provideDialog(AppModule instance,
      ItemAdapter<StatusCode> service) {
    return Preconditions.checkNotNull(instance.provideDialog(service), "Cannot return null from a non-@Nullable @Provides method");
  }
}
