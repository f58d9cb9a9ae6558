/*
 * Builds the app.di17 settings graph from a caller-set activity component and RewardsModule, and
 * returns it as a SettingsComponent.
 */
package rewards;

import app.core.ActivityComponent;
import app.di17.SettingsComponent;

/**
 * Redeeming rewards (code 54): the app.di17 settings graph, which injects RedeemRewardsUseCase.
 */
public interface RewardsComponent extends SettingsComponent {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public RewardsModule module;

        /**
         * Both fields are passed as they stand, including when unset. The result's type is
         * SettingsComponent, not RewardsComponent.
         */
        public SettingsComponent build() {
            return app.di17.AppComponentImpl.newBuilder().setCore(activityComponent).setModule(module).build();
        }
    }
}
