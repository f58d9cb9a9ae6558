/*
 * Dagger factory for BeneficiaryUpdater through its @Inject constructor. get() reads the Context
 * provider and builds a new updater on every call; this factory holds no instance itself.
 */
package app.beneficiary5;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeneficiaryUpdaterFactory implements Factory<BeneficiaryUpdater> {
  public final Provider<Context> contextProvider;

  public BeneficiaryUpdaterFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BeneficiaryUpdater get() {
    return newInstance(contextProvider.get());
  }

  public static BeneficiaryUpdaterFactory create(Provider<Context> contextProvider) {
    return new BeneficiaryUpdaterFactory(contextProvider);
  }

  public static BeneficiaryUpdater newInstance(Context context) {
    return new BeneficiaryUpdater(context);
  }
}
