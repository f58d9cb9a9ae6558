/*
 * Supplies a use-case Class object by asking WelcomeModule.provideWelcomeClass, whose shown body
 * returns BeneficiaryUseCase.class.
 */
package app.di17;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ClassFactory implements Factory<Class<? extends com.morkim.tectonic.usecase.UseCase<Void>>> {
  public final WelcomeModule module;

  public ClassFactory(WelcomeModule module) {
    this.module = module;
  }

  @Override
  public Class<? extends com.morkim.tectonic.usecase.UseCase<Void>> get() {
    // Needs no other providers; each call asks the module again.
    return provideWelcomeClass(module);
  }

  public static ClassFactory create(WelcomeModule module) {
    return new ClassFactory(module);
  }

  public static Class<? extends com.morkim.tectonic.usecase.UseCase<Void>> provideWelcomeClass(
      WelcomeModule instance) {
    // Throws NullPointerException with this message if the module returns null.
    return Preconditions.checkNotNull(instance.provideWelcomeClass(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
