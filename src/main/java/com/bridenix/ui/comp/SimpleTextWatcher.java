package com.bridenix.ui.comp;

/**
 * A TextWatcherAdapter that knows the input layout whose text it watches, so one watcher class can
 * serve several fields.
 */
public abstract class SimpleTextWatcher extends TextWatcherAdapter {

    private final ActionableTextInputLayout inputLayout;

    public SimpleTextWatcher(ActionableTextInputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    public ActionableTextInputLayout getInputLayout() {
        return inputLayout;
    }
}
