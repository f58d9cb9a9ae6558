/*
 * Adds three plan transaction flags to the inherited filter so that the default check, per-filter
 * clearing, full reset and the list of active filter items all account for them.
 * getPlanFilterItems builds one item per set flag, tagged with an id string, and clearFilter
 * recognises those same ids, so an item can be removed by passing its id back.
 */
package ae.selmelor.digitalksa.model;

import com.bridenix.model.FilterParams;
import com.bridenix.ui.ChoiceViewModel;

import java.util.ArrayList;
import java.util.List;

public class KsaFilterParams extends FilterParams {
    public boolean appliedPlanTransactions;
    public boolean eligiblePlanTransactions;
    public boolean nonAppliedPlanTransactions;

    /**
     * The filter counts as default only when no type is selected, the amount range runs from 0 to
     * defaultMaxAmount, no dates or categories are set and all three plan flags are false; setting
     * any one flag makes it non-default.
     */
    @Override
    public boolean isDefault() {
        return !expensesSelected && !incomesSelected &&
                minAmount == 0 && maxAmount == defaultMaxAmount &&
                sinceDate == null && tillDate == null && categories.size() <= 0 && !nonAppliedPlanTransactions && !appliedPlanTransactions && !eligiblePlanTransactions;
    }

    @Override
    public void clearFilter(String id) {
        // The inherited clear runs first for every id; the id must be non-null, and ids other than
        // the three flag ids leave the plan flags untouched.
        super.clearFilter(id);
        if (id.equals("nonAppliedPlanTransactionsFlag")) {
            nonAppliedPlanTransactions = false;
        } else if (id.equals("appliedPlanTransactionsFlag")) {
            appliedPlanTransactions = false;
        } else if (id.equals("eligiblePlanTransactionsFlag")) {
            eligiblePlanTransactions = false;
        }
    }

    @Override
    public void reset() {
        super.reset();
        nonAppliedPlanTransactions = false;
        appliedPlanTransactions = false;
        eligiblePlanTransactions = false;
    }

    public boolean getAppliedPlanTransactions() {
        return appliedPlanTransactions;
    }

    public boolean getEligiblePlanTransactions() {
        return eligiblePlanTransactions;
    }

    /**
     * Items come in a fixed order, not-applied, applied, eligible: with applied and eligible set
     * the list holds two items, EPP_APPLIED then EPP_ELIGIBLE, and with no flag set it is empty.
     */
    public List<ChoiceViewModel> getPlanFilterItems() {
        List<ChoiceViewModel> result = new ArrayList<>();

        if (nonAppliedPlanTransactions) {
            result.add(new ChoiceViewModel(FilterParams.FilterType.EPP_NOT_APPLIED, "EppEligible", "nonAppliedPlanTransactionsFlag"));
        }

        if (appliedPlanTransactions) {
            result.add(new ChoiceViewModel(FilterParams.FilterType.EPP_APPLIED, "EppApplied", "appliedPlanTransactionsFlag"));
        }

        if (eligiblePlanTransactions) {
            result.add(new ChoiceViewModel(FilterParams.FilterType.EPP_ELIGIBLE, "Epp", "eligiblePlanTransactionsFlag"));
        }
        return result;
    }

    public boolean getNonAppliedPlanTransactions() {
        return nonAppliedPlanTransactions;
    }

    public void setAppliedPlanTransactions(boolean appliedPlanTransactions) {
        this.appliedPlanTransactions = appliedPlanTransactions;
    }

    public void setEligiblePlanTransactions(boolean eligiblePlanTransactions) {
        this.eligiblePlanTransactions = eligiblePlanTransactions;
    }

    public void setNonAppliedPlanTransactions(boolean nonAppliedPlanTransactions) {
        this.nonAppliedPlanTransactions = nonAppliedPlanTransactions;
    }
}
