/*
 * Narrows the inherited one-time bill payment flow to one biller category: getBills fetches
 * billers when none are loaded yet, then returns only the category whose id is "7".
 */
package app.bills;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import com.bridenix.ucimpl.baseonetimebillpayment.OneTimeBillPaymentUseCase;
import com.morkim.tectonic.usecase.UndoException;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Bill;
import lib.ibm.uc.BillManagerException;

public class BillListUseCase extends OneTimeBillPaymentUseCase {

    public BillListUseCase(Context context, ItemAdapter<StatusCode> flowManager) {
        super(context, flowManager);
    }

    @Override
    public List<Bill.BillCategory> getBills() throws BillManagerException, UndoException, InterruptedException {
        // fetchBillers runs only while billers is empty, so later calls skip the fetch once it has
        // entries.
        if (billers.isEmpty()) {
            fetchBillers();
        }

        List<Bill.BillCategory> filtered = new ArrayList<>();
        final String telecomBillerType = "7";
        for (Bill.BillCategory billerType : billerTypes) {
            if (billerType.getId().equals(telecomBillerType)) {
                filtered.add(billerType);
                // Stops at the first match, so the list holds one category at most, and it is
                // empty when none matches.
                break;
            }
        }
        return filtered;
    }
}
