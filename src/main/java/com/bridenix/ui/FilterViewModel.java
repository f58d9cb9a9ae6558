/*
 * Keeps the current filter parameters and a count of active filters for a filter screen. The count
 * and the parameters change independently; resetting the parameters leaves the count as it is.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;

import android.app.Application;

import com.bridenix.model.FilterParams;
import com.bridenix.ui.base.BaseViewModel;

public class FilterViewModel extends BaseViewModel {

    public FilterParams filterParams;
    public int filterCount;

    public FilterViewModel(@NonNull Application application) {
        super(application);
        this.filterParams = createDefaultFilterParams();
        this.filterCount = 0;
    }

    public void resetFilters() {
        // Resets the current FilterParams object in place, so anyone holding the same reference
        // sees the change.
        filterParams.reset();
    }

    public void decrementFilterCount() {
        // The count never goes below zero; decrementing from 0 leaves 0.
        if (filterCount > 0)
            filterCount = filterCount - 1;
    }

    public int getFilterCount() {
        return filterCount;
    }

    public FilterParams getFilterParams() {
        return filterParams;
    }

    public void incrementFilterCount() {
        // Has no upper bound, unlike decrementFilterCount.
        filterCount++;
    }

    public void setFilterParams(FilterParams params) {
        // A null argument is replaced by a fresh default object, so filterParams is never null
        // after this call.
        this.filterParams = params != null ? params : createDefaultFilterParams();
    }

    public FilterParams createDefaultFilterParams() {
        return new FilterParams();
    }
}
