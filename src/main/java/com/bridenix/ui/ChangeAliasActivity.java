/*
 * Lets the user edit an alias passed in the launch intent and returns it as a result. On start,
 * the dim overlay fades in and the content animates in; the input is prefilled from the tag.alias
 * extra and focused. Save rejects blank text with an error and otherwise returns the alias under
 * the same key with RESULT_OK. Cancel returns RESULT_CANCELED with an empty intent.
 */
package com.bridenix.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import app.config2.ViewUtils;
import app.loanform.InputFocusBinder;

import com.bridenix.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;

import org.apache.commons.lang3.StringUtils;

public class ChangeAliasActivity extends ViewModelActivity {

    public ActionableTextInputLayout aliasInput;
    public Button cancelButton, saveButton;
    public View dimView;
    public String alias;

    @Override
    public void initViews() {
        aliasInput = findViewById(R.id.ze);
        cancelButton = findViewById(R.id.l1);
        saveButton = findViewById(R.id.Y1);
    }

    @Override
    public void setupAnimations() {
        // Fades the dim overlay from transparent to 0.8 alpha; fill-after keeps it at 0.8 once the
        // animation ends.
        AlphaAnimation fadeAnim = new AlphaAnimation((float) 0, (float) 0.8);
        fadeAnim.setDuration(mediumAnimDuration);
        fadeAnim.setFillAfter(true);

        dimView = findViewById(R.id.W3);
        dimView.startAnimation(fadeAnim);

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.Q);
        View contentView = findViewById(R.id.Qi);
        contentView.startAnimation(animation);
    }

    @Override
    public void setupListeners() {
        // The launching intent must carry extras, since getExtras() is dereferenced; a missing or
        // empty alias leaves the field empty.
        alias = getIntent().getExtras().getString("tag.alias");
        if (!StringUtils.isEmpty(alias)) {
            aliasInput.setText(alias);
        }

        aliasInput.requestFocus();
        aliasInput.updateActionIcon(true);

        aliasInput.setOnActionClickListener((view) -> onClearClicked(view));

        aliasInput.setEditTextOnFocusChangeListener((view, focus) -> onAliasFocusChanged(view, focus));

        ViewUtils.setClickListener(cancelButton, (view) -> onCancelClicked(view));
        ViewUtils.setClickListener(saveButton, (view) -> onSaveClicked(view));
    }

    /**
     * Clears both the text and any error left by a failed save.
     */
    private void onClearClicked(View view) {
        aliasInput.setText("");
        aliasInput.setError(null);
    }

    private void onAliasFocusChanged(View view, boolean focus) {
        InputFocusBinder.syncFocus(aliasInput);
    }

    private void onCancelClicked(View view) {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    private void onSaveClicked(View view) {
        // isBlank rejects null, empty and whitespace-only input and keeps the screen open with an
        // error.
        if (StringUtils.isBlank(aliasInput.getText())) {
            aliasInput.setError(getString(R.string.O6));
        } else {
            Intent returnIntent = new Intent();
            // The alias is trimmed only when returned; the check above rejects whitespace-only text.
            returnIntent.putExtra("tag.alias", aliasInput.getText().trim());
            // For input with surrounding spaces, such as a padded Home, the result carries just
            // Home.
            setResult(RESULT_OK, returnIntent);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.d0;
    }
}
