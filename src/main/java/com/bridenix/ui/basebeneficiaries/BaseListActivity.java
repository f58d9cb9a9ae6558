package com.bridenix.ui.basebeneficiaries;

import androidx.annotation.NonNull;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import app.util2.ItemClickBinder;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

import lib.ibm.model.Beneficiary;

/**
 * Base 'list' activity for beneficiaries. Subclasses provide the list adapter.
 */

public abstract class BaseListActivity<B extends Beneficiary, VM extends BeneficiaryListViewModel<B>>
        extends BaseActivity<VM>
        implements ItemClickBinder.ItemClickListener, IndexerAdapter.IndexSelectListener {

    /**
     * List to present
     */
    public RecyclerView recyclerView;
    /**
     * Content container
     */
    public View contentView;
    /**
     * Loading progress container
     */
    public View loadingView;
    /**
     * Empty view container
     */
    public View emptyView;

    /**
     * List adapter
     */

    public BaseListAdapter adapter;

    public Snackbar snackbar;

    /**
     * Apply list updates according to 'updates' List
     *
     * @param updates List with the updates
     */

    private void applyListUpdates(List<BaseViewModel.ListUpdate> updates) {
        // The subclass hook runs before any notification. Updates are applied in list order. Each
        // position counts against the list as left by the earlier updates. Operations other than
        // these three are ignored.
        onListReady();
        for (BaseViewModel.ListUpdate update : updates) {
            switch (update.operation) {
                case ADD:
                    adapter.notifyItemInserted(update.position);
                    break;
                case DELETE:
                    adapter.notifyItemRemoved(update.position);
                    break;
                case UPDATE_ALL:
                    adapter.notifyDataSetChanged();
                    break;
            }
        }
    }

    private void onVoidResult(Void v) {
        showUndoSnackbar();
    }

    public static void dismissSnackbar(Snackbar snackbar, View v) {
        snackbar.dismiss();
    }

    /**
     * Bound to the close button of the no-results snackbar.
     */
    private void onRetryClick(View v) {
        snackbar.dismiss();
        viewModel.cancelRequests();
    }

    /**
     * Bound to the action button of the no-results snackbar.
     */
    private void onCancelClick(View v) {
        snackbar.dismiss();
        viewModel.onAddClicked();
    }

    public static Snackbar getSnackbar(BaseListActivity activity) {
        return activity.snackbar;
    }

    public static BaseViewModel fetchViewModel(BaseListActivity activity) {
        return activity.viewModel;
    }

    /**
     * Dismiss the item options popup when the search opens
     */

    @Override
    public void onSearchOpened() {
        adapter.dismissPopup();
    }

    /**
     * Reset the filter when the search closes
     */

    @Override
    public void onSearchClosed() {
        viewModel.resetFilter();
    }

    /**
     * Set loading visible or invisible
     *
     * @param visible true if loading has to be set visible
     */

    private void setLoadingVisible(Boolean visible) {
        // Loading and content are never visible at the same time.
        loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        contentView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void setProgressVisible(Boolean visible) {
        // Tied to the has-items state: the search trigger shows only while that state is true.
        searchTrigger.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static BaseViewModel resolveViewModel(BaseListActivity activity) {
        return activity.viewModel;
    }

    /**
     * Set list visible or invisible
     *
     * @param visible true if the list has to be visible
     */

    private void setListVisible(Boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Set empty view visible or invisible
     *
     * @param visible true if empty view has to be set visible
     */

    private void setEmptyVisible(Boolean visible) {
        emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Update existent list with the current LiveData
     *
     * @param items The current items
     */

    private void updateList(List<BaseListItem> items) {
        // Only the first emission creates and attaches the adapter. Later emissions just notify,
        // so the list passed in is not handed over. It shows only if it is the same instance the
        // adapter was created with.
        if (adapter == null) {
            adapter = createAdapter(items);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onSearchQuery(String query) {
        // Queries that arrive while search is not active are dropped.
        if (searching) {
            viewModel.applyFilter(query);
        }
    }

    /**
     * xml layout views initialization
     */

    @Override
    public void initViews() {
        recyclerView = findViewById(R.id.beneficiaries_list);
        contentView = findViewById(R.id.content_container);
        loadingView = findViewById(R.id.loading_container);
        emptyView = findViewById(R.id.empty_container);
    }

    /**
     * Show the 'not found' snackbar with a close option
     */

    public final void showUndoSnackbar() {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // This local shadows the field, so dismissSnackbar, onRetryClick and onCancelClick never
        // reach this snackbar. The duration is in milliseconds: 10000 keeps it up for 10 seconds
        // unless closed first.
        Snackbar snackbar = Snackbar.make(findViewById(R.id.snackbar_anchor), "", 10000);

        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        snackbarLayout.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.snackbar_padding), getResources().getDimensionPixelSize(R.dimen.snackbar_padding)
                , getResources().getDimensionPixelSize(R.dimen.snackbar_padding), getResources().getDimensionPixelSize(R.dimen.snackbar_padding_bottom));
        snackbarLayout.setBackgroundColor(getColor(R.color.snackbar_background));

        View customView = getLayoutInflater().inflate(R.layout.snackbar_not_found, null);

        ((TextView) customView.findViewById(R.id.snackbar_message)).setText(getNotFoundText());
        ViewUtils.setClickListener((TextView) customView.findViewById(R.id.snackbar_close), v -> snackbar.dismiss());
        snackbarLayout.addView(customView, params);
        // Every dismissal ends the load: close tap, timeout or swipe.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                ((BeneficiaryListViewModel) resolveViewModel(BaseListActivity.this)).onLoadFinished();
            }
        });
        snackbar.show();
    }

    /**
     * Show the empty-result snackbar for the given text, or dismiss it when the text is null
     *
     * @param title Text shown in the snackbar message
     */

    @SuppressLint("RestrictedApi")
    public final void updateSnackbar(String title) {
        if (title == null) {
            if (snackbar != null) {
                snackbar.dismiss();
                // The field is cleared right after dismiss(). The dismissal callback then no
                // longer matches this snackbar, so clearing the message does not count as a user
                // close.
                snackbar = null;
                // Clearing a shown message triggers onAddClicked, the same call the action button
                // makes. Nothing happens when no snackbar is held.
                viewModel.onAddClicked();
            }
        } else {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each non-null title builds a new snackbar and overwrites the field. An earlier one
            // is not dismissed here, and its callback stops reporting once the field points
            // elsewhere.
            snackbar = Snackbar.make(findViewById(R.id.snackbar_anchor), "", 10000);

            Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
            snackbarLayout.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.snackbar_padding), getResources().getDimensionPixelSize(R.dimen.snackbar_padding)
                    , getResources().getDimensionPixelSize(R.dimen.snackbar_padding), getResources().getDimensionPixelSize(R.dimen.snackbar_padding_bottom));
            snackbarLayout.setBackgroundColor(getColor(R.color.snackbar_background));

            View customView = getLayoutInflater().inflate(R.layout.snackbar_no_results, null);

            ((TextView) customView.findViewById(R.id.snackbar_message)).setText(formatMessage(title));
            ViewUtils.setClickListener((TextView) customView.findViewById(R.id.snackbar_close), this::onRetryClick);
            ViewUtils.setClickListener((TextView) customView.findViewById(R.id.snackbar_action), this::onCancelClick);
            snackbarLayout.addView(customView, params);
            snackbar.addCallback(new Snackbar.Callback() {
                @Override
                public void onDismissed(Snackbar snackbar, int event) {
                    // The callback's parameter shadows the field, so this compares the dismissed
                    // snackbar with the one currently held. Only that one reports a close. A
                    // snackbar replaced by a later call, or one the field was cleared of before
                    // its dismissal ended, does not call onCloseClicked.
                    if (snackbar == getSnackbar(BaseListActivity.this)) {
                        ((BeneficiaryListViewModel) fetchViewModel(BaseListActivity.this)).onCloseClicked();
                    }
                }
            });
            snackbar.show();
        }
    }

    /**
     * Observe the view model state
     */

    @Override
    public void setupListeners() {
        viewModel.getEmptyState().observe(this, BaseListActivity.this::setLoadingVisible);
        viewModel.getHasItems().observe(this, BaseListActivity.this::setProgressVisible);
        viewModel.getContentVisible().observe(this, BaseListActivity.this::setListVisible);
        viewModel.getNoResults().observe(this, BaseListActivity.this::setEmptyVisible);
        viewModel.getItems().observe(this, this::updateList);
        viewModel.getListUpdates().observe(this, BaseListActivity.this::applyListUpdates);
        viewModel.getResetEvent().observe(this, BaseListActivity.this::onVoidResult);
        viewModel.getEmptyMessage().observe(this, BaseListActivity.this::updateSnackbar);
    }

    /**
     * Forward item clicks to the view model
     *
     * @param recyclerView RecyclerView
     * @param position     Clicked position view
     * @param view         Clicked view
     */

    @Override
    public void onItemClick(RecyclerView recyclerView, int position, View view) {
        viewModel.onItemClick(position);
    }

    /**
     * No intent handling is needed here
     *
     * @param intent the received intent
     */

    @Override
    public void handleNewIntent(Intent intent) {

    }

    /**
     * Create the list adapter
     *
     * @param items items to show
     */

    @NonNull
    public abstract BaseListAdapter createAdapter(List<BaseListItem> items);

    /**
     * Register this activity for item clicks
     */

    @Override
    public void setupContent() {
        // recyclerView must already be set by initViews.
        ItemClickBinder
                .getOrCreate(recyclerView)
                .setItemClickListener(this);
    }

    /**
     * FastScroll listener. Scroll list to the indexed section
     */

    @Override
    public void onIndexSelected(String char_) {
        int position = indexOfCategory(char_);

        // With no match the list stays where it is.
        if (position != -1) {
            recyclerView.getLayoutManager().scrollToPosition(position);
        }
    }

    /**
     * @return The default title
     */

    @Override
    public String getDefaultTitle() {
        return getString(R.string.default_title);
    }

    public void onListReady() {

    }

    /**
     * Message of the 'not found' snackbar
     *
     * @return Not found message
     */

    public String getNotFoundText() {
        return getString(R.string.not_found_message);
    }

    /**
     * Position for an index key: "0" is the favorites category, "1" the pending category,
     * anything else the first active non-favorite beneficiary whose name starts with it.
     *
     * @return the position, or -1 if none matches
     */

    public int indexOfCategory(String char_) {
        // Requires items to have been emitted before the indexer is used.
        List<BaseListItem> items = viewModel.getItems().getValue();

        // "0" and "1" are reserved for the favorites and pending headers. Names are never searched
        // for these two keys.
        if ("0".equals(char_)) {
            for (BaseListItem item : items) {
                if (item instanceof CategoryItem) {
                    if (((CategoryItem) item).getCategoryId().equals("category.favorite")) {
                        return items.indexOf(item);
                    }
                }
            }
        } else if ("1".equals(char_)) {
            for (BaseListItem item : items) {
                if (item instanceof CategoryItem) {
                    if (((CategoryItem) item).getCategoryId().equals("category.pending")) {
                        return items.indexOf(item);
                    }
                }
            }
        } else {
            for (BaseListItem item : items) {
                // Favorites and inactive beneficiaries are skipped. The match is a
                // case-insensitive prefix: "b" matches "Bela", not "Abel". The first match in
                // list order wins.
                if (item instanceof BeneficiaryItem && !item.isFavorite()) {
                    BeneficiaryItem beneficiaryItem = (BeneficiaryItem) item;
                    if (beneficiaryItem.getBeneficiary().isActive()) {
                        if (beneficiaryItem.getBeneficiary().getName().toLowerCase().startsWith(char_.toLowerCase())) {
                            return items.indexOf(item);
                        }
                    }
                }
            }
        }

        return -1;
    }

    /**
     * Message of the empty-result snackbar
     *
     * @param message Text inserted into the message
     * @return The formatted message
     */

    public String formatMessage(String message) {
        // The given text is the format argument of the no-results string.
        return getString(R.string.no_results_message, message);
    }

}
