/*
 * Assigns the activity's list container, list, index, empty message and header fields by ID lookup
 * under a root view. A required view that is missing or of the wrong type makes the lookup throw.
 * unbind nulls the fields again and throws if called a second time.
 */
package com.bridenix.ui.countrylist;

import androidx.annotation.UiThread;
import annotations.DocumentedMethod;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

public class CountryListActivity_ViewBinding implements Unbinder {
  public CountryListActivity target;

  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target) {
    // Without an explicit root, lookups start at the window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountryListActivity_ViewBinding(CountryListActivity target, View source) {
    this.target = target;

    target.countriesView = Utils.findRequiredView(source, R.id.countryListContainer, "field 'countriesView'");
    target.countries = Utils.findRequiredViewAsType(source, R.id.countryList, "field 'countries'", RecyclerView.class);
    target.indexer = Utils.findRequiredViewAsType(source, R.id.countryIndexer, "field 'indexer'", RecyclerView.class);
    target.emptyMessage = Utils.findRequiredView(source, R.id.countryEmptyMessage, "field 'emptyMessage'");
    target.header = Utils.findRequiredView(source, R.id.countryHeader, "field 'header'");
  }

  @Override
  @DocumentedMethod
  public void unbind() {
    CountryListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind call throw instead of
    // clearing twice.
    this.target = null;

    target.countriesView = null;
    target.countries = null;
    target.indexer = null;
    target.emptyMessage = null;
    target.header = null;
  }
}
