package app.di17;

import lib.ibm.uc.Authenticator;
import banking.FeatureStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Not cached. Each get() fetches a FeatureStore and builds a new Feature through the module.
 */
public final class FeatureFactory implements Factory<Authenticator.Feature> {
  public final ServiceModule module;
  public final Provider<FeatureStore> featureProvider;

  public FeatureFactory(ServiceModule module, Provider<FeatureStore> featureProvider) {
    this.module = module;
    this.featureProvider = featureProvider;
  }

  @Override
  public Authenticator.Feature get() {
    return provideFeature(module, featureProvider.get());
  }

  public static FeatureFactory create(ServiceModule module, Provider<FeatureStore> featureProvider) {
    return new FeatureFactory(module, featureProvider);
  }

  /**
   * Proxies {@link ServiceModule#provideStore(FeatureStore)}.
   */
  public static Authenticator.Feature provideFeature(ServiceModule instance,
      FeatureStore featureProvider) {
      // A null from the module's provideStore throws NullPointerException with the message instead
      // of being returned.
      return Preconditions.checkNotNull(instance.provideStore(featureProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
