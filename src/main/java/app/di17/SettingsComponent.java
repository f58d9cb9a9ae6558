/*
 * Declares a screen-scoped Dagger component over ActivityComponent and SettingsModule that exposes
 * the digital-account presenter and the redeem-rewards view and injects RedeemRewardsUseCase
 * instances.
 */
package app.di17;

import app.core.ActivityComponent;
import app.core.ScreenScope;
import app.mvp.RedeemRewardsUseCase;
import app.nav.DigitalAccountContracts;

import dagger.Component;

@Component(
    dependencies = {
      ActivityComponent.class,
    },
    modules = {SettingsModule.class})
@ScreenScope
public interface SettingsComponent {
    DigitalAccountContracts.DigitalAccountPresenter settingsBuilder();

    RedeemRewardsUseCase.RedeemRewardsView navigatorBuilder();

    void injectNavigator(RedeemRewardsUseCase useCase);
}
