/*
 * Exposes AppModule.provideEventTracker as a Dagger Factory with a static proxy, throwing
 * NullPointerException on null. Each get asks the module again, and the module builds a new
 * PaymentPlanFilter per call, so a single shared tracker needs a caching wrapper or a @Singleton
 * scope.
 */
package app.component;

import app.tracking.EventTracker;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TrackerFactory implements Factory<EventTracker> {
  public final AppModule module;

  public TrackerFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public EventTracker get() {
    return Preconditions.checkNotNull(
        module.provideEventTracker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackerFactory create(AppModule module) {
    return new TrackerFactory(module);
  }

  /** Proxies {@link AppModule#provideEventTracker()}. */
  public static EventTracker proxyTracker(AppModule instance) {
    return Preconditions.checkNotNull(
        instance.provideEventTracker(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
