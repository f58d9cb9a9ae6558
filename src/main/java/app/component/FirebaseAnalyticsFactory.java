/*
 * Exposes AppModule.firebaseAnalytics as a Factory<Boolean>, with a matching static proxy, both
 * rejecting null with NullPointerException. With the module shown, the literal false is autoboxed,
 * so get returns Boolean.FALSE.
 */
package app.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseAnalyticsFactory implements Factory<Boolean> {
  public final AppModule module;

  public FirebaseAnalyticsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public Boolean get() {
    return Preconditions.checkNotNull(
        module.firebaseAnalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static FirebaseAnalyticsFactory create(AppModule module) {
    return new FirebaseAnalyticsFactory(module);
  }

  /** Proxies {@link AppModule#firebaseAnalytics()}. */
  public static Boolean proxyFirebaseAnalytics(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.firebaseAnalytics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
