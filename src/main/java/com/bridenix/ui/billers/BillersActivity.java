/*
 * Lists the billers of a bill category, filters them by search query and passes a tapped row on to
 * the view model. Five view model LiveData streams drive the message text, the list contents and
 * the visibility of the message, list and empty view. The adapter is built on the first list
 * emission and reused after that. Back first closes an open search; otherwise it cancels through
 * the view model.
 */
package com.bridenix.ui.billers;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ItemClickBinder;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import java.util.List;

public class BillersActivity<BVM extends BillersViewModel>
        extends BaseActivity<BVM> {

    public RecyclerView billersList;
    public TextView messageText;
    public View emptyView;
    public BillersAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_billers;
    }

    @Override
    public BVM createViewModel() {
        return (BVM) new ViewModelProvider(this).get(BillersViewModel.class);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.billers_title);
    }

    private void showMessage(String message) {
        messageText.setText(message);
    }

    /**
     * The raw List holds BillerItem values. The first emission creates the adapter and attaches
     * the layout manager once; later emissions give the new list to the same adapter, which
     * redraws every row.
     */
    private void showBillers(List billers) {
        if (adapter == null) {
            adapter = new BillersAdapter(billers);
            billersList.setLayoutManager(new LinearLayoutManager(this));
            billersList.setAdapter(adapter);
        } else {
            adapter.updateItems(billers);
        }
    }

    private void updateEmptyView(Boolean empty) {
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void updateMessageVisibility(Boolean visible) {
        messageText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void updateListVisibility(Boolean visible) {
        billersList.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The index is a position in the filtered list on screen, and the view model resolves it
     * against its own filtered list, so the two must match; the search bar is closed after the
     * selection.
     */
    private void onBillerClicked(RecyclerView r, int index, View view) {
        viewModel.onBillerSelected(index);
        closeSearch();
    }

    @Override
    public void setupAnimations() {
        searchTrigger.setVisibility(View.VISIBLE);
    }

    @Override
    public void onSearchQuery(String query) {
        viewModel.filterBillers(query);
    }

    @Override
    public void setupListeners() {
        viewModel.getMessageLiveData().observe(this, this::showMessage);
        viewModel.getBillersLiveData().observe(this, this::showBillers);
        viewModel.getEmptyLiveData().observe(this, this::updateEmptyView);
        viewModel.getMessageVisibleLiveData().observe(this, this::updateMessageVisibility);
        viewModel.getListVisibleLiveData().observe(this, this::updateListVisibility);
    }

    @Override
    public void setupContent() {
        // Clicks are bound on the RecyclerView rather than in the adapter, so billersList must
        // already be set by initViews.
        ItemClickBinder.getOrCreate(billersList).
                setItemClickListener((r, index, view) -> onBillerClicked(r, index, view));
    }

    @Override
    public void initViews() {
        messageText = (TextView) findViewById(R.id.message_text);
        billersList = (RecyclerView) findViewById(R.id.billers_list);
        emptyView = findViewById(R.id.empty_view);
    }

    @Override
    public void onBackPressed() {
        // While a search is open, back only ends the search; with no search open, it cancels
        // through the view model.
        if (searching) {
            closeSearch();
            onSearchClosed();
        } else {
            viewModel.invokeCancel();
        }
    }
}
