/*
 * Specializes the base one-time bill payment use case for Moi bills, with
 * BillScreenContract.BillEditor as its third type argument; the @Inject constructor passes its
 * three arguments straight to the base class.
 */
package app.di.factory;

import com.bridenix.model.Moi;
import com.bridenix.ucimpl.baseonetimebillpayment.BaseOneTimeBillPaymentUseCase;

import java.util.List;

import javax.inject.Inject;

import config.AppConfig;
import app.banking.StatusCode;
import app.billing.flow.BillScreenContract;
import com.morkim.tectonic.usecase.UseCaseRunner;
import navigation.Navigator;
import lib.ibm.model.Bill;

public class OneTimeBillPayment extends BaseOneTimeBillPaymentUseCase<Moi,
        Moi, BillScreenContract.BillEditor> {

    @Inject
    public OneTimeBillPayment(Navigator router, AppConfig screen,
                              UseCaseRunner<StatusCode> flow) {
        super(router, screen, flow);
    }

    /**
     * Always picks the first category and stores it in selectedBill; an empty list throws
     * IndexOutOfBoundsException.
     */
    @Override
    public Bill.BillCategory selectBill(List<Bill.BillCategory> categories) {
        return selectedBill = categories.get(0);
    }

    @Override
    public void clear() {
        multipleBillsView = null;
        super.clear();
    }

    @Override
    public Moi getBill() {
        return bill;
    }

    /**
     * Ignores category; each call returns a new Moi.
     */
    @Override
    public Moi createBill(Bill.BillGroup category) {
        return new Moi();
    }
}
