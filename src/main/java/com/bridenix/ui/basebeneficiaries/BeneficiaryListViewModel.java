/*
 * Holds the beneficiary list screen's state: the delivered beneficiaries, the current selection
 * and a displayed list of rows grouped under category headers. Beneficiaries arrive all at once
 * through showBeneficiaryList or one at a time through accept, updateBeneficiary and showSaved.
 * Each of these paths ends in buildItems or removeItems, which keep itemsById, displayItems and
 * the three category buckets in step and return ADD or DELETE updates with row positions. Those
 * updates and the screen flags go out through lazily created LiveData, and a text filter decides
 * which beneficiaries get rows.
 */
package com.bridenix.ui.basebeneficiaries;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.lifecycle.ScreenNavigator;
import app.nav.BeneficiaryListContracts;
import app.payment.contract.BeneficiaryBaseContract;
import app.payment.contract.BeneficiaryContract;
import app.payment.contract.BeneficiaryPresenterContract;
import app.payment.contract.ExtendedBeneficiaryContract;

import com.bridenix.R;
import com.bridenix.contract.flow.PaymentContract;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;

public abstract class BeneficiaryListViewModel<B extends Beneficiary> extends BaseViewModel implements BeneficiaryListContracts.BeneficiaryListCallback<B>, BeneficiaryContract.BeneficiaryConsumer<B>, BeneficiaryBaseContract.BeneficiaryReadView<B>, BeneficiaryBaseContract.BeneficiaryUpdateView<B>, ExtendedBeneficiaryContract.ExtendedBeneficiaryView<B>, BeneficiaryPresenterContract.BeneficiarySupplier<B>, BeneficiaryPresenterContract.BeneficiarySaveView<B>, PaymentContract.PaymentBeneficiaryView<B> {
	// Favorites first, then pending, then the rest; a category header precedes its items.
	public static final Comparator<BaseListItem> CATEGORY_ORDER = new Comparator<BaseListItem>() {
		@Override
		public int compare(final BaseListItem lhs, final BaseListItem rhs) {
			final int sl = statusRank(lhs);
			final int sr = statusRank(rhs);
			if (sl != sr) {
				return sl - sr;
			}
			final int cl = categoryRank(lhs);
			final int cr = categoryRank(rhs);
			if (cl != cr) {
				return cl - cr;
			}
			// Reached only when both pairs of ranks tie, so this is 0.
			return sl - sr;
		}
		// Headers are ranked through CategoryItem's isFavorite and isPending, so default and
		// secondary headers get 2.
		public final int statusRank(final BaseListItem item) {
			if (item.isFavorite()) return 0;
			if (item.isPending()) return 1;
			return 2;
		}
		public final int categoryRank(final BaseListItem item) {
			if (item.isCategory()) return 0;
			return 1;
		}
	};

	@Inject
	public UseCaseRunner<StatusCode> useCase;
	public final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();
	/**
	 * Every beneficiary delivered to this model, whether or not it passes the filter; applyFilter
	 * and resetFilter rebuild from this list.
	 */
	public List<B> beneficiaries = new ArrayList<>();
	public B selected;
	/**
	 * Maps a beneficiary id or a category id to its row in displayItems; buildItems skips any id
	 * already present, so an id must leave this map before its row can be rebuilt.
	 */
	public Map<String, BaseListItem> itemsById = new HashMap<>();
	/**
	 * Ordered rows on screen: the secondary block first when present, then the sorted favorite,
	 * pending and default groups; buildItems posts this same list object to items.
	 */
	public List<BaseListItem> displayItems = new ArrayList<>();
	/**
	 * The buckets hold only main-group rows, and removeItems drops a category header once its
	 * bucket becomes empty.
	 */
	public List<BaseListItem> favoriteItems = new ArrayList<>();
	public List<BaseListItem> pendingItems = new ArrayList<>();
	public List<BaseListItem> defaultItems = new ArrayList<>();
	public List<B> secondaryBeneficiaries = new ArrayList<>();
	public MutableLiveData<String> emptyMessage;
	public MutableLiveData<List<ListUpdate>> listUpdates;
	public Dismissal callback;
	public MutableLiveData<Boolean> emptyState;
	public MutableLiveData<Boolean> noResults;
	public MutableLiveData<Boolean> hasItems;
	public MutableLiveData<List<BaseListItem>> items;
	public MutableLiveData<Void> resetEvent;
	public MutableLiveData<Boolean> contentVisible;
	/**
	 * Last query passed to filterBeneficiaries; null means no filter, and later single adds and
	 * updates are filtered with it.
	 */
	public String filterText;

	public BeneficiaryListViewModel(@NonNull final Application application) {
		super(application);
	}

	public void onLoadFinished() {
	}

	@Override
	public ExtendedBeneficiaryContract.ExtendedBeneficiaryView<B> withDismissal(final Dismissal callback) {
		this.callback = callback;
		return this;
	}

	public void onAddClicked() {
		callback.onDismiss();
	}

	public abstract boolean showPendingItems();

	@Override
	public void updateBeneficiary(final B item) {
		updateItem(item);
	}

	@Override
	public void accept(final B item) {
		beneficiaries.add(item);
		// The new beneficiary goes through the current filter, so under a non-empty query it gets
		// a row only if it matches.
		notifyAdded(item);
	}

	public void setSecondaryBeneficiaries(final List<B> items) {
		this.secondaryBeneficiaries = items;
	}

	public void notifyAdded(final B beneficiary) {
		final List<B> list = new ArrayList<>(Collections.singletonList(beneficiary));
		getListUpdates().postValue(filterBeneficiaries(list, filterText));
	}

	public void resetFilter() {
		// Clearing the filter first makes buildItems re-add every beneficiary the filter had
		// removed, while rows still shown are skipped by id; setValue means this must run on the
		// main thread.
		filterText = null;
		getListUpdates().setValue(buildItems(beneficiaries));
		getNoResults().setValue(false);
		getContentVisible().setValue(true);
	}

	public void applyFilter(final String query) {
		final List<ListUpdate> updates = filterBeneficiaries(beneficiaries, query);
		getListUpdates().setValue(updates);
	}

	public void onCloseClicked() {
		callback.onDismiss();
	}

	@Override
	public void onIntentReceived(final Object result, final Intent intent) {
		getEmptyMessage().postValue(null);
	}

	public void onItemClick(final int position) {
		final List<BaseListItem> items = getItems().getValue();
		// Throws if no item list has been posted yet.
		Objects.requireNonNull(items);
		final BaseListItem beneficiary = items.get(position);
		if (beneficiary instanceof BeneficiaryItem) {
			// Only active, not overdue beneficiaries can be selected; headers and other rows
			// ignore the click. displayItems is read at the same position because it is the list
			// object posted to items.
			if (((BeneficiaryItem) beneficiary).getBeneficiary().isActive() && !((BeneficiaryItem) beneficiary).getBeneficiary().isOverdue()) {
				selected = (B) ((BeneficiaryItem) beneficiary).getBeneficiary();
				selectItem((BeneficiaryItem<B>) displayItems.get(position));
			}
		}
	}

	public abstract void selectItem(final BeneficiaryItem item);

	/**
	 * All six row events in BeneficiaryItem end in methods like this one, which only record the
	 * selection.
	 */
	public void pickBeneficiary(final BeneficiaryItem<B> item) {
		selected = item.getBeneficiary();
	}

	public void markBeneficiary(final BeneficiaryItem<B> item) {
		selected = item.getBeneficiary();
	}

	public void chooseBeneficiary(BeneficiaryItem<B> item) {
		selected = item.getBeneficiary();
	}

	public void focusBeneficiary(final BeneficiaryItem<B> item) {
		selected = item.getBeneficiary();
	}

	public void selectBeneficiary(final BeneficiaryItem<B> item) {
		selected = item.getBeneficiary();
	}

	public void activateBeneficiary(final BeneficiaryItem<B> item) {
		selected = item.getBeneficiary();
	}

	@Override
	public void refresh() {
		// A beneficiary must already be selected; the pending message is chosen when that
		// selection is pending.
		getEmptyMessage().postValue(selected.isPending() ? this.getAppContext().getString(R.string.pendingBeneficiaryMessage) : getAppContext().getString(R.string.beneficiaryMessage));
	}

	@Override
	public B getBeneficiary() {
		return selected;
	}

	public abstract BeneficiaryItem<B> createItem(Context context, B data);

	@Override
	public void showBeneficiaryList(final List<B> list) {
		// Everything is cleared first because buildItems skips ids already indexed; otherwise rows
		// from the previous list would remain and their ids could not be rebuilt. The secondary
		// block is rebuilt too, because its header id is gone.
		displayItems.clear();
		itemsById.clear();
		favoriteItems.clear();
		pendingItems.clear();
		defaultItems.clear();
		beneficiaries = new ArrayList<>(list);
		getListUpdates().postValue(buildItems(beneficiaries));
	}

	@Override
	public void showSaved(final B beneficiary) {
		getResetEvent().postValue(null);
		beneficiaries.remove(beneficiary);
		notifyRemoved(beneficiary);
	}

	public void loadBeneficiaries() {
		useCase.launch(StatusCode.of(31));
	}

	public void notifyRemoved(final B beneficiary) {
		final List<B> list = new ArrayList<>(Collections.singletonList(beneficiary));
		getListUpdates().postValue(removeItems(list));
	}

	public ScreenNavigator findItemById(final String key) {
		// Linear search through the displayed rows with a null-safe string comparison.
		for (final BaseListItem item : displayItems) {
			if (org.apache.commons.lang3.StringUtils.equals(key, item.getItemKey())) {
				return item;
			}
		}
		// No matching item: hand back a navigator that ignores every call.
		return new ScreenNavigator() {
			@Override
			public ScreenNavigator setArguments(final Bundle args) {
				// Unlike BaseListItem.setArguments, this returns null, so callers cannot chain on
				// it.
				return null;
			}

			@Override
			public void setCallback(final ScreenNavigator.Callback2 callback) {
			}

			@Override
			public void onError(final Exception error) {
			}

			@Override
			public void onSuccess() {
			}

			@Override
			public void onCancel() {
			}

			@Override
			public void closeActivity() {
			}

			@Override
			public void onResultCode(final int resultCode) {
			}

			@Override
			public void setListener2(final ScreenNavigator.NavigationListener listener) {
			}
		};
	}

	public void updateItem(final B beneficiary) {
		// Beneficiaries without a displayed row are ignored, including those hidden by the filter
		// or by the pending rule.
		final BaseListItem oldItem = itemsById.get(beneficiary.getId());
		if (oldItem == null) {
			return;
		}
		final List<B> list = new ArrayList<>(Collections.singletonList(beneficiary));
		final List<ListUpdate> updates = new ArrayList<>();
		// The old row is removed and a fresh one is built through the current filter, so a change
		// of status moves the row to its new group and position; the DELETE updates come before
		// the ADD updates.
		updates.addAll(removeItems(list));
		updates.addAll(filterBeneficiaries(list, filterText));
		getListUpdates().postValue(updates);
	}

	/**
	 * Adds rows for the given beneficiaries that are not yet indexed and returns one ADD update
	 * for each new row or header. Example: starting empty with a favorite A and a plain B, the
	 * loop leaves [A, favorite header, B, default header]; sorting gives [favorite header, A,
	 * default header, B], so the updates are ADD 1, ADD 0, ADD 3, ADD 2, for A, its header, B and
	 * its header.
	 */
	public final List<ListUpdate> buildItems(final List<B> items) {
		if (items.isEmpty()) {
			new ArrayList<>();
		}
		final List<BaseListItem> added = new ArrayList<>();
		final List<ListUpdate> updates = new ArrayList<>();
		for (final B beneficiary : items) {
			final BaseListItem existing = itemsById.get(beneficiary.getId());
			if (existing != null) {
				continue;
			}
			final BeneficiaryItem<B> item = createItem(getAppContext(), beneficiary);
			// When the subclass hides pending rows, they are dropped before indexing and never
			// reach a bucket.
			if (item.isPending() && !showPendingItems()) {
				continue;
			}
			itemsById.put(beneficiary.getId(), item);
			displayItems.add(item);
			added.add(item);
			// Favorite is tested first, so a row that is both favorite and pending joins the
			// favorite group; the first row of each group also creates that group's header.
			if (item.isFavorite()) {
				favoriteItems.add(item);
				if (!itemsById.containsKey(CategoryItem.FAVORITE_ID)) {
					final CategoryItem category = new CategoryItem(CategoryItem.FAVORITE_ID);
					itemsById.put(CategoryItem.FAVORITE_ID, category);
					displayItems.add(category);
					added.add(category);
				}
			}
			else if (item.isPending()) {
				pendingItems.add(item);
				if (!itemsById.containsKey(CategoryItem.PENDING_ID)) {
					final CategoryItem category = new CategoryItem(CategoryItem.PENDING_ID);
					itemsById.put(CategoryItem.PENDING_ID, category);
					displayItems.add(category);
					added.add(category);
				}
			}
			else {
				defaultItems.add(item);
				if (!itemsById.containsKey(CategoryItem.DEFAULT_ID)) {
					final CategoryItem category = new CategoryItem(CategoryItem.DEFAULT_ID);
					itemsById.put(CategoryItem.DEFAULT_ID, category);
					displayItems.add(category);
					added.add(category);
				}
			}
		}
		// Only the part after the secondary block is sorted, so the secondary header and its rows
		// stay at the top.
		Collections.sort(displayItems.subList(secondaryCount(), displayItems.size()), CATEGORY_ORDER);
		// The secondary block is added only once, after sorting, and only when secondary
		// beneficiaries exist.
		if (!secondaryBeneficiaries.isEmpty() && !itemsById.containsKey(CategoryItem.SECONDARY_ID)) {
			addSecondaryCategory(added);
		}
		// Positions are read after sorting and after any secondary insert, so each one is the
		// row's final index.
		for (final BaseListItem item : added) {
			updates.add(new ListUpdate(ListUpdate.Operation.ADD, displayItems.indexOf(item)));
		}
		// emptyState is true only when nothing is shown and no filter is set; an empty list under
		// a filter does not count as the empty state.
		getEmptyState().postValue(displayItems.isEmpty() && filterText == null);
		getHasItems().postValue(!displayItems.isEmpty());
		getItems().postValue(displayItems);
		getContentVisible().postValue(!displayItems.isEmpty());
		return updates;
	}

	/**
	 * Counts the leading rows that form the secondary block: it stops at the first row, other than
	 * the secondary header, that is a header or sits in a bucket. Example: [secondary header, S1,
	 * S2, favorite header, A] gives 3; with no secondary block the first row stops the loop and
	 * the result is 0.
	 */
	private int secondaryCount() {
		int top = 0;
		while (top < displayItems.size()) {
			final BaseListItem item = displayItems.get(top);
			if (item != itemsById.get(CategoryItem.SECONDARY_ID) && (item.isCategory() || favoriteItems.contains(item) || pendingItems.contains(item) || defaultItems.contains(item))) {
				break;
			}
			top++;
		}
		return top;
	}

	/**
	 * Puts the secondary header at position 0 and one row for each secondary beneficiary right
	 * after it, in both displayItems and added; these rows skip the pending check and join no
	 * bucket.
	 */
	public final void addSecondaryCategory(final List<BaseListItem> added) {
		final CategoryItem category = new CategoryItem(CategoryItem.SECONDARY_ID);
		itemsById.put(CategoryItem.SECONDARY_ID, category);
		displayItems.add(0, category);
		added.add(0, category);
		final List<BeneficiaryItem<B>> items = new ArrayList<>();
		for (final B beneficiary : secondaryBeneficiaries) {
			final BeneficiaryItem<B> item = createItem(getAppContext(), beneficiary);
			items.add(item);
			itemsById.put(beneficiary.getId(), item);
		}
		displayItems.addAll(1, items);
		added.addAll(1, items);
	}

	public final List<ListUpdate> filterBeneficiaries(final List<B> items, final String query) {
		// Stored before anything else, because buildItems reads filterText when it posts
		// emptyState.
		filterText = query;
		if (query == null) {
			final List<ListUpdate> updates = buildItems(items);
			// These posts follow the ones made inside buildItems, so their values are the ones
			// observers finally get.
			getNoResults().postValue(false);
			getHasItems().postValue(true);
			getContentVisible().postValue(true);
			return updates;
		}
		// An empty query shows every given beneficiary, as null does, but reports hasItems as
		// false.
		if (query.isEmpty()) {
			final List<ListUpdate> updates = buildItems(items);
			getNoResults().postValue(false);
			getHasItems().postValue(false);
			getContentVisible().postValue(true);
			return updates;
		}
		final List<B> shown = new ArrayList<>();
		final List<B> filtered = new ArrayList<>();
		for (final B beneficiary : items) {
			// Case-insensitive substring match on the name followed directly by the nickname; with
			// name Ann and nickname Bee the text is annbee, so the query nb matches.
			if (searchableText(beneficiary).contains(query.toLowerCase())) {
				shown.add(beneficiary);
			} else {
				filtered.add(beneficiary);
			}
		}
		final List<ListUpdate> updates = new ArrayList<>();
		// Matches not yet shown are added and non-matches that are shown are removed; rows already
		// shown that still match are left as they are.
		updates.addAll(buildItems(shown));
		updates.addAll(removeItems(filtered));
		getNoResults().postValue(displayItems.isEmpty());
		getContentVisible().postValue(!displayItems.isEmpty());
		getHasItems().postValue(false);
		return updates;
	}

	public final String searchableText(final Beneficiary b) {
		// A null name and a null nickname both count as empty text.
		return (org.apache.commons.lang3.StringUtils.defaultString(b.getName()) + (b.getNickname() == null ? "" : b.getNickname())).toLowerCase();
	}

	/**
	 * Removes the rows of the given beneficiaries, plus any header whose bucket becomes empty, and
	 * returns one DELETE for each removed row. Each position is read just before its removal, so
	 * the updates must be applied in order: with [favorite header, A], removing A gives DELETE 1
	 * and then DELETE 0.
	 */
	public final List<ListUpdate> removeItems(final List<B> items) {
		if (items.isEmpty()) {
			return new ArrayList<>();
		}
		final List<ListUpdate> updates = new ArrayList<>();
		for (final B beneficiary : items) {
			final BeneficiaryItem<B> item = (BeneficiaryItem<B>) itemsById.get(beneficiary.getId());
			if (item == null) {
				// Beneficiaries without a row, such as those already filtered out, are skipped.
				continue;
			}
			itemsById.remove(beneficiary.getId());
			updates.add(new ListUpdate(ListUpdate.Operation.DELETE, displayItems.indexOf(item)));
			displayItems.remove(item);
			// Rows of the secondary block are in no bucket, so they leave without any header being
			// touched.
			if (favoriteItems.contains(item)) {
				favoriteItems.remove(item);
				if (favoriteItems.isEmpty()) {
					final BaseListItem category = itemsById.remove(CategoryItem.FAVORITE_ID);
					updates.add(new ListUpdate(ListUpdate.Operation.DELETE, displayItems.indexOf(category)));
					displayItems.remove(category);
				}
			}
			else if (pendingItems.contains(item)) {
				pendingItems.remove(item);
				if (pendingItems.isEmpty()) {
					final BaseListItem category = itemsById.remove(CategoryItem.PENDING_ID);
					updates.add(new ListUpdate(ListUpdate.Operation.DELETE, displayItems.indexOf(category)));
					displayItems.remove(category);
				}
			}
			else if (defaultItems.remove(item)) {
				if (defaultItems.isEmpty()) {
					final BaseListItem category = itemsById.remove(CategoryItem.DEFAULT_ID);
					updates.add(new ListUpdate(ListUpdate.Operation.DELETE, displayItems.indexOf(category)));
					displayItems.remove(category);
				}
			}
			// The flags are posted once for each removed row, and the last post carries the final
			// state.
			getEmptyState().postValue(displayItems.isEmpty() && filterText == null);
			getHasItems().postValue(!displayItems.isEmpty());
		}
		return updates;
	}

	/**
	 * Each of these getters creates its LiveData on first use, so everything that posts and
	 * observes shares one instance.
	 */
	public MutableLiveData<List<BaseListItem>> getItems() {
		if (items == null) {
			items = new MutableLiveData<>();
		}
		return items;
	}

	public MutableLiveData<Void> getResetEvent() {
		if (resetEvent == null) {
			resetEvent = new MutableLiveData<>();
		}
		return resetEvent;
	}

	public MutableLiveData<Boolean> getEmptyState() {
		if (emptyState == null) {
			emptyState = new MutableLiveData<>();
		}
		return emptyState;
	}

	MutableLiveData<String> getEmptyMessage() {
		if (emptyMessage == null) {
			emptyMessage = new MutableLiveData<>();
		}
		return emptyMessage;
	}

	public MutableLiveData<Boolean> getNoResults() {
		if (noResults == null) {
			noResults = new MutableLiveData<>();
		}
		return noResults;
	}

	public MutableLiveData<Boolean> getHasItems() {
		if (hasItems == null) {
			hasItems = new MutableLiveData<>();
		}
		return hasItems;
	}

	public MutableLiveData<Boolean> getContentVisible() {
		if (contentVisible == null) {
			contentVisible = new MutableLiveData<>();
		}
		return contentVisible;
	}

	public MutableLiveData<List<ListUpdate>> getListUpdates() {
		if (listUpdates == null) {
			listUpdates = new MutableLiveData<>();
		}
		return listUpdates;
	}

	public void cancelRequests() {
		// Disposes every tracked subscription while keeping the container usable for new ones.
		disposables.clear();
	}
}
