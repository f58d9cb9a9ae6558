/*
 * Shows one refund's details, filled entirely from a RefundViewModel scoped to this activity.
 * initViews binds the six view fields, and setupListeners registers one LiveData observer per
 * value that copies it into a view. The observers reach the views only when values are delivered,
 * so the fields must be bound by then. The view model's getter names do not match the views they
 * feed, so the observer block is the place to check which value lands where.
 */
package com.bridenix.ui.refund;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import lib.ibm.utils.ui.AmountTextView;

import refund2.RefundViewModel;

public class RefundDetailsActivity extends BaseActivity<RefundViewModel> {

    public static final String REFUND_TAG = "tag.refund";

    public TextView referenceText;
    public TextView statusText;
    public TextView dateText;
    public TextView reasonText;
    public TextView noteText;
    public AmountTextView amountView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_details;
    }

    @Override
    public RefundViewModel createViewModel() {
        // A provider keyed to this activity returns the same RefundViewModel across configuration
        // changes instead of building a new one.
        ViewModelProvider factory = new ViewModelProvider(this);
        return factory.get(RefundViewModel.class);
    }

    private void setReferenceText(String id) {
        referenceText.setText(id);
    }

    private void setStatusText(String status) {
        statusText.setText(status);
    }

    private void setDateText(String date) {
        dateText.setText(date);
    }

    private void setReasonText(String reason) {
        reasonText.setText(reason);
    }

    private void setNoteText(String notes) {
        noteText.setText(notes);
    }

    private void setAmount(Double amount) {
        amountView.setAmount(amount);
    }

    private void setCurrency(String currency) {
        amountView.setCurrency(currency);
    }

    @Override
    public void initViews() {
        referenceText = findViewById(R.id.refund_reference);
        statusText = findViewById(R.id.refund_status);
        dateText = findViewById(R.id.refund_date);
        reasonText = findViewById(R.id.refund_reason);
        noteText = findViewById(R.id.refund_note);
        amountView = findViewById(R.id.refund_amount);
    }

    @Override
    public void setupAnimations() {
        setBackIcon(R.drawable.ic_back);
    }

    @Override
    public void setupListeners() {
        // Observers follow this activity's lifecycle, so values reach the views only while it is
        // started. Note the pairings: bank name fills the reference view, transaction id the
        // status view, status the reason view, and title the note view.
        viewModel.getBankName().observe(this, this::setReferenceText);
        viewModel.getTransactionId().observe(this, this::setStatusText);
        viewModel.getDate().observe(this, this::setDateText);
        viewModel.getStatus().observe(this, this::setReasonText);
        viewModel.getTitle().observe(this, this::setNoteText);
        // Two sources feed the same AmountTextView: the raw numeric amount sets its amount, while
        // the getAmount string sets its currency.
        viewModel.getRawAmount().observe(this, this::setAmount);
        viewModel.getAmount().observe(this, this::setCurrency);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.refund_details_title);
    }

    @Override
    public void goBack() {
        // Back navigation from the toolbar icon is routed through the normal back-press handling.
        onBackPressed();
    }

}
