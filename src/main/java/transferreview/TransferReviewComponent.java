package transferreview;

import app.core.ActivityComponent;
import app.inject.UcPayloadListener;

/**
 * A beneficiary's name asked from its details screen (code 45): the app.di12 graph, the payload listener
 * PayBeneficiary reads under its tag.
 */
public interface TransferReviewComponent extends UcPayloadListener {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public TransferReviewModule module;

        public UcPayloadListener build() {
            return app.di12.BeneficiaryComponentImpl.builder().dependencies(activityComponent).module(module).build();
        }
    }
}
