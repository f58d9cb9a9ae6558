/*
 * Callback that receives a selected index chosen by the caller.
 */
package com.bridenix.ui;

public interface IndexListener {
    void onIndexSelected(int index);
}
