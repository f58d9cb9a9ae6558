/*
 * Refreshes the layout's action icon so that it matches whether its edit text currently has focus.
 */
package app.loanform;

import com.bridenix.ui.comp.ActionableTextInputLayout;

public final class InputFocusBinder {

    public static void syncFocus(ActionableTextInputLayout actionableTextInputLayout) {
        actionableTextInputLayout.updateActionIcon(actionableTextInputLayout.getEditText().isFocused());
    }

}
