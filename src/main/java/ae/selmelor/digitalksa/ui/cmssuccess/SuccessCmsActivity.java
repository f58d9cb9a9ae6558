/*
 * Shows a title and an HTML-formatted message from SubmissionViewModel, with one Done button that
 * calls cancel on the view model. Both texts arrive through LiveData observers. The inherited back
 * button is hidden and the system back press is ignored, so Done is the only action this screen
 * handles.
 */
package ae.selmelor.digitalksa.ui.cmssuccess;

import android.annotation.SuppressLint;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;
import app.feedback.SubmissionViewModel;

import com.bridenix.ui.BaseActivity;

import ae.selmelor.digitalksa.R;

/** Activity - Success Msg. */
public class SuccessCmsActivity extends BaseActivity<SubmissionViewModel> {

	@Override
	@SuppressLint("NonConstantResourceId")
	public void initViews() {
		// Both views must be found here because the later hooks use them: the click wiring and the
		// message observer.
		doneButton = findViewById(R.id.btn_done);
		successMessageView = findViewById(R.id.txt_success_msg);
	}

	@Override
	public void setupAnimations() {
		// backButton is inherited from BaseActivity. It is hidden here to match the empty
		// onBackPressed below.
		backButton.setVisibility(View.GONE);
		// ViewUtils.setOnSafeClickListener routes taps on Done to onDoneClick.
		ViewUtils.setOnSafeClickListener(doneButton, this::onDoneClick);
	}

	@Override
	public void setupListeners() {
		viewModel.getTitle().observe(this, this::setTitle);
		viewModel.getMessage().observe(this, this::showMessage);
	}

	//region --------------------------- On Events ---------------------------
	private void onDoneClick(@NonNull View target) {
		// Tapping Done does nothing here beyond calling the view model's cancel().
		viewModel.cancel();
	}
	//endregion

	@NonNull
	@Override
	public SubmissionViewModel createViewModel() {
		return new ViewModelProvider(this).get(SubmissionViewModel.class);
	}

	/**
	 * The empty override means the system back press never reaches super, so it has no effect on
	 * this screen.
	 */
	@Override
	public void onBackPressed() {}

	@LayoutRes
	@Override
	public int getLayoutId() {
		return R.layout.activity_cms_success;
	}

	//region --------------------------- Methods ---------------------------
	private void showMessage(@Nullable String message) {
		// Html.fromHtml turns markup in the message into styled text. Tags such as <b> show as
		// formatting and not as literal characters.
		final Spanned spannedFeedback = Html.fromHtml(message);
		successMessageView.setText(spannedFeedback);
	}
	//endregion

	//region --------------------------- Vars, Consts, Props ---------------------------
	public Button doneButton;
	public TextView successMessageView;
	//endregion
}
