/*
 * Drives the one-time refund payment flow on top of the base one-time bill payment use case,
 * fixing several of its choices. It takes the first bill category, creates a Moi bill with its
 * no-argument constructor, takes the beneficiary from the service view's account, and returns
 * constant amount and reference values.
 */
package app.di.refund;

import app.banking.StatusCode;

import app.billing.flow.BillScreenContract;

import com.bridenix.model.Moi;
import com.bridenix.ucimpl.baseonetimebillpayment.BaseOneTimeBillPaymentUseCase;

import config.AppConfig;

import java.util.List;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Bill;
import lib.ibm.model.OwnAccount;

import navigation.Navigator;

public class MoiRefundManager extends BaseOneTimeBillPaymentUseCase<Moi, OwnAccount, BillScreenContract.BillAccountScreen> {
    public MoiRefundManager(Navigator navigator, AppConfig session, com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> ucExecutor) {
        super(navigator, session, ucExecutor);
    }

    @Override
    public Bill.BillCategory selectBill(List<Bill.BillCategory> categories) {
        // Takes the first category and also stores it in selectedBill. An empty list throws
        // IndexOutOfBoundsException.
        return selectedBill = categories.get(0);
    }

    @Override
    public OwnAccount getBeneficiary() {
        // Reads the account from serviceView, so serviceView must already be set when the base
        // flow calls this.
        return serviceView.getAccount();
    }

    @Override
    public Moi createBill(Bill.BillGroup group) {
        return new Moi();
    }

    @Override
    public Double getAmount() {
        return 0d;
    }

    @Override
    public BankAccount selectAccount(List<OwnAccount> accounts) {
        return bill;
    }

    @Override
    public String getReference() {
        return "";
    }
}
