/*
 * Joins the beneficiary and bill screen contracts and adds a step listener plus a screen navigator
 * that exposes its current Bill.
 */
package app.billing.flow;

import app.lifecycle.ScreenNavigator;
import navigation.Step;
import app.payment.contract.BeneficiaryContract;
import lib.ibm.model.Bill;

/**
 * Contract for bills - interfaces only
 */
public interface BillFlowContract extends
        BeneficiaryContract,
        BillScreenContract {
    public interface StepListener {
        void onStep(Step result);
    }

    interface BillSource extends ScreenNavigator {
        Bill getBill();
    }
}
