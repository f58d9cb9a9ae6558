/*
 * Shows the transfer beneficiary list beside a letter-style index and connects it to
 * TransferBeneficiariesViewModel through LiveData. initViews looks up the extra views,
 * setupListeners observes content visibility, items and error messages, and setupContent attaches
 * the click, scroll and index-touch listeners; each override calls its super method first and then
 * reads viewModel, recyclerView, adapter and searching from BaseListActivity. When items arrive,
 * the index adapter is attached; touching an index row runs indexOfCategory over those same items
 * and scrolls the main list. The refresh and retry controls call loadBeneficiaries, and confirming
 * the error dialog calls onPrepare.
 */
package com.bridenix.ui.transfer;

import androidx.annotation.NonNull;

import android.content.DialogInterface;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import app.dialog.ActivityDialogBuilder;
import theme.ThemedContext;

import com.bridenix.R;
import com.bridenix.ui.basebeneficiaries.BaseListActivity;
import com.bridenix.ui.basebeneficiaries.BaseListAdapter;
import com.bridenix.ui.basebeneficiaries.BaseListItem;
import com.bridenix.ui.basebeneficiaries.BeneficiaryItem;
import com.bridenix.ui.basebeneficiaries.CategoryItem;
import com.bridenix.ui.basebeneficiaries.IndexerAdapter;

import java.util.List;

import lib.ibm.model.Beneficiary;

/**
 * Transfer beneficiary picker. indexList is an index shown beside the main list. Touching an
 * index entry scrolls the main list to the matching category or beneficiary.
 */
public class TransferBeneficiariesActivity extends BaseListActivity<Beneficiary, TransferBeneficiariesViewModel> implements IndexerAdapter.IndexSelectListener {

    public RecyclerView indexList;
    /**
     * Created once per activity. It is attached to indexList only in showBeneficiaries.
     */
    public final IndexerAdapter indexerAdapter = new IndexerAdapter(this, 1);
    public View refreshContainer;
    public Button refreshButton;
    /**
     * Shown or hidden only by setLoadingVisible, which follows the view model's content-visibility
     * LiveData.
     */
    public View progressView;

    @Override
    public void initViews() {
        super.initViews();
        // findViewById returns null when the layout has no view with that id, and setupContent and
        // the observers would then throw.
        indexList = findViewById(R.id.index_list);
        refreshContainer = findViewById(R.id.refresh_container);
        refreshButton = findViewById(R.id.refresh_button);
        progressView = findViewById(R.id.progress_view);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        // setLoadingVisible unboxes the Boolean, so a null posted to getContentVisible throws
        // NullPointerException.
        viewModel.getContentVisible().observe(this, this::setLoadingVisible);
        viewModel.getItems().observe(this, this::showBeneficiaries);
        viewModel.getErrorMessage().observe(this, this::showErrorDialog);
    }

    @Override
    public void setupContent() {
        super.setupContent();
        // Both controls end in viewModel.loadBeneficiaries, so the refresh container and the retry
        // button behave the same.
        ViewUtils.setOnClickListener(refreshContainer, this::onRefreshClick);
        ViewUtils.setOnClickListener(refreshButton, this::onRetryClick2);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // The handler and runnable are kept as fields so that the same runnable posted when
            // scrolling stops can be removed when a new drag or fling starts. Handler() binds to
            // the looper of the thread that runs setupContent.
            private final Handler hideHandler = new Handler();
            private final Runnable hideRunnable = this::hideRecyclerView;

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        if (!isLoadingMore(TransferBeneficiariesActivity.this)) {
                            // The index hides 3000 ms after scrolling stops, unless a drag or
                            // fling removes the callback first. isLoadingMore returns searching,
                            // so nothing is scheduled while a search is open.
                            hideHandler.postDelayed(hideRunnable, 3000);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        hideHandler.removeCallbacks(hideRunnable);
                        // The cast requires the main list to use a LinearLayoutManager; any other
                        // manager throws ClassCastException here.
                        LinearLayoutManager layoutManager = (LinearLayoutManager) getListRecyclerView(TransferBeneficiariesActivity.this).getLayoutManager();
                        int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                        // The index is not needed when the whole list is on screen
                        if (firstVisibleItemPosition == 0 && lastVisibleItemPosition == adapter.getItemCount() - 1) {
                            // With 12 items and positions 0 to 11 visible, first is 0 and last
                            // equals 12 - 1, so the index is hidden.
                            indexList.setVisibility(View.GONE);
                        } else {
                            // While a search is open the index is left as onSearchOpened set it,
                            // which is GONE.
                            if (!searching) {
                                indexList.setVisibility(View.VISIBLE);
                            }
                        }
                        break;
                }
            }

            private void hideRecyclerView() {
                // getRecyclerView returns indexList, so this hides the index, not the main list.
                getRecyclerView(TransferBeneficiariesActivity.this).setVisibility(View.GONE);
            }
        });
        // Maps the touched index row to a position in the main list. onInterceptTouchEvent returns
        // false, so indexList keeps handling its own touches and the main list is scrolled on each
        // event this listener is offered.
        indexList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                View view = rv.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {
                    // The child's layout position selects the index entry whose id is passed to
                    // indexOfCategory.
                    int position = rv.getChildLayoutPosition(view);

                    indexerAdapter.getItem(position);
                    int index = indexOfCategory(indexerAdapter.getItem(position));
                    // -1 means no category or beneficiary matched, and the main list stays where
                    // it is.
                    if (index != -1) {
                        getMainRecyclerView(TransferBeneficiariesActivity.this).getLayoutManager().scrollToPosition(index);
                    }
                }

                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                View view = rv.findChildViewUnder(e.getX(), e.getY());
                if (view != null) {
                    int position = rv.getChildLayoutPosition(view);

                    indexerAdapter.getItem(position);
                    int index = indexOfCategory(indexerAdapter.getItem(position));
                    if (index != -1) {
                        // getBackupRecyclerView and getMainRecyclerView both return recyclerView,
                        // so both handlers scroll the same list.
                        getBackupRecyclerView(TransferBeneficiariesActivity.this).getLayoutManager().scrollToPosition(index);
                    }
                }
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.transfer_title);
    }

    @Override
    public TransferBeneficiariesViewModel createViewModel() {
        // ViewModelProvider(this) gives back the same view model across configuration changes, so
        // loaded items and error messages outlive a rotation.
        return new ViewModelProvider(this).get(TransferBeneficiariesViewModel.class);
    }

    /**
     * A null or non-empty list attaches the index adapter with a new LinearLayoutManager on every
     * call. An empty list leaves indexList as it was.
     */
    private void showBeneficiaries(List items) {
        if (items == null || !items.isEmpty()) {

            indexList.setLayoutManager(new LinearLayoutManager(this));
            indexList.setAdapter(indexerAdapter);
        }
    }

    private void onErrorMessage(String message) {
        showErrorDialog(message);
    }

    private void onRetryClick2(View v) {
        viewModel.loadBeneficiaries();
    }

    private void onRefreshClick(View v) {
        viewModel.loadBeneficiaries();
    }

    /**
     * The dialog can't be cancelled, so the only way out is the OK button, which runs onPrepare
     * and then dismisses the dialog.
     */
    public final void showErrorDialog(String message) {
        new ActivityDialogBuilder(new ThemedContext(this, R.style.dialog_theme), this)
                .setTitle(getString(R.string.error_title))
                .setMessage(message)
                .setPositiveButton(R.string.ok, (di, i) -> onErrorDialogConfirmed(di, i))
                .setCancelable(false)
                .show();
    }

    private void onErrorDialogConfirmed(DialogInterface dialogInterface, int i) {
        onPrepare();
        dialogInterface.dismiss();
    }

    private void setLoadingVisible(Boolean isVisible) {
        progressView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * isLoadingMore and isRefreshing both return searching; the static accessors below let the
     * anonymous listeners read the activity's fields.
     */
    public static boolean isLoadingMore(TransferBeneficiariesActivity activity) {
        return activity.searching;
    }

    /**
     * getListRecyclerView, getMainRecyclerView and getBackupRecyclerView all return recyclerView;
     * only getRecyclerView returns indexList.
     */
    public static RecyclerView getListRecyclerView(TransferBeneficiariesActivity activity) {
        return activity.recyclerView;
    }

    public static RecyclerView getRecyclerView(TransferBeneficiariesActivity activity) {
        return activity.indexList;
    }

    public static BaseListAdapter getAdapter(TransferBeneficiariesActivity activity) {
        return activity.adapter;
    }

    public static boolean isRefreshing(TransferBeneficiariesActivity activity) {
        return activity.searching;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base class has handled the back press, so the view model is told to
        // cancel even as the screen closes.
        viewModel.invokeCancel();
    }

    public static RecyclerView getMainRecyclerView(TransferBeneficiariesActivity activity) {
        return activity.recyclerView;
    }

    public static RecyclerView getBackupRecyclerView(TransferBeneficiariesActivity activity) {
        return activity.recyclerView;
    }

    public static IndexerAdapter getIndexerAdapter(TransferBeneficiariesActivity activity) {
        return activity.indexerAdapter;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transfer_beneficiaries;
    }

    @Override
    public void onSearchOpened() {
        super.onSearchOpened();
        // The scroll listener does not show the index again while searching is true.
        indexList.setVisibility(View.GONE);
    }

    @NonNull
    @Override
    public BaseListAdapter createAdapter(List<BaseListItem> set) {
        // bindItem in TransferBeneficiariesAdapter casts each item to TransferBeneficiaryItem,
        // which is the type the view model's createItem builds.
        return new TransferBeneficiariesAdapter(this, set);
    }

    /**
     * Maps an index id to a position in the view model's items. "0" finds the category
     * "category.favorite". Any other id finds the first active, non-pending beneficiary whose name
     * starts with it, ignoring case; "ca" matches "CABLE". Items must already be loaded, or the loop
     * throws NullPointerException.
     */
    @Override
    public int indexOfCategory(String indexId) {
        List<BaseListItem> items = viewModel.getItems().getValue();
        if ("0".equals(indexId)) {
            for (BaseListItem item : items) {
                if (item instanceof CategoryItem) {
                    CategoryItem categoryItem = (CategoryItem) item;
                    if ("category.favorite".equals(categoryItem.getCategoryId())) {
                        return items.indexOf(item);
                    }
                }
            }
        } else {
            for (BaseListItem item : items) {
                if (item instanceof BeneficiaryItem) {
                    BeneficiaryItem beneficiaryItem = (BeneficiaryItem) item;
                    // Both sides are lowercased with the device's default locale. A pending or
                    // inactive beneficiary is skipped even when its name matches, and the loop
                    // moves on to the next one.
                    if (!beneficiaryItem.getBeneficiary().isPending() && beneficiaryItem.getBeneficiary().isActive() && beneficiaryItem.getBeneficiary().getName().toLowerCase().startsWith(indexId.toLowerCase())) {
                        return items.indexOf(item);
                    }
                }
            }
        }
        return -1;
    }
}
