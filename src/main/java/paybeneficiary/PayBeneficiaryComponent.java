package paybeneficiary;

import app.core.ActivityComponent;
import app.inject.UcPayloadListener;

/**
 * A beneficiary's name asked from the beneficiaries list (code 43): the app.di14 graph, the payload listener
 * PayBeneficiary reads under its tag.
 */
public interface PayBeneficiaryComponent extends UcPayloadListener {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public PayBeneficiaryModule module;

        public UcPayloadListener build() {
            return app.di14.DaggerAppComponent.builder().setDependencies(activityComponent).setAppModule(module).build();
        }
    }
}
