/*
 * Concrete bill payment processor that fixes the base use case's type arguments to Bill, Bill and
 * BillEditor and passes the navigator, config and runner straight to the base class.
 */
package billpayment.di;

import config.AppConfig;

import app.banking.StatusCode;
import app.billing.flow.BillScreenContract;

import com.bridenix.ucimpl.baseonetimebillpayment.BaseOneTimeBillPaymentUseCase;

import navigation.Navigator;

import lib.ibm.model.Bill;

public class BillPaymentProcessor extends BaseOneTimeBillPaymentUseCase<Bill, Bill, BillScreenContract.BillEditor> {
    public BillPaymentProcessor(Navigator navigator, AppConfig utility, com.morkim.tectonic.usecase.UseCaseRunner<StatusCode> useCaseRunner) {
        super(navigator, utility, useCaseRunner);
    }

    @Override
    public Bill createBill(Bill.BillGroup billGroup) {
        return new Bill();
    }

    @Override
    public Bill getBill() {
        return bill;
    }
}
