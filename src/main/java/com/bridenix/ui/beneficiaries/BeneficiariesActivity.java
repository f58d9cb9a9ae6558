/*
 * Builds the beneficiaries list screen on top of BaseListActivity, with a side indexer that
 * follows the main list. The base class's setup calls come first in each override, then this class
 * adds its own views, observers and listeners. Item data flows from the view model's getItems
 * LiveData into populateList, which attaches the indexer adapter. The scroll listener decides when
 * the indexer is shown or hidden, using the inherited searching flag shared with onSearchOpened.
 * Touches on indexer rows jump the main list to the matching section. Both add controls and the
 * retry handler call the view model's addBeneficiary.
 */
package com.bridenix.ui.beneficiaries;

import androidx.annotation.NonNull;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.R;
import com.bridenix.ui.basebeneficiaries.BaseListActivity;
import com.bridenix.ui.basebeneficiaries.BaseListAdapter;
import com.bridenix.ui.basebeneficiaries.BaseListItem;
import com.bridenix.ui.basebeneficiaries.IndexerAdapter;

import java.util.List;

import lib.ibm.model.Beneficiary;

import app.config2.ViewUtils;

/**
 * List screen for beneficiaries. indexerList holds the indexer list (R.id.indexer_list), which
 * shows while the main list scrolls and hides when search is open.
 */
public class BeneficiariesActivity extends BaseListActivity<Beneficiary, BeneficiariesViewModel> {

    /**
     * Found in initViews from R.id.action_view, then given its click handler at the end of
     * setupContent.
     */
    public View actionView;
    public Button addBeneficiaryButton;
    public RecyclerView indexerList;

    /**
     * The indexer adapter is bound to indexerList in populateList. A touch on one of its rows moves
     * the main list to that row's section.
     */
    public IndexerAdapter indexerAdapter = new IndexerAdapter(this, 0);

    public static final String ACTION_TRANSFER = "transfer";
    public static final String ACTION_ALIAS = "alias";
    public static final String ACTION_IMAGE = "image";
    public static final String ACTION_TOGGLE = "toggle";
    public static final String ACTION_DELETE = "delete";

    /**
     * Runs on every emission from getItems. A null or non-empty list (re)attaches a new
     * LinearLayoutManager and the shared indexerAdapter. An empty list leaves the indexer as it
     * was.
     */
    private void populateList(List<?> items) {
        if (items == null || !items.isEmpty()){
            indexerList.setLayoutManager(new LinearLayoutManager(this));
            indexerList.setAdapter(indexerAdapter);
        }

    }

    @Override
    public void initViews() {
        super.initViews();
        actionView = findViewById(R.id.action_view);
        addBeneficiaryButton = findViewById(R.id.action_button);
        // setupContent uses these three views, so initViews must run before it.
        indexerList = findViewById(R.id.indexer_list);
    }

    @Override
    public void setupData() {
        super.setupData();
        // The observer is tied to this activity's lifecycle, so populateList only runs while the
        // screen is at least started.
        viewModel.getItems().observe(this, this::populateList);
    }

    public void setupIndexer() {
        // do nothing here
    }

    private void onRetryClicked(View v) {
        viewModel.addBeneficiary();
    }

    private void onAddClicked(View v) {
        viewModel.addBeneficiary();
    }

    @Override
    public void setupContent() {
        super.setupContent();
        // addBeneficiaryButton and actionView both end up calling addBeneficiary.
        ViewUtils.setClickListener(addBeneficiaryButton, this::onRetryClicked);
        // The listener keeps one Handler and one Runnable, so every cancel and re-post refers to
        // the same pending hide.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Created on the thread running setupContent, normally the main thread, so hideIndexer
            // changes the view on that thread.
            private final Handler hideHandler = new Handler();
            private final Runnable hideRunnable = this::hideIndexer;

            private void hideIndexer() {
                indexerList.setVisibility(View.GONE);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // hide the indexer a few seconds after scrolling stops
                        if (!searching) {
                            // A pending hide is cancelled when scrolling starts again within
                            // the 3000 ms.
                            hideHandler.removeCallbacks(hideRunnable);
                            hideHandler.postDelayed(hideRunnable, 3000);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        hideHandler.removeCallbacks(hideRunnable);
                        // The cast assumes the main list uses a LinearLayoutManager; any other
                        // layout manager throws ClassCastException here.
                        LinearLayoutManager llm = (LinearLayoutManager) BeneficiariesActivity.this.recyclerView.getLayoutManager();
                        int startIndex = llm.findFirstVisibleItemPosition();
                        int endIndex = llm.findLastVisibleItemPosition();
                        // Example: with 5 items all on screen, start is 0 and end is 4, which
                        // equals 5 - 1, so the indexer is hidden because every row is already
                        // visible. For an empty list, both positions are RecyclerView.NO_POSITION
                        // (-1), so start is not 0 and the indexer is shown unless search is open.
                        boolean fullyVisible = startIndex == 0 && endIndex == BeneficiariesActivity.this.adapter.getItemCount() - 1;
                        if (fullyVisible) {
                            indexerList.setVisibility(View.GONE);
                        } else if (!searching){
                            indexerList.setVisibility(View.VISIBLE);
                        }
                        break;
                }

            }
        });

        indexerList.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }

            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Returns null when the touch lies between rows or outside them, and then nothing
                // moves.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    int itemPosition = rv.getChildLayoutPosition(child);
                    indexerAdapter.getItem(itemPosition);

                    // indexOfCategory maps the tapped indexer entry to a position in the main
                    // list. -1 means no matching section, and the main list stays where it is.
                    int position = indexOfCategory(indexerAdapter.getItem(itemPosition));
                    if(position != -1) {
                        recyclerView.getLayoutManager().scrollToPosition(position);
                    }
                }
                // Returning false leaves the gesture with the indexer's own rows, so the jump runs
                // here for each event (down, move) over a row. Dragging a finger along the indexer
                // therefore steps through the sections.
                return false;
            }

            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                // Repeats the lookup and jump in onInterceptTouchEvent for events that reach this
                // method.
                View child = rv.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    int itemPosition = rv.getChildLayoutPosition(child);
                    indexerAdapter.getItem(itemPosition);
                    int position = indexOfCategory(indexerAdapter.getItem(itemPosition));
                    if(position != -1) {
                        recyclerView.getLayoutManager().scrollToPosition(position);
                    }

                }

            }
        } );
        ViewUtils.setClickListener(actionView, this::onAddClicked);
    }

    @Override
    public void onListReady() {
        // do nothing here
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.beneficiaries_title);
    }

    @Override
    public String getNotFoundText() {
        return getString(R.string.beneficiaries_not_found);
    }

    @Override
    public String formatMessage(String param) {
        return getString(R.string.beneficiaries_search_message, param);
    }

    @NonNull
    @Override
    public BaseListAdapter createAdapter(List<BaseListItem> items) {
        return new BeneficiariesAdapter(this, items);
    }

    @Override
    public BeneficiariesViewModel createViewModel() {
        // ViewModelProvider scoped to this activity returns the same instance after configuration
        // changes, so the list state survives a rotation.
        return new ViewModelProvider(this).get(BeneficiariesViewModel.class);
    }

    @Override
    public void onSearchOpened() {
        super.onSearchOpened();
        // Hides the indexer at once. The searching checks in the scroll listener then keep it from
        // reappearing while search is open.
        indexerList.setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beneficiaries;
    }
}
