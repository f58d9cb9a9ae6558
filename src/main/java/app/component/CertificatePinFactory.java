/*
 * Wraps ConfigModule.certificatePin as a Dagger Factory. get calls the module each time and
 * rejects null with NullPointerException, and proxyCertificatePin does the same for a given
 * module. AppComponentImpl caches the result through DoubleCheck before handing it to
 * ConfigFactory.
 */
package app.component;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CertificatePinFactory implements Factory<String> {
  public final ConfigModule module;

  public CertificatePinFactory(ConfigModule module) {
    this.module = module;
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        module.certificatePin(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CertificatePinFactory create(ConfigModule module) {
    return new CertificatePinFactory(module);
  }

  /** Proxies {@link ConfigModule#certificatePin()}. */
  public static String proxyCertificatePin(ConfigModule instance) {
    return Preconditions.checkNotNull(
        instance.certificatePin(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
