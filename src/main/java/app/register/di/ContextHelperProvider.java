/*
 * Supplies the RegistrarCallback binding by asking RegisterModule.provideHelper for an instance
 * built from the Context that the injected provider returns. If the module returns null, a
 * NullPointerException is thrown instead of the null being passed to the caller.
 */
package app.register.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import lib.ibm.uc.RegisterCredentials;

public final class ContextHelperProvider implements Factory<RegisterCredentials.RegistrarCallback> {
  public final RegisterModule module;

  public final Provider<Context> contextProvider;

  public ContextHelperProvider(RegisterModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RegisterCredentials.RegistrarCallback get() {
    // The Context provider is asked again on every call, so a new callback can be built each time;
    // the DaggerRegisterComponent wraps this factory in DoubleCheck, so there one instance is
    // kept.
    return provideContextHelper(module, contextProvider.get());
  }

  public static ContextHelperProvider create(RegisterModule module,
      Provider<Context> contextProvider) {
    return new ContextHelperProvider(module, contextProvider);
  }

  public static RegisterCredentials.RegistrarCallback provideContextHelper(RegisterModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideHelper(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
