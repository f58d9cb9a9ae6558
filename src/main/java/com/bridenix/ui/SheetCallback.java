package com.bridenix.ui;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Visibility callbacks for a sheet, plus a hook that receives a CoordinatorLayout.Behavior value.
 */
public interface SheetCallback {

    void onShow();

    void onHide();

    void attachBehavior(CoordinatorLayout.Behavior behavior);
}
