/*
 * Narrows the paying bill groups returned by the base bill list use case to the enabled ones,
 * keeping their original order.
 */
package app.di.refund;

import android.content.Context;

import app.banking.StatusCode;

import app.bills.BillListUseCase;

import com.morkim.tectonic.usecase.UndoException;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Bill;
import lib.ibm.uc.BillManagerException;

import app.mvp.ItemAdapter;

public class FilteredBillManager extends BillListUseCase {
    public FilteredBillManager(Context context, ItemAdapter<StatusCode> statusAdapter) {
        super(context, statusAdapter);
    }

    // Only enabled bill groups are offered.
    @Override
    public List<Bill.BillGroup> getPayingAccounts(Bill.BillCategory category) throws BillManagerException, UndoException, InterruptedException {
        // Exceptions from the base lookup pass through unchanged, and an empty base result gives
        // an empty list.
        List<Bill.BillGroup> result = super.getPayingAccounts(category);
        ArrayList<Bill.BillGroup> groups = new ArrayList<>();
        for (Bill.BillGroup group : result) {
            // Disabled groups are skipped, so if every group is disabled the caller gets an empty
            // list.
            if (!group.isEnabled())
                continue;

            groups.add(group);
        }

        return groups;
    }
}
