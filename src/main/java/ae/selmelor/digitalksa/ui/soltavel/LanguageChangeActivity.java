/*
 * Full-screen confirmation dialog for a language switch, launched for a result with the requested
 * language under LANGUAGE_TAG. On start the background fades to 0.8 alpha and the dialog slides up
 * from the bottom. OK returns RESULT_OK with the same language and Cancel returns RESULT_CANCELED.
 * Both then run hideDialog, which reverses the animations and finishes the activity.
 */
package ae.selmelor.digitalksa.ui.soltavel;

import ae.selmelor.digitalksa.R;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import app.config2.ViewUtils;

import com.bridenix.ui.ViewModelActivity;

public class LanguageChangeActivity extends ViewModelActivity {

    public static final String LANGUAGE_TAG = "tag.language";

    public Button btnCancel;
    public Button btnOk;
    public View contentView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_language_change;
    }

    @Override
    public void initViews() {
        btnCancel = findViewById(R.id.btn_cancel);
        btnOk = findViewById(R.id.btn_ok);
    }

    @Override
    public void setupAnimations() {
        Animation animBlink = new AlphaAnimation(0.0f, 0.8f);
        animBlink.setDuration(mediumAnimDuration);
        // Fill-after keeps the view at 0.8 alpha once the animation ends instead of returning to
        // its starting state.
        animBlink.setFillAfter(true);
        // contentView is only assigned here and hideDialog uses it, so this must run before either
        // button can close the dialog.
        contentView = findViewById(R.id.cnt_main);
        contentView.startAnimation(animBlink);

        // animations for the dialog placed at the bottom
        Animation sildeInBottom = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
        View dialogView = findViewById(R.id.v_dialog);
        dialogView.startAnimation(sildeInBottom);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(btnCancel, this::onCancelClicked);
        ViewUtils.setClickListener(btnOk, this::onOkClicked);
    }

    private void onCancelClicked(View view) {
        // User declined to change language
        Intent i = new Intent();
        setResult(RESULT_CANCELED, i);
        hideDialog();
    }

    private void onOkClicked(View view) {
        // user agreed to change language
        String language = getIntent().getExtras().getString(LANGUAGE_TAG);
        Intent i = new Intent();
        i.putExtra(LANGUAGE_TAG, language);
        setResult(RESULT_OK, i);
        hideDialog();
    }

    public void hideDialog() {
        contentView.clearAnimation();
        final Animation animHideBlink = new AlphaAnimation(0.8f, 0f);
        animHideBlink.setDuration(mediumAnimDuration);
        animHideBlink.setFillAfter(true);

        final View dialogView = findViewById(R.id.v_dialog);
        // The slide-out starts together with the fade-out, and finish waits for the fade to end.
        animHideBlink.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Animation animHideSlide = AnimationUtils.loadAnimation(LanguageChangeActivity.this,
                        R.anim.slide_out_bottom);
                dialogView.startAnimation(animHideSlide);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Alpha 0 keeps the dialog invisible while the activity finishes.
                dialogView.setAlpha(0f);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(animHideBlink);
    }
}
