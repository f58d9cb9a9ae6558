/*
 * Shows a choice between a current account and a credit card, with the title and both labels
 * supplied by an AccountOperationViewModel through LiveData. Taps on either row are forwarded to
 * the view model, which decides what happens next. The screen reports back to its caller only when
 * the view model's loading stream emits, so that stream acts as the completion signal rather than
 * a progress indicator.
 */
package ae.selmelor.digitalksa.ui.accounttype;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.BaseActivity;

import app.account.AccountOperationViewModel;
import app.config2.ViewUtils;

public class KsaAccountTypeActivity extends BaseActivity<AccountOperationViewModel> {

    public static final String EXTRA_OPERATION = "operation";
    public static final String OPERATION_REGISTER = "operation.register";
    public static final String OPERATION_RESET = "operation.reset";

    public TextView currentAccountView;
    public TextView creditCardView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_type;
    }

    @Override
    public void initViews() {
        currentAccountView = findViewById(R.id.tv_current_account);
        creditCardView = findViewById(R.id.tv_credit_card);
    }

    @Override
    public void setupListeners() {
        viewModel.getTitleData().observe(this, this::setTitle2);
        viewModel.getCurrentAccountText().observe(this, this::setCurrentAccountText);
        viewModel.getCreditCardText().observe(this, this::setCreditCardText);

        viewModel.getLoading().observe(this, this::finishWithResult);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(currentAccountView, this::onCurrentAccountClicked);
        ViewUtils.setClickListener(creditCardView, this::onCreditCardClicked);
    }

    @Override
    public AccountOperationViewModel createViewModel() {
        return new ViewModelProvider(this).get(AccountOperationViewModel.class);
    }

    /* Event Handlers */

    private void setCurrentAccountText(String text) {
        currentAccountView.setText(text);
    }

    private void setCreditCardText(String text) {
        creditCardView.setText(text);
    }

    /**
     * The loading value is read as a result. True sets RESULT_OK and closes the screen. False only
     * sets RESULT_CANCELED and leaves the screen open, so the user can still pick again.
     */
    private void finishWithResult(Boolean success) {
        if (success) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_CANCELED);
        }
    }

    /* Click Listeners */

    private void onCurrentAccountClicked(View view) {
        // The current account row maps to the view model's secondary action and the credit card
        // row to the primary one. Keep this pairing if the rows or layout change.
        viewModel.onSecondaryAction();
    }

    private void onCreditCardClicked(View view) {
        viewModel.onPrimaryAction();
    }
}
