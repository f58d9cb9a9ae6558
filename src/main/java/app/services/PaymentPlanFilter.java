/*
 * Adds payment-plan status models to the output after the base filters run, one for each selected
 * plan flag.
 */
package app.services;

import ae.selmelor.digitalksa.model.KsaFilterParams;

import app.filter.BaseFilter;
import app.model.PaymentPlanModel;

import lib.ibm.model.PaymentPlan;

public class PaymentPlanFilter extends BaseFilter<KsaFilterParams> {
    @Override
    public void applyFilters() {
        super.applyFilters();
        if (filterParams.getNonAppliedPlanTransactions())
            output.add(new PaymentPlanModel(PaymentPlan.Status.NOT_APPLIED));
        if (filterParams.getAppliedPlanTransactions())
            output.add(new PaymentPlanModel(PaymentPlan.Status.APPLIED));
        // The eligible flag adds both statuses, so with non-applied and eligible both set, the
        // output holds NOT_APPLIED twice.
        if (filterParams.getEligiblePlanTransactions()) {
            output.add(new PaymentPlanModel(PaymentPlan.Status.NOT_APPLIED));
            output.add(new PaymentPlanModel(PaymentPlan.Status.APPLIED));
        }
    }
}
