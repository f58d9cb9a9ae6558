/*
 * Produces the session store by taking the ItemAdapter from its provider, which in
 * AppComponentImpl is the shared ScreenModel, and passing it to AppModule.provideDelegate. A null
 * result from the module raises NullPointerException. Each get builds a new object; scoping comes
 * from the DoubleCheck wrapper.
 */
package app.di15;

import dagger.internal.Preconditions;

import app.banking.StatusCode;

import javax.inject.Provider;

import app.mvp.ItemAdapter;

import lib.ibm.uc.RegisterCredentials;

public final class ProvideDelegateFactory
    implements dagger.internal.Factory<RegisterCredentials.SessionStore> {
  public final AppModule module;

  public final Provider<ItemAdapter<StatusCode>> presenterProvider;

  public ProvideDelegateFactory(AppModule module, Provider<ItemAdapter<StatusCode>> presenterProvider) {
    this.module = module;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public RegisterCredentials.SessionStore get() {
    // One provider read and one new session store per call.
    return provideDelegate(module, presenterProvider.get());
  }

  public static ProvideDelegateFactory create(
      AppModule module, Provider<ItemAdapter<StatusCode>> presenterProvider) {
    return new ProvideDelegateFactory(module, presenterProvider);
  }

  public static RegisterCredentials.SessionStore provideDelegate(
      AppModule instance, ItemAdapter<StatusCode> presenter) {
    return Preconditions.checkNotNull(
        instance.provideDelegate(presenter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
