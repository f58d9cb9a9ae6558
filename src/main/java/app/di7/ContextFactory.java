/*
 * Dagger factory that turns a Context into the RegistrarCallback through
 * AppModule.provideContextHandler, which builds a UserMobileSerializer. Each get reads the Context
 * provider and creates a new object; AppComponentImpl wraps the factory in DoubleCheck so this
 * happens once.
 */
package app.di7;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import lib.ibm.uc.RegisterCredentials;

@SuppressWarnings("all")
public final class ContextFactory implements Factory<RegisterCredentials.RegistrarCallback> {
  public final AppModule module;

  public final Provider<Context> provider;

  public ContextFactory(AppModule module, Provider<Context> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public RegisterCredentials.RegistrarCallback get() {
    return provideContext(module, provider.get());
  }

  public static ContextFactory create(AppModule module, Provider<Context> provider) {
    return new ContextFactory(module, provider);
  }

  /**
   * Callable without a factory instance; get routes through it, so a null module result always
   * throws NullPointerException with this message.
   */
  public static RegisterCredentials.RegistrarCallback provideContext(AppModule instance,
      Context context) {
    return Preconditions.checkNotNull(instance.provideContextHandler(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
