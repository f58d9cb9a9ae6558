package di;

import app.model.PaymentPlanModel;
import lib.ibm.model.PaymentPlan;

/**
 * The plan a transaction starts with, before the bank reports one: not applicable.
 */
public final class DefaultPaymentPlans {

    private DefaultPaymentPlans() {
    }

    public static PaymentPlan create() {
        return new PaymentPlanModel(PaymentPlan.Status.NOT_APPLICABLE);
    }
}
