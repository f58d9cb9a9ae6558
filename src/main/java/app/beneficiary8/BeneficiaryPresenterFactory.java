/*
 * Dagger factory for BeneficiaryPresenter. get pulls a Navigator from the provider on each call
 * and passes it to newInstance, so every get returns a separate presenter.
 */
package app.beneficiary8;

import navigation.Navigator;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BeneficiaryPresenterFactory implements Factory<BeneficiaryPresenter> {
  public final Provider<Navigator> componentProvider;

  public BeneficiaryPresenterFactory(Provider<Navigator> componentProvider) {
    this.componentProvider = componentProvider;
  }

  @Override
  public BeneficiaryPresenter get() {
    return newInstance(componentProvider.get());
  }

  public static BeneficiaryPresenterFactory create(Provider<Navigator> componentProvider) {
    return new BeneficiaryPresenterFactory(componentProvider);
  }

  /**
   * Builds the presenter straight from a Navigator already at hand, without going through a
   * provider.
   */
  public static BeneficiaryPresenter newInstance(Navigator component) {
    return new BeneficiaryPresenter(component);
  }
}
