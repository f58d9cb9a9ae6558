/*
 * Lazily created process-wide holder for one list of AddressItem objects, shared by whoever calls
 * getInstance.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

import domain.AddressItem;

public class ItemStore {
    public static ItemStore instance;
    public List<AddressItem> items;
    public ItemStore() {
        items = new ArrayList<>();
    }

    public static ItemStore getInstance() {
        if (instance == null) {
            instance = new ItemStore();
        }
        return instance;
    }

    public List<AddressItem> getItems() {
        return items;
    }

    /**
     * A null argument is ignored so the previous list stays; otherwise the caller's list itself is
     * stored and later changes to it are visible here.
     */
    public void setItems(List<AddressItem> items) {
        if(items == null)
            return;
        this.items = items;
    }
}
