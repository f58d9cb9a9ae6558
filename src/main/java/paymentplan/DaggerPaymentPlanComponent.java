/*
 * A static factory for app.di2's PaymentPlanComponentImpl. Callers set the public appComponent
 * and, optionally, the module field, then call build.
 */
package paymentplan;

import app.core.ActivityComponent;
import app.di2.PaymentPlanComponent;
import app.di2.PaymentPlanComponentImpl;
import app.di2.PaymentPlanModule;

/**
 * The equal-payment-plan flow (codes 1001/1002): builds app.di2's PaymentPlanComponentImpl from the
 * fields the command dispatcher sets.
 */
public final class DaggerPaymentPlanComponent {

    /**
     * Has no instances, so callers go through builder().
     */
    private DaggerPaymentPlanComponent() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public ActivityComponent appComponent;
        public PaymentPlanModule module;

        public PaymentPlanComponent build() {
            PaymentPlanComponentImpl.Builder builder = PaymentPlanComponentImpl.builder();
            // A null module is skipped, so setModule is never called with null. The app component
            // is passed even when it is unset.
            if (module != null) {
                builder.setModule(module);
            }
            return builder.setAppComponent(appComponent).build();
        }
    }
}
