/*
 * Wraps ConfigModule.certificatePattern as a Dagger Factory. get asks the module each time and
 * throws NullPointerException on a null result, and the static proxy does the same for a given
 * module. AppComponentImpl caches the factory and passes it to ConfigFactory along with the pin.
 */
package app.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificatePatternFactory implements Factory<String> {
  public final ConfigModule module;

  public CertificatePatternFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.certificatePattern(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CertificatePatternFactory create(ConfigModule module) {
    return new CertificatePatternFactory(module);
  }

  /** Proxies {@link ConfigModule#certificatePattern()}. */
  public static String proxyCertificatePattern(ConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.certificatePattern(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
