package transferotp;

import app.core.ActivityComponent;
import app.inject.UcPayloadListener;

/**
 * Activating a pending beneficiary from the beneficiaries list (code 47): the app.beneficiary2 graph, the payload
 * listener PayBeneficiary reads under its tag.
 */
public interface TransferOtpComponent extends UcPayloadListener {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public TransferOtpModule module;

        public UcPayloadListener build() {
            return app.beneficiary2.BeneficiaryComponentImpl.builder().setAppComponent(activityComponent).setBeneficiaryModule(module).build();
        }
    }
}
