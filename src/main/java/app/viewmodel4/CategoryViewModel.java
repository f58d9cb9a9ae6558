/*
 * Holds FAQ category state for a screen as three LiveData holders, each created lazily by its
 * getter. The category list starts as an empty list, while the two counts start with no value
 * until something sets them.
 */
package app.viewmodel4;

import model.FaqCategory;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

public class CategoryViewModel extends ViewModel {

    public MutableLiveData<List<FaqCategory>> categories;
    public MutableLiveData<Integer> unreadCount;
    public MutableLiveData<Integer> totalCount;

    public MutableLiveData<List<FaqCategory>> getCategories()
    {
        if (categories == null) {
            categories = new MutableLiveData<>();
            // Seeded empty so that observers and readers get a list rather than null.
            categories.setValue(new ArrayList<>());

        }
        return categories;
    }

    public MutableLiveData<Integer> getTotalCount()
    {
        if (totalCount == null) {
            totalCount = new MutableLiveData<>();

        }
        return totalCount;
    }

    public MutableLiveData<Integer> getUnreadCount()
    {
        if (unreadCount == null) {
            unreadCount = new MutableLiveData<>();

        }
        return unreadCount;
    }
}
