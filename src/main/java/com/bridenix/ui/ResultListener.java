/*
 * Callback receiving an integer id as a result.
 */
package com.bridenix.ui;

public interface ResultListener {

    void onResult(int id);
}
