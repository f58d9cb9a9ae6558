/*
 * Copies four Boolean values from their providers into the public fields of a FeatureFlags
 * instance, following Dagger's MembersInjector contract. The injection graph builds it through
 * create with the providers in a fixed order. Each injectMembers call then pulls one value from
 * each provider and hands it to a static setter.
 */
package app.banking;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeatureFlagsMembersInjector implements MembersInjector<FeatureFlags> {
  public final Provider<Boolean> transferMenuProvider;

  public final Provider<Boolean> firebaseAnalyticsProvider;

  public final Provider<Boolean> rootDetectionProvider;

  public final Provider<Boolean> certificatePinningProvider;

  /**
   * The providers are matched by position, not by type, since all are Provider<Boolean>; swapping
   * two arguments would swap those flags.
   */
  public FeatureFlagsMembersInjector(
      Provider<Boolean> transferMenuProvider,
      Provider<Boolean> firebaseAnalyticsProvider,
      Provider<Boolean> rootDetectionProvider,
      Provider<Boolean> certificatePinningProvider) {
    this.transferMenuProvider = transferMenuProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.rootDetectionProvider = rootDetectionProvider;
    this.certificatePinningProvider = certificatePinningProvider;
  }

  public static MembersInjector<FeatureFlags> create(
      Provider<Boolean> transferMenuProvider,
      Provider<Boolean> firebaseAnalyticsProvider,
      Provider<Boolean> rootDetectionProvider,
      Provider<Boolean> certificatePinningProvider) {
    return new FeatureFlagsMembersInjector(transferMenuProvider, firebaseAnalyticsProvider, rootDetectionProvider, certificatePinningProvider);
  }

  @Override
  public void injectMembers(FeatureFlags instance) {
    // Every injectMembers call asks each provider again, so the instance gets whatever the
    // provider returns at that moment; a null Boolean fails when it is unboxed into the boolean
    // parameter.
    injectTransferMenuEnabled(instance, transferMenuProvider.get());
    injectFirebaseAnalyticsEnabled(instance, firebaseAnalyticsProvider.get());
    injectRootDetectionEnabled(instance, rootDetectionProvider.get());
    injectCertificatePinningEnabled(instance, certificatePinningProvider.get());
  }

  public static void injectTransferMenuEnabled(FeatureFlags instance,
      boolean transferMenuEnabled) {
    instance.transferMenuEnabled = transferMenuEnabled;
  }

  public static void injectFirebaseAnalyticsEnabled(FeatureFlags instance,
      boolean firebaseAnalyticsEnabled) {
    instance.firebaseAnalyticsEnabled = firebaseAnalyticsEnabled;
  }

  public static void injectRootDetectionEnabled(FeatureFlags instance, boolean rootDetectionEnabled) {
    instance.rootDetectionEnabled = rootDetectionEnabled;
  }

  public static void injectCertificatePinningEnabled(FeatureFlags instance,
      boolean certificatePinningEnabled) {
    instance.certificatePinningEnabled = certificatePinningEnabled;
  }
}
