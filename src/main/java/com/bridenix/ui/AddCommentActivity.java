/*
 * Shows an overlay card where the user edits a comment, prefilled from EXTRA_COMMENT, and returns
 * the trimmed text with RESULT_OK, or RESULT_CANCELED with no comment. On entry the root view
 * fades to partial opacity and the card plays its enter animation. Both buttons leave through
 * exitWithAnimation, which reverses the fade and finishes the activity only when the fade ends.
 */
package com.bridenix.ui;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.ui.comp.ActionableTextInputLayout;

import org.apache.commons.lang3.StringUtils;

/**
 * Activity that provides the UI for the user to enter a comment.
 *
 */
public class AddCommentActivity extends ViewModelActivity {

    /**
     * A {@link String} extra representing the comment.
     */
    public static final String EXTRA_COMMENT = "tag.comment";

    /**
     * Assigned in setupAnimations rather than initViews, and exitWithAnimation needs it to be set.
     */
    public View rootView;

    public ActionableTextInputLayout commentInput;
    public Button cancelButton;
    public Button saveButton;

    private void onCancel(View view) {
        // The result is set before the exit animation starts, so it is already in place when
        // finish runs.
        setResult(RESULT_CANCELED, new Intent());
        exitWithAnimation();
    }

    private void onSave(View view) {
        Intent data = new Intent();
        // Surrounding whitespace is dropped, so "  note  " is returned as "note"; an empty comment
        // is still returned with RESULT_OK.
        data.putExtra(EXTRA_COMMENT, commentInput.getText().trim());
        setResult(RESULT_OK, data);
        exitWithAnimation();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_comment;
    }

    @Override
    public void initViews() {
        commentInput = findViewById(R.id.add_comment_input);
        cancelButton = findViewById(R.id.comment_cancel_btn);
        saveButton = findViewById(R.id.comment_save_btn);
    }

    @Override
    public void setupAnimations() {
        // Fades from transparent to 0.8 alpha, and fillAfter keeps the 0.8 level after the
        // animation ends.
        Animation animation = new AlphaAnimation(0,0.8f);
        animation.setDuration(mediumAnimDuration);
        animation.setFillAfter(true);
        rootView = findViewById(R.id.root_view);
        rootView.startAnimation(animation);
        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.comment_card_enter);
        findViewById(R.id.add_comment_bg).startAnimation(animation2);
    }

    @Override
    public void setupContent() {
        String comment = getIntent().getExtras().getString(EXTRA_COMMENT);
        // A null or empty extra leaves the input blank.
        if (!StringUtils.isEmpty(comment))
            commentInput.setText(comment);
        commentInput.requestFocus();

        ViewUtils.setOnClickListener(cancelButton, this::onCancel);
        ViewUtils.setOnClickListener(saveButton, this::onSave);
    }

    /**
     * Fades the root from 0.8 back to 0, starts the card's exit animation when that fade starts,
     * and on fade end hides the card and finishes the activity.
     */
    public void exitWithAnimation() {
        // Stops the entry fade if it is still running, so the exit fade starts from a known state.
        rootView.clearAnimation();
        Animation animation = new AlphaAnimation(0.8f,0);
        animation.setDuration(mediumAnimDuration);
        animation.setFillAfter(true);
        final View background = findViewById(R.id.add_comment_bg);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation animation2 = AnimationUtils.loadAnimation(AddCommentActivity.this, R.anim.comment_card_exit);
                background.startAnimation(animation2);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                background.setAlpha(0);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        rootView.startAnimation(animation);
    }
}
