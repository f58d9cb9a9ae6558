/*
 * Shows topics from CmsViewModel in a RecyclerView and a title driven by LiveData. Each topic tap
 * sends its row position to selectTopic. Error strings from the view model open a bottom sheet
 * with a warning icon, a title, an HTML message and a cancel button, and that button dismisses the
 * sheet. Back runs the default behaviour first and then calls invokeCancel on the view model.
 */
package ae.selmelor.digitalksa.ui.cmstopics;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IntRange;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cms.ui.CmsTopicsAdapter;
import app.cms.ui.CmsViewModel;
import app.util2.ItemClickBinder;

import com.bridenix.ui.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import ae.selmelor.digitalksa.R;

import java.util.List;

import app.config2.ViewUtils;

/** Activity - Choose Topics. */
public class TopicsActivity extends BaseActivity<CmsViewModel> {

	@Override
	public void initViews() {
		topicsList = findViewById(R.id.rv_topics);
		titleView  = findViewById(R.id.tv_title);
	}

	@Override
	public void setupAnimations() {}

	@Override
	public void setupListeners() {
		viewModel.getTitle().observe(this, this::setTitle);
		// The category value is passed to showTitle, which sets it on titleView as a string
		// resource id.
		viewModel.getCategoryImageRes().observe(this, this::showTitle);
		// Each list emission goes to showTopics, which builds a new adapter from it.
		viewModel.getTopics().observe(this, this::showTopics);
		// Each error emission builds and shows a new error sheet through showError.
		viewModel.getErrorMessage().observe(this, this::showError);
	}

	@Override
	public void setupContent() {
		// ItemClickBinder attaches one click listener to the topics RecyclerView. It reports the
		// tapped row's adapter position, parent and view.
		ItemClickBinder.getOrCreate(topicsList).setItemClickListener(this::onTopicClick);
	}

	//region --------------------------- On Events ---------------------------
	private void onTopicClick(
			@NonNull RecyclerView parent, @IntRange(from = 0) int position, @NonNull View view
	) {
		// The position is the index of the row in the topics list currently held by the adapter.
		// The view model looks up the topic from that index.
		viewModel.selectTopic(position);
	}

	/** Handles the click of the cancel button. */
	private void onErrorCancel(@NonNull View view) {
		// errorDialog holds the most recently created sheet, so only that sheet is dismissed.
		errorDialog.dismiss();
	}
	//endregion

	@NonNull
	@Override
	public CmsViewModel createViewModel() {
		return new ViewModelProvider(this).get(CmsViewModel.class);
	}

	@Override
	public void onBackPressed() {
		// The default back handling runs before the view model is told, through invokeCancel.
		super.onBackPressed();
		viewModel.invokeCancel();
	}

	@LayoutRes
	@Override
	public int getLayoutId() {
		return R.layout.activity_topics;
	}

	//region --------------------------- Methods ---------------------------
	private void showTitle(@Nullable @StringRes Integer titleId) {
		titleView.setText(titleId);
	}

	/** Shows the list of topics. */
	private void showTopics(@Nullable List topics) {
		// The adapter and layout manager are both rebuilt on every emission, replacing the
		// previous ones instead of updating items in place.
		topicsAdapter = new CmsTopicsAdapter(topics);
		topicsList.setLayoutManager(new LinearLayoutManager(this));
		topicsList.setAdapter(topicsAdapter);
	}

	/** Show error message instead of topics. */
	private void showError(@Nullable String message) {
		// The sheet title comes from R.string.letter_sorry and the button label from
		// R.string.cancel. Only the message varies per error.
		showErrorSheet(getString(R.string.letter_sorry), message, getString(R.string.cancel));
	}
	//endregion

	//region --------------------------- Bottom Sheets ---------------------------

	public final void showErrorSheet(
			@Nullable String title, @Nullable String feedback, @Nullable String buttonText
	) {
		try {
			// A new dialog is created on every call and replaces the reference in errorDialog.
			errorDialog = new BottomSheetDialog(this);
			View sheetView = getLayoutInflater().inflate(R.layout.bottom_sheet_cms_error, null);
			errorDialog.setContentView(sheetView);

			// These lookups go through the dialog and must come after setContentView, because
			// before that the dialog has no inflated views to find.
			final Button cancelButton = errorDialog.findViewById(R.id.btn_cancel);
			errorLogoView    = errorDialog.findViewById(R.id.img_logo);
			errorTitleView   = errorDialog.findViewById(R.id.txt_title);
			errorMessageView = errorDialog.findViewById(R.id.txt_msg);

			// Updates labels
			errorLogoView.setImageResource(R.drawable.ic_warning);
			errorTitleView.setText(title);

			// The feedback string is treated as HTML, so markup in server messages renders as
			// formatting.
			final Spanned spannedMessage = Html.fromHtml(feedback);
			errorMessageView.setText(spannedMessage);
			cancelButton.setText(buttonText);

			errorDialog.show();
			// Touches outside the sheet do not cancel it. The cancel button is the handled way to
			// close it.
			errorDialog.setCanceledOnTouchOutside(false);

			// design_bottom_sheet is the Material library's container for the sheet content.
			// Clearing its background leaves only the inflated layout's own background visible.
			FrameLayout bottomSheet = errorDialog.findViewById(R.id.design_bottom_sheet);
			if (bottomSheet != null) { bottomSheet.setBackground(null); }

			// The cancel button goes to onErrorCancel, which dismisses errorDialog.
			ViewUtils.setOnSafeClickListener(cancelButton, this::onErrorCancel);

		} catch (Exception e) {
			// Any exception during inflation, lookup or display is printed and swallowed. The
			// screen keeps running, and the sheet may not appear.
			e.printStackTrace();
		}
	}
	//endregion

	//region --------------------------- Vars, Consts, Props ---------------------------
	public RecyclerView        topicsList;
	public TextView            titleView;
	/**
	 * Replaced on each topics emission. It holds the adapter currently attached to topicsList.
	 */
	public CmsTopicsAdapter    topicsAdapter;
	//endregion

	//region --------------------------- Bottom Sheets Vars ---------------------------
	public BottomSheetDialog errorDialog;
	/**
	 * The sheet view fields are reassigned each time showErrorSheet builds a new dialog.
	 */
	public ImageView         errorLogoView;
	public TextView          errorTitleView;
	public TextView          errorMessageView;
	//endregion
}
