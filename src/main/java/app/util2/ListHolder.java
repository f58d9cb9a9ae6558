/*
 * Lazily created holder of a list of Item objects kept in a static field, so all accessors share
 * one list.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

import model.Item;

public class ListHolder {
    public static ListHolder instance;
    public static List<Item> items;

    /**
     * Creating the instance replaces the static list with a new empty one; this happens only on
     * the first getInstance call.
     */
    private ListHolder(){
        items = new ArrayList<>();

    }
    public static ListHolder getInstance(){
        if(instance == null)
            instance = new ListHolder();
        return instance;
    }
    public List<Item> getItems() {
        return items;
    }

    /**
     * Unlike ItemStore.setItems, null is stored as given.
     */
    public void setItems(List<Item> it) {
        items = it;
    }
}
