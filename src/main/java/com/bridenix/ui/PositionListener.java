/*
 * Callback receiving the index of a selected position.
 */
package com.bridenix.ui;

public interface PositionListener {

    void onPositionSelected(int position);
}
