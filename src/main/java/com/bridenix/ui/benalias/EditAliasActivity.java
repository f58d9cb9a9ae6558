/*
 * Screen for editing an alias, made of one text field and two buttons, all driven by
 * UsernameViewModel. Every edit to the field is sent to updateInput. The view model in turn sets
 * the field text, a counter label, the texts of both buttons and whether the delete button is
 * enabled, through LiveData. An input filter limits what can be typed or pasted, and the field's
 * action icon clears it. The buttons and the back key only forward to view model calls, and the
 * class keeps no state beyond its view references.
 */
package com.bridenix.ui.benalias;

import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.bridenix.ui.ViewModelActivity;

import app.config2.ViewUtils;
import app.loanform.InputFocusBinder;

import app.username.UsernameViewModel;

public class EditAliasActivity extends ViewModelActivity<UsernameViewModel> {


    /**
     * These view fields are assigned in initViews and stay null until it has run.
     */
    public ActionableTextInputLayout aliasInput;
    public TextView aliasCountText;
    public Button saveButton;
    public Button deleteButton;
    
    /**
     * Puts the caret at the end so further typing appends to the alias. The field's own length
     * is used, since the input filter may leave less text than the alias.
     */
    private void setAliasText(String aliasText) {
        aliasInput.setText(aliasText);
        aliasInput.getEditText().setSelection(
                aliasInput.getEditText().length()
        );
    }

    private void onAliasFocusChanged(View v, boolean hasFocus) {
        InputFocusBinder.syncFocus(aliasInput);
    }
    

    private void onClearClicked(View v) {
        // Emptying the text fires the watcher added in setupContent, so the view model also
        // receives an empty input. The error is cleared as a separate step.
        aliasInput.getEditText().setText("");
        aliasInput.setError(null);
    }
    
    
    /**
     * Follows the InputFilter contract: returning source keeps the inserted text as is, and
     * returning an empty string drops the whole insertion.
     */
    private CharSequence filterAliasInput(CharSequence source, int start, int end,
                                          Spanned dest, int dstart,
                                          int dend) {
        // An empty source is what a deletion inserts, so deletions always pass.
        if (source.equals("")) {
            return source;
        }
        // The whole inserted chunk must match. For example, typing "a" is kept, but pasting "ab!"
        // is dropped entirely rather than trimmed to "ab".
        if (source.toString().matches("[\\u0621-\\u064Aa-zA-Z 0-9]+")) {
            return source;
        }
        // A source equal to the layout's current text is accepted even when it fails the pattern.
        if (source.toString().equals(aliasInput.getText())) {
            return source;
        }
        return "";
    }

    private void onSaveClicked(View v) {
        viewModel.confirm();
    }
    
    private void onDeleteClicked(View v) {
        viewModel.submit();
    }

    @Override
    public UsernameViewModel createViewModel() {
        return new ViewModelProvider(this).get(UsernameViewModel.class);
    }

    @Override
    public void initViews() {
        aliasInput = (ActionableTextInputLayout) findViewById(R.id.alias_input);
        aliasCountText = (TextView) findViewById(R.id.alias_count_text);
        saveButton = (Button) findViewById(R.id.apply_button);
        deleteButton = (Button) findViewById(R.id.delete_alias_button);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_alias;
    }

    @Override
    public void setupAnimations() {
        // The avatar fades from invisible to 0.8 alpha and keeps that alpha afterwards because of
        // setFillAfter. The wrapper plays the zoomin animation resource at the same time.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 0.8f);
        alphaAnimation.setDuration(shortAnimDuration);
        alphaAnimation.setFillAfter(true);
        findViewById(R.id.avatar_view).startAnimation(alphaAnimation);

        Animation slideAnim = AnimationUtils
                .loadAnimation(this, R.anim.zoomin);
        findViewById(R.id.wrapper_view).startAnimation(slideAnim);
    }

    @Override
    public void setupListeners() {
        // Binds view model output to the views. The hint goes to the counter label, the username
        // to the field through setAliasText, the title and subtitle to the save and delete button
        // texts, and the enabled state only to the delete button.
        viewModel.getHintMessage().observe(this,
                aliasCountText::setText
        );
        viewModel.getUsernameMessage().observe(this,
                this::setAliasText
        );
        viewModel.getTitleMessage().observe(this,
                saveButton::setText
        );
        viewModel.getSubtitleMessage().observe(this,
                deleteButton::setText
        );
        viewModel.getEnabledState().observe(this,
                deleteButton::setEnabled
        );
    }

    @Override
    public void setupContent() {
        aliasInput.getEditText().addTextChangedListener(
                new TextWatcherAdapter() {
                    @Override
                    public void afterTextChanged(Editable s) {
                        // Fires on every change, including the programmatic ones from setAliasText
                        // and onClearClicked, so the view model sees those values too.
                        viewModel.updateInput(
                                s.toString()
                        );
                    }
                });
        aliasInput.setEditTextOnFocusChangeListener(this::onAliasFocusChanged);
        aliasInput.setOnActionClickListener(this::onClearClicked);
        // setFilters replaces the whole filter array, so any filter already on the EditText is no
        // longer applied.
        aliasInput.getEditText().setFilters(
                new InputFilter[]{
                        this::filterAliasInput
                }
        );
        
        ViewUtils.setOnClick(saveButton, this::onSaveClicked);
        ViewUtils.setOnClick(deleteButton, this::onDeleteClicked);

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back does not finish the activity here, and what
        // happens next is left to invokeCancel.
        viewModel.invokeCancel();
    }


}
