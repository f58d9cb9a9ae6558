/*
 * Confirmation screen shown after a product application. It displays the reference number
 * published by ApplyProductSuccessViewModel and leaves the Done button as the only way forward.
 * What Done leads to is decided by the view model.
 */
package ae.selmelor.digitalksa.ui.applyproductsuccess;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.config2.ViewUtils;

import com.bridenix.ui.BaseActivity;

import applyproduct.ApplyProductSuccessViewModel;

public class ApplyProductSuccessActivity extends BaseActivity<ApplyProductSuccessViewModel> {

    public TextView referenceNumberLabel;
    public Button doneButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply_product_success;
    }

    @Override
    public void initViews() {
        referenceNumberLabel = findViewById(R.id.lbl_reference_number);
        doneButton = findViewById(R.id.btn_done);
    }

    @Override
    public void setupAnimations() {
        // Hides the base class's back button. Together with the empty onBackPressed, this means
        // neither the toolbar nor the system back key can leave the screen.
        backButton.setVisibility(View.GONE);
    }

    @Override
    public void setupListeners() {
        // The label shows whatever the view model emits, and updates again on each new emission.
        viewModel.getReferenceNumber().observe(this, referenceNumberLabel::setText);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(doneButton, this::onDoneClicked);
    }

    @Override
    public ApplyProductSuccessViewModel createViewModel() {
        return new ViewModelProvider(this).get(ApplyProductSuccessViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled on this screen.
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.apply_for_product);
    }

    private void onDoneClicked(View view) {
        viewModel.onDoneClick();
    }
}
