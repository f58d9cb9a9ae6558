/*
 * Filters the inherited, lazily fetched biller list down to billers whose subtitle is "Y". The
 * result is either a code-sorted list for one category or the distinct categories those billers
 * belong to. Both methods fetch only when the list is empty, so an empty fetch result triggers a
 * new fetch on every call.
 */
package bill.list;

import android.content.Context;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;

import com.bridenix.ucimpl.baseonetimebillpayment.OneTimeBillPaymentUseCase;
import com.morkim.tectonic.usecase.UndoException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import lib.ibm.model.Bill.BillCategory;
import lib.ibm.model.Bill.BillGroup;
import lib.ibm.uc.BillManagerException;

public class BillListUseCase extends OneTimeBillPaymentUseCase {

	public BillListUseCase(Context context,
	                       ItemAdapter<StatusCode> adapter) {
		super(context, adapter);
	}

	/**
	 * Orders billers ascending by their codes' compareTo.
	 */
	public static int compareBillers(BillGroup b1, BillGroup b2) {
		return b1.getCode().compareTo(b2.getCode());
	}

	@Override
	public List<BillGroup> getPayingAccounts(BillCategory type)
			throws BillManagerException, UndoException, InterruptedException {
		if (billers.isEmpty()) fetchBillers();
		List<BillGroup> billgroups = new ArrayList<>();
		for (int index = 0; index < billers.size(); index++) {
			BillCategory btype = billers.get(index).getCategory();
			// Subtitle matching ignores case, so "y" counts too; a type id of "ALL" accepts every
			// flagged biller, otherwise the category ids must be equal.
			if (billers.get(index).getSubtitle().equalsIgnoreCase("Y"))
				if ("ALL".equals(type.getId()) || btype.getId().equals(type.getId()))
					billgroups.add(billers.get(index));
		}
		Collections.sort(billgroups, (b1, b2) -> compareBillers(b1, b2));
		return billgroups;
	}

	@Override
	public List<BillCategory> getBills()
			throws BillManagerException, UndoException, InterruptedException {
		if (billers.isEmpty()) fetchBillers();
		List<BillCategory> btypes = new ArrayList<>();
		Iterator<BillGroup> i = billers.iterator();
		while (i.hasNext()) {
			BillGroup biller = i.next();
			// Adds each matching biller's category once, keeping the order of first appearance.
			if (biller.getSubtitle().equalsIgnoreCase("Y")
					&& !hasCategory(btypes, biller.getCategory()))
					btypes.add(biller.getCategory());
		}
		return btypes;
	}

	/**
	 * Categories are compared by id, not identity, so two distinct objects with the same id count
	 * once.
	 */
	private static boolean hasCategory(List<BillCategory> btypes, BillCategory category) {
		for (BillCategory btype : btypes)
			if (btype.getId().equals(category.getId())) return true;
		return false;
	}
}
