/*
 * Holds the picker dialog's title, search button, search field, section header, letters index and
 * the dialog itself. On click it passes them all to CountryPicker.onSearchCloseClicked, which
 * leaves search mode or, outside search, dismisses the dialog. CountryPicker.showPicker attaches
 * it to the cancel button.
 */
package countrypicker;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

public final class SearchToggleListener implements View.OnClickListener {
    public final TextView titleView;
    public final ImageButton searchButton;
    public final SearchView searchView;
    public final View sectionHeader;
    public final RecyclerView lettersList;
    public final Dialog dialog;

    /**
     * Parameters are positional: the plain view is the section header and the RecyclerView is the
     * letters index.
     */
    public SearchToggleListener(TextView textView, ImageButton imageButton, SearchView searchView, View view, RecyclerView recyclerView, Dialog dialog) {
        this.titleView = textView;
        this.searchButton = imageButton;
        this.searchView = searchView;
        this.sectionHeader = view;
        this.lettersList = recyclerView;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CountryPicker.onSearchCloseClicked(this.titleView, this.searchButton, this.searchView, this.sectionHeader, this.lettersList, this.dialog, view);
    }
}
