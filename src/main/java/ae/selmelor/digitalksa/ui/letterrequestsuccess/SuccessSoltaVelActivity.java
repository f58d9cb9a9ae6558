/*
 * Shows the result of a letter request: it binds three views, fills the window title and two text
 * views from the shared LetterViewModel's LiveData, and hands the done button's click to the view
 * model's confirm action.
 */
package ae.selmelor.digitalksa.ui.letterrequestsuccess;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.letter.LetterViewModel;
import app.config2.ViewUtils;

import com.bridenix.ui.BaseActivity;

public class SuccessSoltaVelActivity extends BaseActivity<LetterViewModel> {

    public Button doneButton;
    public TextView successMsgText;
    public TextView tatMsgText;

    @Override
    public LetterViewModel createViewModel() {
        return new ViewModelProvider(this).get(LetterViewModel.class);
    }

    @Override
    public void initViews() {
        doneButton = findViewById(R.id.btn_done);
        successMsgText = findViewById(R.id.txt_success_msg);
        tatMsgText = findViewById(R.id.txt_tat_msg);
    }

    @Override
    public void setupAnimations() {
        // The done button's click handler is wired here, while setupListeners only subscribes to
        // view model data.
        ViewUtils.setOnClickListener(doneButton, this::onDoneClicked);
    }

    @Override
    public void setupListeners() {
        // These observers are tied to this activity's lifecycle, so LiveData delivers values only
        // while it is started.
        viewModel.getStatus().observe(this, this::setTitle2);
        viewModel.getReferenceNumber().observe(this, this::setSuccessMessage);
        viewModel.getTntNumber().observe(this, this::setTatMessage);
    }

    /**
     * super is not called, so a back press leaves this screen in place.
     */
    @Override
    public void onBackPressed() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_letter_request_success;
    }

    private void onDoneClicked(View view) {
        viewModel.confirm();
    }

    private void setSuccessMessage(String referenceNumber) {
        successMsgText.setText(referenceNumber);
    }

    private void setTatMessage(String tatNumber) {
        tatMsgText.setText(tatNumber);
    }

}
