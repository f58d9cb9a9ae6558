/*
 * Supplies SessionStore by passing an AbstractLoginUseCase from the provider into
 * AppProvidersModule.provideUcAdapter. get() fetches the use case at call time, and proxyProvide
 * takes it as an argument. Both throw NullPointerException with the @Provides message when the
 * module returns null. Nothing is cached, so each get() calls the module again.
 */
package app.di17;

import app.data.AbstractLoginUseCase;
import lib.ibm.uc.RegisterCredentials.SessionStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HandlerFactory2 implements Factory<SessionStore> {
  public final AppProvidersModule module;
  public final Provider<AbstractLoginUseCase> provider;

  public HandlerFactory2(AppProvidersModule module,Provider<AbstractLoginUseCase> provider) {
    this.module = module;this.provider = provider;

  }


  public static HandlerFactory2 create(AppProvidersModule module,Provider<AbstractLoginUseCase> provider) {return new HandlerFactory2(module,provider);
  }

  public static SessionStore proxyProvide(AppProvidersModule instance,AbstractLoginUseCase mediatorAdapter){return Preconditions.checkNotNull(instance.provideUcAdapter(mediatorAdapter),"Cannot return null from a non-@Nullable @Provides method");
  }

  @Override public SessionStore get() {return Preconditions.checkNotNull(module.provideUcAdapter(provider.get()),"Cannot return null from a non-@Nullable @Provides method");
  }
}
