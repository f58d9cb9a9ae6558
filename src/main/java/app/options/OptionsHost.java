/*
 * Host type that the options dialog casts its context to; it adds nothing to BottomSheetListener.
 */
package app.options;

import com.bridenix.ui.BottomSheetListener;

public interface OptionsHost extends BottomSheetListener {}
