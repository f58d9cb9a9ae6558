/*
 * Callbacks a sheet host receives when the sheet's view is built and when it is dismissed.
 */
package com.bridenix.ui;

public interface BottomSheetListener {

    void onViewAttached(BaseBottomSheetFragment fragment);

    void onDismissed(BaseBottomSheetFragment fragment);

}
