/*
 * Builds a money request screen: the user's initials, name and profile picture come from the
 * injected Customer, an amount field and a note field are prefilled, and the share button sends a
 * plain-text summary through the system share chooser. Each edit in either field goes to
 * onInputChanged, which calls updateSendButton so the share button is enabled only while both
 * fields hold text. The selected account is read from the injected TransferRepository when the
 * text is built. requestModel is read in setupAnimations, so injectDependencies has to have run by
 * then.
 */
package com.bridenix.ui.requestmoney;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.TransferRepository;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.AmountInputLayout;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import app.core.AppState;

import app.loanform.InputFocusBinder;

import text.numeric.NumberFormats;

import java.util.Currency;

import javax.inject.Inject;

import lib.ibm.model.Customer;

import app.util2.ProfileImageUtil;

import app.config2.ViewUtils;

public class RequestMoneyActivity extends BaseActivity{

    @Inject
    public TransferRepository requestViewModel;

    @Inject
    public Customer requestModel;

    public ImageView flagImage;
    public TextView headerText;
    public TextView subtitleText;
    public AmountInputLayout amountInput;
    public ActionableTextInputLayout noteInput;
    public Button shareButton;

    @Override
    public void initViews() {
        flagImage = findViewById(R.id.profile_image);
        headerText = findViewById(R.id.profile_initials);
        subtitleText = findViewById(R.id.profile_name);

        amountInput = findViewById(R.id.amount_input);
        noteInput = findViewById(R.id.note_input);
        shareButton = findViewById(R.id.share_button);
    }

    @Override
    public void setupAnimations() {
        // Initials are written in every case, even though headerText is hidden below when a stored
        // profile image exists.
        headerText.setText(ProfileImageUtil.getInitials(requestModel));
        subtitleText.setText(ProfileImageUtil.getFullName(requestModel));

        // With a stored image, Picasso loads it into flagImage while skipping its memory cache, so
        // a changed picture at the same URI is not served from a stale cached copy; without one,
        // the initials stay visible and the image view is removed from the layout.
        if (ProfileImageUtil.hasProfileImage(this)) {
            headerText.setVisibility(View.GONE);
            Picasso.get().load(ProfileImageUtil.getProfileImageUri(this))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(flagImage);
        } else {
            headerText.setVisibility(View.VISIBLE);
            flagImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void injectDependencies() {
        AppState.getComponent().injectRequestMoney(this);
    }

    @Override
    public void setupContent() {
        amountInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                onInputChanged(RequestMoneyActivity.this);
            }
        });
        // The clear action icon is meant to show only while the amount field has focus;
        // updateActionIcon(false) hides it until the field is first focused.
        amountInput.setEditTextOnFocusChangeListener(this::onAmountFocusChanged);
        amountInput.setOnActionClickListener(this::onAmountActionClick);
        amountInput.updateActionIcon(false);

        // The currency code passes through java.util.Currency, which throws
        // IllegalArgumentException for a code it does not recognise.
        amountInput.setCurrency(Currency.getInstance("SAR").getCurrencyCode());
        amountInput.setAmount(NumberFormats.formatAmount(500.0));

        noteInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                onInputChanged(RequestMoneyActivity.this);
            }
        });
        noteInput.setEditTextOnFocusChangeListener(this::onNoteFocusChanged);
        noteInput.setOnActionClickListener(this::onNoteActionClick);
        noteInput.updateActionIcon(false);
        noteInput.setText(getString(R.string.request_money_default_note));

        ViewUtils.setClickListener(shareButton, this::onShareClick);
    }

    @Override
    public String getDefaultTitle() {
        return getResources().getString(R.string.request_money_title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_money;
    }

    /**
     * Static bridge shared by both anonymous watchers; it only forwards to updateSendButton.
     */
    public static void onInputChanged(RequestMoneyActivity activity) {
        activity.updateSendButton();
    }

    private void onAmountFocusChanged(View view, boolean isFocused) {
        // Reads focus from the inner edit text rather than the isFocused argument, so the icon
        // follows the field's actual state.
        amountInput.updateActionIcon(amountInput.getEditText().isFocused());
    }

    /**
     * Setting the text to empty fires the watcher added in setupContent, which re-runs
     * updateSendButton.
     */
    private void onAmountActionClick(View view) {
        amountInput.getEditText().setText("");
        amountInput.setError(null);
    }

    private void onNoteFocusChanged(View view, boolean isFocused) {
        InputFocusBinder.syncFocus(noteInput);
    }

    private void onNoteActionClick(View view) {
        noteInput.getEditText().setText("");
        noteInput.setError(null);
    }

    private void onShareClick(View view) {
        shareRequest();
    }

    /**
     * Produces two lines: the amount and currency formatted through request_money_amount_format,
     * then the account label, a colon and the selected account number; with no selected account
     * nothing follows the colon. For example an account number 1234 gives a second line of the
     * label followed by ":1234".
     */
    public final String buildShareText() {
        return getString(R.string.request_money_amount_format, amountInput.getAmount(), amountInput.getCurrency())
                + "\n"
                + getString(R.string.account_label) + ":" +
                (
                    (requestViewModel.getSelectedAccount() != null)
                            ? requestViewModel.getSelectedAccount().getAccountNumber()
                            : ""
                );
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set on the inner send intent; startActivity launches the chooser
     * that wraps it, headed by the share_chooser_title string.
     */
    public final void shareRequest() {
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_TEXT, buildShareText());
        Intent shareIntent = Intent.createChooser(sendIntent, getString(R.string.share_chooser_title));
        startActivity(shareIntent);
    }

    /**
     * isEmpty does not trim, so a field holding only spaces counts as filled and can enable the
     * button.
     */
    public final void updateSendButton() {
        boolean enabled = !amountInput.getText().isEmpty()
                && !noteInput.getText().isEmpty();

        shareButton.setEnabled(enabled);
    }
}
