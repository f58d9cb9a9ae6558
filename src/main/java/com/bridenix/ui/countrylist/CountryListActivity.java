/*
 * Shows a pickable country list with a letter index and a search box, and returns the chosen
 * country to the caller. The caller's intent supplies a purpose and either included or excluded
 * country codes. initViews passes these to CountryListViewModel, which sorts and marks the list
 * and publishes it through LiveData that showCountries and updateEmptyState observe. Typed search
 * text goes to the view model's filter. Touching a letter in the index scrolls to the first
 * unselected country starting with it. Tapping a row returns that item as the "country" extra with
 * RESULT_OK and finishes.
 */
package com.bridenix.ui.countrylist;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import app.util2.ItemClickBinder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.IndexerAdapter;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CountryListActivity extends BaseActivity<CountryListViewModel> {

    /**
     * Intent extra keys and purpose values. When INCLUDED_CODES_KEY is present, the excluded list
     * is ignored.
     */
    public static final String INCLUDED_CODES_KEY = "included.codes";
    public static final String EXCLUDED_CODES_KEY = "excluded.codes";
    public static final String PURPOSE_KEY = "purpose";
    public static final String PURPOSE_TERRITORY = "purpose.territory";
    public static final String PURPOSE_PHONE = "purpose.phone";
    
    @BindView(3637)
    public View countriesView;
    @BindView(3128)
    public RecyclerView countries;
    @BindView(3129)
    public RecyclerView indexer;
    @BindView(3065)
    public View emptyMessage;
    @BindView(3660)
    public View header;

    public CountryCodeAdapter adapter;

    /**
     * Shows either the list container or the empty message, never both. Only filterCountries
     * publishes the flag, so nothing toggles here until a search runs.
     */
    private void updateEmptyState(Boolean isEmpty) {
        emptyMessage.setVisibility(isEmpty ? View.VISIBLE : View.GONE);
        countriesView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
    }

    /**
     * The adapter is created on the first emission and reused afterwards, so filtered lists
     * replace its items instead of creating a new adapter.
     */
    private void showCountries(List<CountryViewModel> items) {
        if (adapter == null)
            adapter = new CountryCodeAdapter(items);
        else adapter.updateItems(items);
        countries.setLayoutManager(new LinearLayoutManager(this));
        countries.setAdapter(adapter);
    }

    @Override
    public void initViews() {
        setContentView(R.layout.countryListActivity);

        // Must follow setContentView, because the bound views are looked up in the content just
        // set.
        ButterKnife.bind(this);

        searchTrigger.setVisibility(View.VISIBLE);

        String purpose = getIntent().getStringExtra(PURPOSE_KEY);
        ArrayList<String> includedCodes = getIntent().getStringArrayListExtra(INCLUDED_CODES_KEY);
        ArrayList<String> excludedCodes = getIntent().getStringArrayListExtra(EXCLUDED_CODES_KEY);

        // Included codes take precedence; without them the excluded list is passed on as it came
        // from the intent.
        if (includedCodes != null) {
            viewModel.loadIncludedCountries(includedCodes, purpose);
        } else viewModel.loadExcludedCountries(excludedCodes, purpose);

        // Observers are registered after loading; LiveData still delivers the value already set,
        // so the first list reaches showCountries.
        viewModel.getEmptyLiveData().observe(this, this::updateEmptyState);
        viewModel.getListLiveData().observe(this, this::showCountries);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String query) {
                // Every keystroke refilters the full list; returning false leaves the default
                // handling to the SearchView.
                viewModel.filterCountries(query);
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String newText) {
                return false;
            }
        });
        // Returning true consumes the close event so the SearchView does not collapse itself.
        searchView.setOnCloseListener(() -> true);

        IndexerAdapter indexerAdapter = new IndexerAdapter(this);
        final LinearLayoutManager indexerLayoutManager = new LinearLayoutManager(this);
        indexer.setLayoutManager(indexerLayoutManager);
        indexer.setAdapter(indexerAdapter);

        countries.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // The cast relies on showCountries installing a LinearLayoutManager on this list.
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition();
                // The index stays hidden until the last fully visible row reaches the first
                // unselected entry, or stays hidden when no such entry exists. For example, with
                // seven pinned rows that index is 7, so the index appears once row 7 is fully
                // visible. The header is hidden in both branches.
                if (lastVisibleItemPosition < findFirstUnselectedIndex() || findFirstUnselectedIndex() == -1) {
                    header.setVisibility(View.GONE);
                    indexer.setVisibility(View.GONE);

                } else {
                    header.setVisibility(View.GONE);
                    // While searching, the index is not brought back by scrolling.
                    if (!searching) indexer.setVisibility(View.VISIBLE);
                }
            }
        });

        // The reported position is resolved against the adapter's current items in
        // onCountrySelected.
        ItemClickBinder.getOrCreate(countries).setItemClickListener((parent, position, v) -> onCountrySelected(parent, position, v));

        indexer.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {
                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    final int childAdapterPosition = rv.getChildLayoutPosition(childView);
                    indexerAdapter.getLetter(childAdapterPosition);
                    if (findPositionByPrefix(indexerAdapter.getLetter(childAdapterPosition)) != -1)
                        countries.getLayoutManager().scrollToPosition(findPositionByPrefix(indexerAdapter.getLetter(childAdapterPosition)));
                }
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                // Scrolls here while returning false, so the index list keeps handling the gesture
                // itself; each down or move event over a letter repeats the jump.
                View childView = rv.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    final int childAdapterPosition = rv.getChildLayoutPosition(childView);
                    indexerAdapter.getLetter(childAdapterPosition);
                    // The target position is looked up in the view model's full list.
                    // scrollToPosition only brings that row into view.
                    if (findPositionByPrefix(indexerAdapter.getLetter(childAdapterPosition)) != -1)
                        countries.getLayoutManager().scrollToPosition(findPositionByPrefix(indexerAdapter.getLetter(childAdapterPosition)));
                }
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
                // no op
            }
        });

        ViewUtils.setClickListener(searchTrigger, v -> {
            openSearch2(v);
        });
    }

    private void onCountrySelected(RecyclerView parent, int position, View v) {
        // The launching intent is reused as the result, so the caller also gets its own extras
        // back.
        Intent i = getIntent();
        // Requires the item to be Serializable. The position indexes the adapter's current list,
        // which after a search is the filtered one.
        i.putExtra("country", (Serializable) adapter.getItems().get(position));
        setResult(RESULT_OK, i);
        finish();
    }

    /**
     * Enters search mode: the title and trigger give way to an expanded SearchView and the index
     * is hidden. Setting searching also stops the scroll listener from showing the index again.
     */
    private void openSearch2(View v) {
        searching = true;
        titleView.setVisibility(View.GONE);
        searchTrigger.setVisibility(View.GONE);
        searchView.setVisibility(View.VISIBLE);
        searchView.setFocusable(true);
        searchView.setIconified(false);
        searchView.setQueryHint(getString(R.string.searchCountryHint));
        indexer.setVisibility(View.GONE);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.countryListTitle);
    }

    /**
     * Returns the index in the filtered list of the first entry not marked selected, or -1 when
     * every entry is selected or the list is empty.
     */
    public final int findFirstUnselectedIndex() {
        CountryViewModel firstUnselected = null;
        for (CountryViewModel item : viewModel.getFilteredCountries()) {
            if (!item.isSelected()) {
                firstUnselected = item;
                break;
            }
        }
        return firstUnselected != null ? viewModel.getFilteredCountries().indexOf(firstUnselected) : -1;
    }

    /**
     * Returns the index in the full list of the first unselected country whose name starts with
     * prefix (case-sensitive), or -1. Pinned entries are skipped, so a letter jumps past them.
     */
    public final int findPositionByPrefix(String prefix) {
        CountryViewModel firstUnselected = null;
        for (CountryViewModel item : viewModel.getAllCountries()) {
            if (!item.isSelected() && item.getName().startsWith(prefix)) {
                firstUnselected = item;
                break;
            }
        }
        return firstUnselected != null ? viewModel.getAllCountries().indexOf(firstUnselected) : -1;
    }

    @Override
    public void onBackPressed() {
        // Restores the index before the normal back handling runs.
        if (searching) {
            indexer.setVisibility(View.VISIBLE);
        }
        super.onBackPressed();
    }

    @Override
    public CountryListViewModel createViewModel() {
        return new ViewModelProvider(this).get(CountryListViewModel.class);
    }

    public static boolean isIndexerEnabled() {
        return true;
    }
}
