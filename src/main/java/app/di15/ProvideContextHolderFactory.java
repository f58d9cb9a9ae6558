/*
 * Builds the registrar callback by taking a Context from its provider and passing it to
 * AppModule.provideContextHolder. The static helper turns a null result into NullPointerException.
 * Caching happens only in the DoubleCheck wrapper that AppComponentImpl puts around this factory.
 */
package app.di15;

import android.content.Context;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials;

public final class ProvideContextHolderFactory
    implements dagger.internal.Factory<RegisterCredentials.RegistrarCallback> {
  public final AppModule module;

  public final Provider<Context> contextProvider;

  public ProvideContextHolderFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Reads the context afresh on each call and builds a new callback.
   */
  @Override
  public RegisterCredentials.RegistrarCallback get() {
    return provideContextHolder(module, contextProvider.get());
  }

  public static ProvideContextHolderFactory create(
      AppModule module, Provider<Context> contextProvider) {
    return new ProvideContextHolderFactory(module, contextProvider);
  }

  public static RegisterCredentials.RegistrarCallback provideContextHolder(
      AppModule instance, Context context) {
    return Preconditions.checkNotNull(
        instance.provideContextHolder(context),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
