/*
 * Gives bill names to three PaymentContract views, fixing the recipient and beneficiary views to
 * the Bill type, without adding any methods.
 */
package app.billing.flow;

import com.bridenix.contract.flow.PaymentContract;
import lib.ibm.model.Bill;

public interface FlowTypes {
    public interface BillStepFlow extends PaymentContract.PaymentEntryView {
    }

    public interface BillStepCallback extends PaymentContract.PaymentRecipientView<Bill> {
    }

    public interface BillStepListener extends PaymentContract.PaymentBeneficiaryView<Bill> {
    }
}
