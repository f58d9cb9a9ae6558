/*
 * Provides Init.ProfileInitializable: get() fetches a ProfileInitializer, and provideProfile
 * returns that same object under the interface type. Its identity is set by the upstream provider;
 * in InitComponentImpl it comes from ActivityComponent.profileInitializer(), and the result is
 * memoized.
 */
package app.di11;

import com.bridenix.manager.ProfileInitializer;
import com.bridenix.uc.Init;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProvidesProfileFactory implements Factory<Init.ProfileInitializable> {
  public final AppModule module;

  public final Provider<ProfileInitializer> initializerProvider;

  public ProvidesProfileFactory(AppModule module,
      Provider<ProfileInitializer> initializerProvider) {
    this.module = module;
    this.initializerProvider = initializerProvider;
  }

  @Override
  public Init.ProfileInitializable get() {
    return provideProfile(module, initializerProvider.get());
  }

  public static ProvidesProfileFactory create(AppModule module,
      Provider<ProfileInitializer> initializerProvider) {
    return new ProvidesProfileFactory(module, initializerProvider);
  }

  public static Init.ProfileInitializable provideProfile(AppModule instance,
      ProfileInitializer initializer) {
    // A null from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.provideProfile(initializer), "Cannot return null from a non-@Nullable @Provides method");
  }
}
