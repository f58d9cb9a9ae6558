/*
 * Builds and runs the country picker dialog for a CountryCodeView, sharing its state through
 * static fields. showPicker loads all countries and highlights the first one not marked selected.
 * It wires a search box that rebuilds filteredCountries, a letters index that jumps the list to a
 * name prefix, and a scroll listener that shows the section header and index once the first
 * unselected row is reached. Back and cancel leave search mode before closing. Because the fields
 * are static, each showPicker call replaces the previous picker's data, and the lookup helpers
 * need showPicker to have run.
 */
package countrypicker;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.R;
import com.bridenix.ui.HeaderListAdapter;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;
import com.bridenix.ui.countrylist.CountryListViewModel;

import java.util.ArrayList;
import java.util.List;

import app.config2.ViewUtils;

public class CountryPicker {
    /**
     * The full list from the latest showPicker call; it is static, so every picker shares it.
     */
    public static List<CountryViewModel> allCountries;
    public static List<CountryViewModel> filteredCountries;

    /**
     * True while the search field replaces the title. The back key, cancel button and scroll
     * listener read it to decide what to show.
     */
    public static boolean searchActive = false;

    public static List getFilteredCountries() {
        return filteredCountries;
    }

    public static List setFilteredCountries(List filteredCountries) {
        CountryPicker.filteredCountries = filteredCountries;
        return filteredCountries;
    }


    public static List getAllCountries() {
        return allCountries;
    }

    /**
     * Returns an index into filteredCountries, not allCountries.
     */
    public static int findFirstUnselectedIndex() {
        return findFirstUnselectedFilteredIndex();
    }

    public static boolean isSearchActive() {
        return searchActive;
    }

    /**
     * Returns an index into allCountries, found by a case-sensitive name prefix.
     */
    public static int findIndexByNamePrefix(String prefix) {
        return findAllIndexByNamePrefix(prefix);
    }

    public static void showPicker(CountryCodeView ccv) {
        Context context = ccv.getContext();
        Dialog dialog = new Dialog(context, R.style.CountryPickerDialog);
        dialog.setContentView(R.layout.dialog_country_picker);
        // The dialog is not cancelable, so default back handling leaves it open; the key listener
        // below decides whether to leave search or close.
        dialog.setCancelable(false);

        CountryListViewModel countryListViewModel = new CountryListViewModel((Application) context.getApplicationContext());
        countryListViewModel.loadAllCountries();

        allCountries = countryListViewModel.allCountries;
        filteredCountries = allCountries;

        // Highlights one row, the first country not marked selected. For example, if entries 0 to
        // 3 are selected, only entry 4 is highlighted and every other flag is cleared.
        boolean hasInitialHighlight = false;
        for (int i = 0; i < allCountries.size(); i++) {
            if (!allCountries.get(i).isSelected() && !hasInitialHighlight) {
                allCountries.get(i).setHighlighted(true);
                hasInitialHighlight = true;
            } else
                allCountries.get(i).setHighlighted(false);
        }


        // The adapter receives the allCountries list object itself, which filteredCountries also
        // points to until the first search.
        CountryAdapter adapter = new CountryAdapter(allCountries, ccv, dialog);

        ImageButton cancelBtn = dialog.findViewById(R.id.cancel_button);
        TextView tv_noResult = dialog.findViewById(R.id.no_result_text);
        View rv_allCountries = dialog.findViewById(R.id.countries_container);
        TextView tv_title = dialog.findViewById(R.id.title_text);
        ImageButton ib_open = dialog.findViewById(R.id.search_button);
        SearchView searchView = dialog.findViewById(R.id.search_view);
        View shadowView = dialog.findViewById(R.id.section_header);

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // The filtered list is rebuilt from allCountries on every text change. Name
                // matching ignores case. Code matching also ignores case.
                // Empty text matches every country.
                setFilteredCountries(new ArrayList<>());
                // Applies the same single-highlight rule, but only among matches. Entries that
                // don't match keep their old flag and are not shown.
                boolean hasInitialHighlight = false;
                if (allCountries != null) {
                    for (int i = 0; i < allCountries.size(); i++) {
                        String countryName = allCountries.get(i).getName().toLowerCase();
                        String countryCode = allCountries.get(i).getFlagUrl().toLowerCase();
                        // The query is lower-cased and trimmed, so " Fr" matches any name
                        // containing "fr". A match can come from the name or from the getFlagUrl
                        // value.
                        if (countryName.contains(newText.toLowerCase().trim()) || countryCode.contains(newText.toLowerCase().trim())) {
                            if (!allCountries.get(i).isSelected() && !hasInitialHighlight) {
                                allCountries.get(i).setHighlighted(true);
                                hasInitialHighlight = true;
                            } else
                                allCountries.get(i).setHighlighted(false);
                            ((List<CountryViewModel>) getFilteredCountries()).add(allCountries.get(i));
                        }
                    }
                    // The adapter also copies the new list into the CountryCodeView.
                    adapter.updateCountries((List<CountryViewModel>) getFilteredCountries());
                    if (((List<CountryViewModel>) getFilteredCountries()).size() == 0) {
                        tv_noResult.setVisibility(View.VISIBLE);
                        rv_allCountries.setVisibility(View.GONE);
                    } else {
                        tv_noResult.setVisibility(View.GONE);
                        rv_allCountries.setVisibility(View.VISIBLE);
                    }
                }
                // Returning false lets the SearchView carry on with its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }
        });

        searchView.setOnCloseListener(() -> {
            return isSearchCloseable();
        });

        RecyclerView recyclerViewLetters = dialog.findViewById(R.id.letters_list);

        HeaderListAdapter headerListAdapter = new HeaderListAdapter(context);

        recyclerViewLetters.setLayoutManager(new LinearLayoutManager(context));

        recyclerViewLetters.setAdapter(headerListAdapter);
        ViewUtils.setClickListener(cancelBtn, new SearchToggleListener(tv_title, ib_open, searchView, shadowView, recyclerViewLetters, dialog));

        dialog.setOnKeyListener((dialogInterface, keycode, keyEvent) -> {
            // Only the key-up event acts, so one press does not run the branch twice.
            if (keycode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
                if (isSearchActive()) {
                    tv_title.setVisibility(View.VISIBLE);
                    ib_open.setVisibility(View.VISIBLE);
                    searchView.setVisibility(View.GONE);
                    // Clearing the query fires onQueryTextChange with empty text, which matches
                    // every country and so restores the full list.
                    searchView.setQuery("", true);
                    searchActive = false;
                    // The index list comes back only if the section header was showing, that is,
                    // if the list had scrolled to the first unselected row.
                    if (shadowView.getVisibility() == View.VISIBLE)
                        recyclerViewLetters.setVisibility(View.VISIBLE);
                } else {
                    dialog.dismiss();
                }
            }
            return false;
        });


        RecyclerView recyclerViewCountries = dialog.findViewById(R.id.countries_list);
        recyclerViewCountries.setLayoutManager(new LinearLayoutManager(context));

        recyclerViewCountries.setAdapter(adapter);

        recyclerViewCountries.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                // Returns -1 when no row is fully visible, so the first test below fails unless
                // the index is also -1, which the second test excludes.
                int position = linearLayoutManager.findLastCompletelyVisibleItemPosition();

                // Example: with the first unselected row at 5, the header shows while the last
                // fully visible position is 5 or more, and so does the index list unless
                // searching. With no unselected rows, both stay hidden.
                if (position >= CountryPicker.findFirstUnselectedIndex() && CountryPicker.findFirstUnselectedFilteredIndex() != -1) {
                    shadowView.setVisibility(View.VISIBLE);
                    if (!CountryPicker.isSearchActive())
                        recyclerViewLetters.setVisibility(View.VISIBLE);
                } else {
                    shadowView.setVisibility(View.GONE);
                    recyclerViewLetters.setVisibility(View.GONE);
                }
            }
        });

        recyclerViewLetters.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {

            @Override
            public void onTouchEvent(RecyclerView rvView, MotionEvent e) {
                View childView = rvView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    int pos = rvView.getChildLayoutPosition(childView);
                    headerListAdapter.getHeader(pos);
                    int index = CountryPicker.findIndexByNamePrefix(headerListAdapter.getHeader(pos));

                    if (index != -1) {
                        recyclerViewCountries.getLayoutManager().scrollToPosition(CountryPicker.findAllIndexByNamePrefix(headerListAdapter.getHeader(pos)));
                    }
                }
            }

            @Override
            public boolean onInterceptTouchEvent(RecyclerView rvView, MotionEvent e) {
                // A RecyclerView touch event was dispatched to onInterceptTouchEvent.
                View childView = rvView.findChildViewUnder(e.getX(), e.getY());
                if (childView != null) {
                    int pos = rvView.getChildLayoutPosition(childView);
                    headerListAdapter.getHeader(pos);
                    // The tapped header text is looked up in allCountries, and a match scrolls the
                    // country list to it. This runs on every event (down, move and up) and returns
                    // false, so nothing is consumed.
                    int index = CountryPicker.findIndexByNamePrefix(headerListAdapter.getHeader(pos));

                    if (index != -1) {
                        recyclerViewCountries.getLayoutManager().scrollToPosition(CountryPicker.findAllIndexByNamePrefix(headerListAdapter.getHeader(pos)));
                    }
                }
                return false;
            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        });

        // Enters search mode: hides the title, search button and index list and expands the
        // SearchView.
        ViewUtils.setClickListener(ib_open, v -> {
            searchActive = true;
            tv_title.setVisibility(View.GONE);
            ib_open.setVisibility(View.GONE);
            searchView.setVisibility(View.VISIBLE);
            searchView.setFocusable(true);
            searchView.setIconified(false);
            searchView.setQueryHint(context.getString(R.string.search_country_hint));
            recyclerViewLetters.setVisibility(View.GONE);
        });

        dialog.show();
    }

    public static int findFirstUnselectedFilteredIndex() {
        List<CountryViewModel> filteredCountries = getFilteredCountries();
        // Needs filteredCountries set by showPicker. Returns -1 when the list is empty or every
        // entry is selected.
        for (CountryViewModel c : filteredCountries) {
            if (!c.isSelected()) {
                // indexOf returns the first equal element, which is c's position unless an earlier
                // entry equals it.
                return filteredCountries.indexOf(c);
            }
        }
        return -1;
    }

    public static int findAllIndexByNamePrefix(String prefix) {
        List<CountryViewModel> allCountries = getAllCountries();
        for (CountryViewModel c : allCountries) {
            if (!c.isSelected()) {
                // startsWith is case sensitive, and countries marked selected are skipped.
                if (c.getName().startsWith(prefix)) {
                    return allCountries.indexOf(c);
                }
            }
        }
        return -1;
    }

    /**
     * Result for the SearchView close listener; always true, so the default close handling is skipped.
     *
     * @return Always "true".
     */
    public static boolean isSearchCloseable() {
        return true;
    }

    public static void onSearchCloseClicked(TextView textView, ImageButton imageButton, SearchView searchView, View shadowView, RecyclerView recyclerViewLetters, Dialog dialog, View view) {
        // The cancel button first leaves search mode; only a press outside search closes the
        // dialog.
        if (searchActive) {
            textView.setVisibility(View.VISIBLE);
            imageButton.setVisibility(View.VISIBLE);
            searchView.setVisibility(View.GONE);
            searchView.setQuery("", true);
            searchActive = false;
            if (shadowView.getVisibility() == View.VISIBLE)
                recyclerViewLetters.setVisibility(View.VISIBLE);
        } else {
            dialog.dismiss();
        }
    }
}
