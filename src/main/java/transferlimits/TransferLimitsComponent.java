package transferlimits;

import app.core.ActivityComponent;
import app.inject.UcPayloadListener;

/**
 * A beneficiary's name asked after it was saved (code 62): the app.di14 graph, the payload listener PayBeneficiary
 * reads under its tag.
 */
public interface TransferLimitsComponent extends UcPayloadListener {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public TransferLimitsModule module;

        public UcPayloadListener build() {
            return app.di14.DaggerAppComponent.builder().setDependencies(activityComponent).setAppModule(module).build();
        }
    }
}
