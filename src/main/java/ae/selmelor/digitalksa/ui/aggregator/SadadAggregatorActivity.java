/*
 * Reuses the inherited biller details screen with a BillViewModel and its own title. It adds one
 * extra observer: when the view model's message stream emits true, a bottom sheet says the feature
 * is not available. Closing that sheet cancels the flow through the view model, so the sheet is
 * the way out of this screen when the feature is off.
 */
package ae.selmelor.digitalksa.ui.aggregator;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.billing2.BillViewModel;
import app.config2.ViewUtils;

import com.bridenix.ui.billernew.NewBillerDetailsActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class SadadAggregatorActivity extends NewBillerDetailsActivity<BillViewModel> {
    /**
     * Holds the sheet built most recently so the cancel handler can dismiss it. Each
     * showErrorSheet call replaces it with a new dialog.
     */
    public BottomSheetDialog errorSheet;

    @Override
    public void setupListeners() {
        // The parent's observers must still be registered. This override only adds the
        // unavailability check on top of them.
        super.setupListeners();

        viewModel.getMessageLiveData().observe(this, this::onFeatureUnavailable);
    }

    @Override
    public BillViewModel createViewModel() {
        return new ViewModelProvider(this).get(BillViewModel.class);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.sadad_aggregator);
    }

    private void onFeatureUnavailable(Boolean isUnavailable) {
        // False is ignored, so a later false emission does not hide a sheet that is already
        // showing.
        if (isUnavailable) showErrorSheet();
    }

    public final void showErrorSheet() {
        try {
            errorSheet = new BottomSheetDialog(this);
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_cms_error, null);
            errorSheet.setContentView(view);

            Button cancelView = errorSheet.findViewById(R.id.btn_cancel);
            ImageView logoView = errorSheet.findViewById(R.id.img_logo);
            TextView titleView = errorSheet.findViewById(R.id.txt_title);
            TextView messageView = errorSheet.findViewById(R.id.txt_msg);

            logoView.setImageResource(R.drawable.ic_warning);
            titleView.setText(getString(R.string.sadad_aggregator));
            messageView.setText(getString(R.string.feature_notavailable));
            cancelView.setText(getString(R.string.cancel));

            errorSheet.show();
            errorSheet.setCanceledOnTouchOutside(false);
            // The container is looked up after show(). If it isn't found, the background change is
            // skipped. Clearing its background leaves only the inflated layout's own background
            // drawn.
            FrameLayout bottomSheet = errorSheet.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackground(null);
            }

            ViewUtils.setClickListener(cancelView, this::onErrorCancelClicked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void onErrorCancelClicked(View view) {
        // The sheet is dismissed first, then the view model is asked to cancel the flow.
        errorSheet.dismiss();
        viewModel.invokeCancel();
    }
}
