/*
 * Animated alert screen with a single OK button. On open, the content view fades from transparent
 * to 0.8 alpha while the dialog view slides in from the bottom. OK runs dismissDialog, which fades
 * the content back out, starts the slide-out when the fade begins, and finishes the activity when
 * the fade ends. contentView is assigned in setupAnimations, so dismissDialog depends on that hook
 * having already run.
 */
package ae.selmelor.digitalksa.ui.customerletterbilingual;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import app.config2.ViewUtils;

import com.bridenix.ui.ViewModelActivity;

import ae.selmelor.digitalksa.R;

/** Activity - Bilingual Alert. */
public class BilingualMsgActivity extends ViewModelActivity {

	public static final String LANGUAGE_TAG = "tag.language";

	@Override
	@SuppressLint("NonConstantResourceId")
	public void initViews() {
		okButton = findViewById(R.id.btn_ok);
	}

	@Override
	public void setupAnimations() {
		// Shows the fading animation
		Animation fadeAnimation = new AlphaAnimation(0, 0.8F);
		// mediumAnimDuration is inherited from the base activity.
		fadeAnimation.setDuration(mediumAnimDuration);
		// Fill-after keeps the content at 0.8 alpha once the fade-in ends, instead of snapping
		// back to fully opaque.
		fadeAnimation.setFillAfter(true);

		// contentView is first set here, not in initViews. dismissDialog reads it, so it must run
		// after this hook.
		contentView = findViewById(R.id.cnt_main);
		contentView.startAnimation(fadeAnimation);
		// Shows the slide animation
		Animation slideAnimation = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom);
		View dialogView = findViewById(R.id.v_dialog);
		dialogView.startAnimation(slideAnimation);
	}

	@Override
	public void setupContent() {
		// The lambda calls dismissDialog directly, which behaves the same as onOkClick.
		ViewUtils.setOnSafeClickListener(okButton, targetView -> dismissDialog());
	}

	//region --------------------------- On Events ---------------------------
	private void onOkClick(@NonNull View targetView) {
		dismissDialog();
	}

	/** Dismisses the alert dialog. */
	public void dismissDialog() {
		// Clearing the filled fade-in before the fade-out starts means the fade-out begins from
		// 0.8, matching what is on screen.
		contentView.clearAnimation();
		Animation fadeAnimation = new AlphaAnimation(0.8F, 0);
		fadeAnimation.setDuration(mediumAnimDuration);
		fadeAnimation.setFillAfter(true);

		View dialogView = findViewById(R.id.v_dialog);
		fadeAnimation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				// Displays the slide animation
				Animation slideAnimation = AnimationUtils.loadAnimation(
						BilingualMsgActivity.this, R.anim.slide_out_bottom
				);
				// The slide-out starts at the same moment as the fade-out, so both exit animations
				// run together.
				dialogView.startAnimation(slideAnimation);
			}
			@Override
			public void onAnimationRepeat(Animation animation) {}
			@Override
			public void onAnimationEnd(Animation animation) {
				// The dialog is set to zero alpha before finish, so it stays hidden even if the
				// slide animation does not hold its final frame.
				dialogView.setAlpha(0);
				finish();
			}
		});
		// Starting the fade is what fires the listener above. Without this call neither the slide
		// nor finish happens.
		contentView.startAnimation(fadeAnimation);
	}
	//endregion

	@LayoutRes
	@Override
	public int getLayoutId() {
		return R.layout.activity_msg_bilingual;
	}

	//region --------------------------- Vars, Consts, Props ---------------------------
	public Button okButton;
	public View   contentView;
	//endregion
}
