/*
 * Dagger factory that builds a new OwnCardUseCase on each get call from the current values of its
 * Context and Navigator providers; create is a static shorthand for the constructor.
 */
package app.data;

import android.content.Context;

import navigation.Navigator;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class OwnCardUseCaseFactory implements Factory<OwnCardUseCase> {
  public final Provider<Context> context;

  public final Provider<Navigator> factory;

  public OwnCardUseCaseFactory(Provider<Context> context, Provider<Navigator> factory) {
    this.context = context;
    this.factory = factory;
  }

  public static OwnCardUseCaseFactory create(Provider<Context> context,
      Provider<Navigator> factory) {
    return new OwnCardUseCaseFactory(context, factory);
  }

  @Override
  public OwnCardUseCase get() {
    return new OwnCardUseCase(context.get(), factory.get());
  }
}
