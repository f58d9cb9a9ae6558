/*
 * Shows the user's daily limits in a list built from a DailyLimitsModel. It starts the load
 * through DailyLimitsViewModel and displays the model's total text as the title. If the view model
 * reports failure, a bottom sheet appears whose button closes both the sheet and this screen. The
 * update button opens ComplaintManagementActivity flagged for daily limits and keeps this screen
 * underneath. Pressing back runs the default behaviour and then tells the view model to cancel.
 */
package ae.selmelor.digitalksa.ui.cmsdailylimit;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.cms.DailyLimitsModel;
import ae.selmelor.digitalksa.ui.complaintmanagement.ComplaintManagementActivity;

import android.content.Intent;
import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import app.dailylimits.DailyLimitsAdapter;
import app.dailylimits.DailyLimitsViewModel;

import com.bridenix.ui.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CmsDailyLimitActivity extends BaseActivity<DailyLimitsViewModel> {
    public DailyLimitsAdapter adapter;
    public BottomSheetDialog spareSheet, errorSheet;
    public TextView errorTitleView, errorMessageView;
    public ImageView errorLogoView;
    public RecyclerView limitsList;
    public TextView titleTextView;
    /**
     * Opens the complaint screen for a limit change request.
     */
    public Button updateButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cms_daily_limit;
    }

    @Override
    public void initViews() {
        limitsList = findViewById(R.id.rv_daily_limit);
        titleTextView = findViewById(R.id.tv_title);
        updateButton = findViewById(R.id.btn_update);
    }

    @Override
    public void setupAnimations() {
        // Loading starts here, and the fixed title set next is only a default. Once getTotalText
        // emits, setTitle2 replaces it with that text.
        viewModel.loadDailyLimits(this);
        setTitle2(getResources().getString(R.string.cms_daily_limit));
    }

    @Override
    public void setupListeners() {
        viewModel.getTotalText().observe(this, this::setTitle2);
        viewModel.getLimitsData().observe(this, this::showDailyLimits);
        viewModel.getFailed().observe(this, this::onIncompleteDataChanged);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(updateButton, this::onUpdateClicked);
    }

    @Override
    public DailyLimitsViewModel createViewModel() {
        return new ViewModelProvider(this).get(DailyLimitsViewModel.class);
    }

    /* Event Handlers */

    private void showDailyLimits(DailyLimitsModel limitsModel) {
        // Each new model replaces the whole adapter and layout manager instead of updating the
        // existing list.
        adapter = new DailyLimitsAdapter(limitsModel);
        limitsList.setLayoutManager(new LinearLayoutManager(this));
        limitsList.setAdapter(adapter);
    }

    private void onIncompleteDataChanged(Boolean isIncomplete) {
        // Only true shows the sheet. It passes finish as true, so the button ends this screen as
        // well as closing the sheet.
        if (isIncomplete)
            showErrorSheet(getString(R.string.letter_sorry), getString(R.string.incomplete_data), getString(R.string.cms_go_back), true);
    }

    private void onUpdateClicked(View view) {
        Intent intent = new Intent(this, ComplaintManagementActivity.class);
        // The isDailyLimit extra is set to true for ComplaintManagementActivity to read. This
        // activity is not finished, so back returns here.
        intent.putExtra("isDailyLimit", true);
        startActivity(intent);
    }

    /**
     * The finish flag decides whether the cancel button also ends the activity. The lambda
     * captures it, so each sheet keeps the choice it was built with. Failures while building are
     * only printed.
     */
    public final void showErrorSheet(String title, String msg, String cancel, boolean finish) {
        try {
            errorSheet = new BottomSheetDialog(this);
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_cms_error, null);
            errorSheet.setContentView(view);

            Button cancelView = errorSheet.findViewById(R.id.btn_cancel);
            errorLogoView = errorSheet.findViewById(R.id.img_logo);
            errorTitleView = errorSheet.findViewById(R.id.txt_title);
            errorMessageView = errorSheet.findViewById(R.id.txt_msg);

            errorLogoView.setImageResource(R.drawable.ic_warning);
            errorTitleView.setText(title);
            Spanned span = Html.fromHtml(msg);
            errorMessageView.setText(span);
            cancelView.setText(cancel);

            errorSheet.show();
            // The sheet can't be closed by tapping outside, so the button stays the way out, with
            // its finish behaviour.
            errorSheet.setCanceledOnTouchOutside(false);
            FrameLayout bottomSheet = errorSheet.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackground(null);
            }

            ViewUtils.setClickListener(cancelView, view1 -> onErrorDismissed(finish, view1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onErrorDismissed(boolean shouldFinish, View view) {
        // finish() is requested before the dismiss. The dismiss still runs, so the dialog is
        // closed whether or not the activity ends.
        if (shouldFinish) finish();
        errorSheet.dismiss();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Default back handling runs first, then the view model is told the flow was cancelled.
        viewModel.invokeCancel();
    }
}
