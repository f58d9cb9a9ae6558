/*
 * Activity-scoped subcomponent that declares member-injection methods for the payment-plan
 * activity and the payment-plan success activity.
 */
package app.di3;

import ae.selmelor.digitalksa.ui.SuccessPaymentPlanActivity;
import ae.selmelor.digitalksa.ui.paymentplan.PaymentPlanActivity;

import app.core.ActivityScoped;

import dagger.Subcomponent;

@ActivityScoped
@Subcomponent
public interface PaymentPlanSubcomponent {

    void injectPaymentPlan(PaymentPlanActivity view);
    void injectSuccessPaymentPlan(SuccessPaymentPlanActivity view);

}
