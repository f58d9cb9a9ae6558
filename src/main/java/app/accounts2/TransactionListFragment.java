/*
 * Tab fragment that shows a view model's transaction rows in a RecyclerView, plus a count view
 * that lives in the host activity. After initViews finds the views, onViewsReady observes three
 * LiveData values. The selected index drives the count's text and visibility. hasItems adds or
 * removes the sticky-header decoration. Each new list replaces both the adapter and the
 * decoration. Subclasses decide which adapter is used through createAdapter.
 */
package app.accounts2;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.items.ListItem;
import app.util2.StickyHeaderDecoration;

import com.bridenix.R;
import com.bridenix.ui.main.TabFragment;

import java.util.List;

public abstract class TransactionListFragment<VM extends TransactionsViewModel<?, ?>> extends TabFragment<VM> {

    public RecyclerView recyclerView;
    public TextView countView;

    public StickyHeaderDecoration dividerDecoration;
    public TransactionsAdapter adapter;

    /**
     * For example, index 2 shows "2", while index 0 hides the count entirely.
     */
    private void updateCount(Integer selectedIndex) {
        countView.setText(String.valueOf(selectedIndex));
        countView.setVisibility(selectedIndex == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onHostResume() {
    }

    private void toggleDecoration(Boolean show) {
        if (show) {
            // The count check keeps repeated true values from stacking the same decoration. It
            // counts every decoration on the recycler, not only this one.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(dividerDecoration);
            }
        } else {
            recyclerView.removeItemDecoration(dividerDecoration);
        }
    }

    private void showItems(List<ListItem> items) {
        adapter = createAdapter();

        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(host));

        // The old decoration is bound to the previous adapter, so it is detached before a new one
        // is built for the new adapter. buildListItems posts the list before hasItems, so the new
        // decoration exists by the time toggleDecoration attaches it.
        if (dividerDecoration != null) {
            recyclerView.removeItemDecoration(dividerDecoration);
        }

        // The decoration is only attached once the list reports items
        dividerDecoration = new StickyHeaderDecoration(adapter);

        adapter.setItems(items);
    }

    public abstract TransactionsAdapter createAdapter();

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_transaction_list;
    }

    @Override
    public void initViews(View view) {
        recyclerView = view.findViewById(R.id.transactions_recycler);
        // This is looked up in the host's view hierarchy, not in the fragment's inflated view.
        countView = host.findViewById(R.id.transactions_count);

    }

    @Override
    public void onViewsReady() {
        viewModel.getSelectedIndex().observe(this, this::updateCount);
        viewModel.getHasItems().observe(this, this::toggleDecoration);
        viewModel.getListItems().observe(this, this::showItems);
    }

    @Override
    public void loadData() {

    }
}
