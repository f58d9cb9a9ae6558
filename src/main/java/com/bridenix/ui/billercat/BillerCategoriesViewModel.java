/*
 * Turns the bill categories received through showResults into category rows, and filters their
 * groups into biller rows for search. The LiveData fields are created on first access, so the
 * activity's observers and this class's writes share one instance. Row positions from the activity
 * index bills or filteredBillers, the same lists the two adapters show. Selections go out through
 * the listener and callback set by withListener and withCallback, which must be registered before
 * any selection is made.
 */
package com.bridenix.ui.billercat;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.billing.flow.BillScreenContract.BillResultNavigator;

import com.bridenix.ui.base.BaseViewModel;

import app.core.AppState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import lib.ibm.model.Bill;

public class BillerCategoriesViewModel
		extends BaseViewModel
		implements BillResultNavigator {
	public MutableLiveData<List<CategoryItem>> categories;
	public List<Bill.BillCategory> bills = new ArrayList<>();
	public MutableLiveData<List<BillerItem>> billers;
	public List<BillerItem> filteredBillers = new ArrayList<>();
	public MutableLiveData<Boolean> loadingVisible;
	public MutableLiveData<Boolean> categoriesVisible;
	public MutableLiveData<Boolean> billersVisible;
	public MutableLiveData<Boolean> emptyVisible;
	public BillResultNavigator.ResultCallback billerSelectionListener;
	public BillResultNavigator.ResultListener billSelectionListener;

	public BillerCategoriesViewModel(@NonNull Application application) {
		super(application);
	}

	public MutableLiveData<List<BillerItem>> getBillers() {
		if ( billers == null ) {
			billers = new MutableLiveData<>();
		}
		return billers;
	}

	public MutableLiveData<List<CategoryItem>> getCategories() {
		if ( categories == null ) {
			categories = new MutableLiveData<>();
		}
		return categories;
	}

	public MutableLiveData<Boolean> getCategoriesVisible() {
		if ( categoriesVisible == null ) {
			categoriesVisible = new MutableLiveData<>();
		}
		return categoriesVisible;
	}

	public MutableLiveData<Boolean> getEmptyVisible() {
		if ( emptyVisible == null ) {
			emptyVisible = new MutableLiveData<>();
		}
		return emptyVisible;
	}

	public MutableLiveData<Boolean> getLoadingVisible() {
		if ( loadingVisible == null ) {
			loadingVisible = new MutableLiveData<>();
		}
		return loadingVisible;
	}

	public MutableLiveData<Boolean> getBillersVisible() {
		if ( billersVisible == null ) {
			billersVisible = new MutableLiveData<>();
		}
		return billersVisible;
	}

	@Override
	public void handleTitleIntent(Object activity, Intent intent) {
		super.handleTitleIntent(activity, intent);
		// Registers this object with navigator for the given activity, so navigator must already
		// be set, as the members injector does.
		navigator.attach(activity, this);
	}

	@Override
	public BillResultNavigator withCallback(
			BillResultNavigator.ResultCallback resultCallback) {
		this.billerSelectionListener = resultCallback;
		return this;
	}

	@Override
	public BillResultNavigator withListener(
			BillResultNavigator.ResultListener resultListener) {
		this.billSelectionListener = resultListener;
		return this;
	}

	@Override
	public void onEnter() {
		AppState.getComponent().injectBillerCategories(this);
	}

	@Override
	public void showResults(List<Bill.BillCategory> bills) {
		// The old list is emptied before the field points at the new one. Order is kept, so
		// category row n matches bills entry n.
		this.bills.clear();
		this.bills = bills;
		ArrayList<CategoryItem> categoryItems = new ArrayList<>();
		for ( Bill.BillCategory bill : bills )
			categoryItems.add(new CategoryItem(bill));
		// postValue hands the list to the main thread later, so this may be called from a
		// background thread.
		getCategories().postValue(categoryItems);
	}

	@Override
	public void clearResults() {
		// An empty query matches every code, because any string contains the empty string, so all
		// groups flagged N are listed again.
		filterBillers("");
	}

	public void selectCategory(int position) {
		billSelectionListener.onSelected(bills.get(position));
	}

	/**
	 * setValue applies at once and must run on the main thread; the biller panel shows the current
	 * filtered list before the listener receives a category whose id is ALL.
	 */
	public void selectAll() {
		getLoadingVisible().setValue(false);
		getCategoriesVisible().setValue(false);
		getBillersVisible().setValue(true);
		getBillers().setValue(filteredBillers);
		Bill.BillCategory allCategory = new Bill.BillCategory();
		allCategory.id = "ALL";
		billSelectionListener.onSelected(allCategory);
	}

	public void search(String query) {
		filterBillers(query);
	}

	public void selectBiller(int position) {
		// Header rows are entries of filteredBillers too, so the adapter position maps one-to-one
		// to this list.
		billerSelectionListener
				.onSelected(filteredBillers.get(position).getBill());
	}

	// Lists the groups flagged "N" whose code contains the query;
	// the first match of each category is marked as its header.
	public final void filterBillers(String query) {
		// The same list object is refilled and posted, so the billers adapter, which keeps this
		// reference, sees the new entries.
		filteredBillers.clear();

		for ( Bill.BillCategory category : bills ) {
			boolean headerAdded = false;
			final List<Bill.BillGroup> groups = category.getGroups();
			// Sorts each category's own group list in place by code, so the header goes to the
			// first match in that order; for codes WATER and ELEC, both flagged N, the query "e"
			// gives ELEC as header, then WATER.
			Collections.sort(groups,
					(a1, a2) -> a1.getCode().compareTo(a2.getCode()));
			for ( int i = 0; i < groups.size(); i++ ) {
				BillerItem billerItem = new BillerItem();
				final Bill.BillGroup bill = groups.get(i);
				if ( bill.getSubtitle().equalsIgnoreCase("N") ) {
					// Matching ignores case; a null query throws NullPointerException here once
					// any group is flagged N.
					if ( bill.getCode()
					         .toLowerCase()
					         .contains(query.toLowerCase()) ) {
						if ( !headerAdded ) {
							headerAdded = true;
							billerItem.setGroupHeader(true);
						}

						billerItem.setBill(bill);
						filteredBillers.add(billerItem);
					}
				}
			}
		}
		getBillers().postValue(filteredBillers);
		getEmptyVisible().postValue(filteredBillers.size() == 0);
		getBillersVisible().postValue(filteredBillers.size() > 0);
	}

}
