/*
 * Callbacks from ContactsAdapter: a row tap reported by its position, and the binding of the last
 * row.
 */
package com.bridenix.ui.splitbill;

public interface ContactSelectionListener {
    void onContactToggled(int position);
    void onLastItemBound();
}
