/*
 * Shows a credit card payment screen driven by a TopUpViewModel: the activity keeps no payment
 * state of its own, copies LiveData values into views and sends user input back. initViews looks
 * up every view, setupListeners subscribes one private setter per LiveData, and setupContent
 * attaches the drop-down, amount field and button handlers. initViews must therefore run before
 * the other two, because both dereference the view fields. The quick-amount buttons, the amount
 * field and the submit button all route through the view model, which decides the amount, the
 * selection states and whether submitting is allowed.
 */
package com.bridenix.ui.creditcardpayment;

import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import adapter.ItemArrayAdapter;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.NoOpItemSelectedListener;
import com.bridenix.ui.comp.TextWatcherAdapter;

import strings.HtmlConcat;

import app.config2.ViewUtils;
import app.topup2.TopUpViewModel;
import text.numeric.NumberFormats;

import java.math.BigDecimal;
import java.util.List;

public class CreditCardPaymentActivity extends BaseActivity<TopUpViewModel> {

  /**
   * Public view references stay null until initViews assigns them, and every setter and handler
   * below dereferences them.
   */
  public DropDownLayout dropDown;
  public TextView messageText;
  public View contentView;
  public TextView summaryText;
  public AmountInputLayout amountInput;
  public Button firstOptionButton;
  public Button secondOptionButton;
  public Button submitButton;
  public View detailsView;

  private void setContentVisible(Boolean visible) {
    contentView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setSummaryText(String text) {
    summaryText.setText(text);
  }

  private void setFirstOptionText(String text) {
    // Builds a two-line label, for example text "100.00" gives
    // "<big><b>100.00</b></big><br/><small>" plus the minimum_due string plus "</small>", so the
    // amount shows large and bold above a small caption.
    firstOptionButton.setText(Html.fromHtml(HtmlConcat.concat("<big><b>", text, "</b></big><br/><small>").append(getString(R.string.minimum_due)).append("</small>").toString()));
  }

  private void setSecondOptionText(String text) {
    // Same two-line layout as the first option, captioned with the available_balance string
    // instead.
    secondOptionButton.setText(Html.fromHtml(HtmlConcat.concat("<big><b>", text, "</b></big><br/><small>").append(getString(R.string.available_balance)).append("</small>").toString()));
  }

  private void setFirstOptionSelected(Boolean selected) {
    firstOptionButton.setSelected(selected);
  }

  private void setSecondOptionSelected(Boolean selected) {
    secondOptionButton.setSelected(selected);
  }

  private void setSubmitEnabled(Boolean enabled) {
    submitButton.setEnabled(enabled);
  }

  private void setAmount(Double amount) {
    // BigDecimal.toPlainString gives plain decimal form; for example, 1500.0 becomes "1500.0". A null
    // amount fails on unboxing.
    amountInput.setText(BigDecimal.valueOf(amount).toPlainString());
  }

  private void setCurrency(String label) {
    amountInput.setCurrency(label);
  }

  private void setDetailsVisible(Boolean visible) {
    detailsView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setDropDownItems(List accountOptions) {
    dropDown.setAdapter(new ItemArrayAdapter(this, R.layout.drop_down_item, accountOptions));
  }

  private void setMessageText(String message) {
    messageText.setText(message);
  }

  private void setMessageVisible(Boolean visible) {
    messageText.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setDropDownSelection(Integer value) {
    dropDown.setSelection(value);
  }

  private void setDropDownError(String message) {
    dropDown.setError(message);
  }

  private void onAmountFocusChanged(View v, boolean hasFocus) {
    // Ignores the hasFocus argument and asks the edit text directly whether it is focused, passing
    // that to updateActionIcon.
    amountInput.updateActionIcon(amountInput.getEditText().isFocused());
  }

  private void onAmountActionClick(View v) {
    // Clearing the text fires both text watchers added in setupContent, so the view model is also
    // told about the emptied amount.
    amountInput.getEditText().setText("");
    amountInput.setError(null);
  }

  private void onFirstOptionClick(View v) {
    // Selection is flipped locally at once so the two buttons act as a pair, then the view model
    // supplies the amount; its getMinimumEnabled and getMaximumEnabled observers can later reset
    // these states.
    secondOptionButton.setSelected(false);
    firstOptionButton.setSelected(true);
    viewModel.useMinimumAmount();
  }

  private void onSecondOptionClick(View v) {
    secondOptionButton.setSelected(true);
    firstOptionButton.setSelected(false);
    viewModel.useMaximumAmount();
  }

  private void onSubmitClick(View v) {
    viewModel.submitTopUp();
  }

  @Override
  public void initViews() {
    dropDown = findViewById(R.id.drop_down);
    messageText = findViewById(R.id.message_text);
    contentView = findViewById(R.id.content_linear_layout);
    summaryText = findViewById(R.id.summary_text);
    amountInput = findViewById(R.id.amount_text_input_layout);
    firstOptionButton = findViewById(R.id.payment_method_1_button);
    secondOptionButton = findViewById(R.id.payment_method_2_button);
    submitButton = findViewById(R.id.submit_button);
    detailsView = findViewById(R.id.details_layout);
  }

  @Override
  public void setupListeners() {
    // Each subscription is tied to this activity's lifecycle and forwards every emitted value to
    // one view setter.
    viewModel.getAccountOptions().observe(this, this::setDropDownItems);
    viewModel.getAccountTitle().observe(this, this::setMessageText);
    viewModel.getShowAccountDetails().observe(this, this::setMessageVisible);
    viewModel.getSelectedIndex().observe(this, this::setDropDownSelection);
    viewModel.getErrorMessage().observe(this, this::setDropDownError);
    viewModel.getDateVisible().observe(this, this::setContentVisible);
    viewModel.getDateText().observe(this, this::setSummaryText);
    viewModel.getMinimumText().observe(this, this::setFirstOptionText);
    viewModel.getBalanceText().observe(this, this::setSecondOptionText);
    // These two LiveData values drive the selected state of the option buttons, not whether they
    // are enabled.
    viewModel.getMinimumEnabled().observe(this, this::setFirstOptionSelected);
    viewModel.getMaximumEnabled().observe(this, this::setSecondOptionSelected);
    viewModel.getSubmitEnabled().observe(this, this::setSubmitEnabled);
    viewModel.getAmount().observe(this, this::setAmount);
    viewModel.getCurrencyLabel().observe(this, this::setCurrency);
    viewModel.getPlaceholderSelected().observe(this, this::setDetailsVisible);
  }

  @Override
  public void setupContent() {
    // Only onItemSelected is overridden, and it forwards the picked position to the view model to
    // choose the account.
    dropDown.setOnItemSelectedListener(new NoOpItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        viewModel.selectAccount(position);
      }
    });

    // Formats the typed number with thousands grouping as the user edits.
    amountInput.getEditText().addTextChangedListener(new NumberFormats.ThousandsTextWatcher.Builder().build());

    // Added after the formatting watcher, so TextView notifies it second, and the view model
    // receives the amount after formatting with the currency suffix removed.
    amountInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
      @Override
      public void afterTextChanged(Editable editable) {
        viewModel.onAmountTextChanged(amountInput.getAmountWithoutCurrencySuffix());
      }
    });
    amountInput.setEditTextOnFocusChangeListener(this::onAmountFocusChanged);
    amountInput.setOnActionClickListener(this::onAmountActionClick);
    // Starts with the icon for the unfocused state, before any focus change has been reported.
    amountInput.updateActionIcon(false);

    ViewUtils.setClickListener(firstOptionButton, this::onFirstOptionClick);
    ViewUtils.setClickListener(secondOptionButton, this::onSecondOptionClick);
    ViewUtils.setClickListener(submitButton, this::onSubmitClick);
    // Submit stays disabled until getSubmitEnabled emits true, and focus is requested on it rather
    // than on the amount field.
    submitButton.setEnabled(false);
    submitButton.requestFocus();
  }

  @Override
  public TopUpViewModel createViewModel() {
    return new ViewModelProvider(this).get(TopUpViewModel.class);
  }

  @Override
  public String getDefaultTitle() {
    return getString(R.string.credit_card_payment_title);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_credit_card_payment;
  }

  @Override
  public void onBackPressed() {
    // Does not call super, so the back key only tells the view model to cancel and leaves it to
    // decide what happens next.
    viewModel.invokeCancel();
  }
}
