/*
 * Works like the letter watcher but for ActionableTextInputLayout. The text is stored before each
 * edit, and afterwards the error is cleared only when the text has changed and is not empty.
 */
package com.bridenix.ui.comp;

import android.text.Editable;

public class ActionableTextInputWatcher extends TextWatcherAdapter {
    public CharSequence previousText;
    public ActionableTextInputLayout layout;

    public ActionableTextInputWatcher(ActionableTextInputLayout layout) {
        this.layout = layout;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!s.toString().equals(previousText) && s.length() > 0) {
            layout.setError(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        previousText = s.toString();
    }
}
