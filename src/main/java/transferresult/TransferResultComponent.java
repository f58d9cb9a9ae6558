package transferresult;

import app.core.ActivityComponent;
import app.inject.UcPayloadListener;

/**
 * Activating a pending beneficiary from its details screen (code 48): the app.beneficiary.di graph, the payload
 * listener PayBeneficiary reads under its tag.
 */
public interface TransferResultComponent extends UcPayloadListener {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public TransferResultModule module;

        public UcPayloadListener build() {
            return app.beneficiary.di.DaggerBeneficiaryComponent.newBuilder().setAppComponent(activityComponent).setBeneficiaryModule(module).build();
        }
    }
}
