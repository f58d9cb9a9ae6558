/*
 * Wraps ConfigModule.baseMfpUrl as a Dagger Factory. get asks the module each time and throws
 * NullPointerException if it returns null, and proxyBaseMfpUrl makes the same call on a given
 * module. AppComponentImpl wraps the factory in DoubleCheck, so the URL is resolved once there.
 */
package app.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseMfpUrlFactory implements Factory<String> {
  public final ConfigModule module;

  public BaseMfpUrlFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.baseMfpUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static BaseMfpUrlFactory create(ConfigModule module) {
    return new BaseMfpUrlFactory(module);
  }

  /** Proxies {@link ConfigModule#baseMfpUrl()}. */
  public static String proxyBaseMfpUrl(ConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.baseMfpUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
