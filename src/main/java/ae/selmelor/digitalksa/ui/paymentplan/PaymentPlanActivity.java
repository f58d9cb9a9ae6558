/*
 * Instalment plan picker for a transaction: the injected presenter delivers the transaction and
 * its plans through showTransaction, which adds one month radio button per plan and checks the
 * first. Checking a button stores the plan in selectedPlan and the view model, whose LiveData then
 * fills the interest rate, balance, instalment amount and currency labels. Submit hands
 * selectedPlan back to the presenter, and errors are kept so onPrepare can abort the presenter
 * after a ManagerException.
 */
package ae.selmelor.digitalksa.ui.paymentplan;

import ae.selmelor.digitalksa.R;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.callbacks.PaymentCallbacks;

import com.bridenix.ui.BaseActivity;

import app.config2.ViewUtils;

import app.component.ComponentHolder;

import fonts.FontLoader;

import session.SessionManager;

import text.numeric.NumberFormats;

import java.util.Currency;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;
import lib.ibm.uc.ManagerException;
import lib.ibm.utils.ui.AmountTextView;

import app.util2.CurrencyFormatter;

import p2.PaymentPlanViewModel;

public class PaymentPlanActivity extends BaseActivity<PaymentPlanViewModel> implements PaymentCallbacks.PaymentResultView {

    public PaymentPlan selectedPlan;
    public Exception lastError;
    public Button submitButton;
    public TextView headerText;
    public GridLayout monthsGrid;
    public TextView interestRateText;
    public AmountTextView feesText;
    public TextView installmentCurrencyText;
    public TextView installmentAmountText;

    @Inject
    public PaymentCallbacks.PaymentPlanPresenter presenter;

    @Inject
    public SessionManager planHelper;

    @Override
    public PaymentPlanViewModel createViewModel() {
        return new ViewModelProvider(this).get(PaymentPlanViewModel.class);
    }

    @Override
    public void initViews() {
        headerText = findViewById(R.id.tv_header);
        interestRateText = findViewById(R.id.lbl_interest_rate);
        feesText = findViewById(R.id.lbl_fees);
        installmentAmountText = findViewById(R.id.lbl_installment_amount);
        installmentCurrencyText = findViewById(R.id.lbl_installment_currency);
        submitButton = findViewById(R.id.btn_submit);
        monthsGrid = findViewById(R.id.v_months);
    }

    @Override
    public void onPrepare() {
        if (lastError instanceof ManagerException) {
            presenter.abort();
        }
    }

    @Override
    public void setupData() {
        // Both presenter and planHelper are @Inject fields, so this injection has to happen before
        // either is used, including the init call below.
        ComponentHolder.getNetwork().injectPaymentPlan(this);
        planHelper.init(this);
    }

    @Override
    public void setupListeners() {
        viewModel.getTransactionLiveData().observe(this, this::showHeader);
        viewModel.getPlanLiveData().observe(this, this::showPlanDetails);
        viewModel.getInstallmentLiveData().observe(this, this::showInstallmentAmount);
        viewModel.getCurrencyLiveData().observe(this, this::showInstallmentCurrency);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(submitButton, this::submitPlan);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.equal_payment_plan);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_payment_plan;
    }

    @Override
    public void onError(Exception error) {
        // Recorded before the superclass handles the error, so a later onPrepare can recognise a
        // ManagerException and abort the presenter.
        lastError = error;
        super.onError(error);
    }

    @Override
    public void showTransaction(Transaction transaction, List<PaymentPlan> plans) {
        // Posting through runOnUiThread keeps the inflation and view changes on the main thread
        // whichever thread the presenter calls from.
        runOnUiThread(() -> addPlanOptions(transaction, plans));
    }

    private void addPlanOptions(Transaction transaction, List<PaymentPlan> plans) {
        viewModel.getTransactionLiveData().postValue(transaction);
        // index counts buttons added in this call, so the lookup assumes the grid was empty
        // beforehand and item_duration inflates to a single child; with three plans the buttons
        // land at children 0, 1 and 2.
        int index = 0;
        for (PaymentPlan paymentPlan : plans) {
            // inflating into the grid returns the grid itself, so the new button is its child at curIndex
            ViewGroup container = (ViewGroup) LayoutInflater.from(this).inflate(R.layout.item_duration, monthsGrid);
            int curIndex = index++;
            RadioButton radioButton = (RadioButton) container.getChildAt(curIndex);
            radioButton.setTypeface(FontLoader.getFont(this, R.font.regular));
            radioButton.setText(String.valueOf(paymentPlan.getTermMonths()));
            radioButton.setOnCheckedChangeListener((buttonView, isChecked) -> onPlanChecked(radioButton, paymentPlan, buttonView, isChecked));
            // Reference comparison checks only the first plan's button; an empty list adds
            // nothing, so nothing is checked and selectedPlan stays null.
            if (paymentPlan == plans.get(0)) {
                radioButton.setChecked(true);
            }
        }
    }

    private void onPlanChecked(RadioButton radioButton, PaymentPlan paymentPlan, CompoundButton buttonView, boolean isChecked) {
        // Every grid child must be a RadioButton for this cast; all are cleared first so the
        // buttons act as one exclusive group inside a plain GridLayout.
        for (int i = 0; i < monthsGrid.getChildCount(); i++) {
            ((RadioButton) monthsGrid.getChildAt(i)).setChecked(false);
        }
        // Only a check, not an uncheck, updates selectedPlan and the view model, so clearing
        // leaves the previous selection recorded.
        if (isChecked) {
            radioButton.setChecked(true);
            viewModel.selectPlan(paymentPlan);
            selectedPlan = paymentPlan;
        }
    }

    private void showHeader(Transaction transaction) {
        // The amount is shown as an absolute value, so amounts of -250 and 250 give the same
        // header, followed by the formatted currency and the category.
        headerText.setText(Html.fromHtml(getString(R.string.payment_plan_header,
                NumberFormats.formatAmount(Math.abs(transaction.getAmount())) + " " + CurrencyFormatter.format(this, transaction.getCurrency()),
                transaction.getCategory())), TextView.BufferType.SPANNABLE);
    }

    private void showPlanDetails(PaymentPlan selectedPlan) {
        interestRateText.setText(NumberFormats.formatDecimalFloor(selectedPlan.getInterestRate()) + "%");
        feesText.setAmount(selectedPlan.getBalance());
        // Fee currency is fixed to SAR here, independent of the transaction currency used in the
        // header.
        feesText.setCurrency(CurrencyFormatter.format(this, Currency.getInstance("SAR")));
    }

    private void showInstallmentAmount(Double amount) {
        installmentAmountText.setText(NumberFormats.formatAmount(amount));
    }

    private void showInstallmentCurrency(Currency currency) {
        installmentCurrencyText.setText(CurrencyFormatter.format(this, currency));
    }

    @Override
    public void onBackPressed() {
        // Back press attaches this view to the presenter instead of running the default back
        // handling.
        presenter.attachView(this);
    }

    private void submitPlan(View view) {
        // selectedPlan is null until a month button is checked, which addPlanOptions does for the
        // first plan.
        presenter.showPaymentPlan(selectedPlan);
    }
}
