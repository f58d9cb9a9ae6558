/*
 * Runs a leave-inquiry form: a name field prefilled from the session email, a description field, a
 * topic chosen in SelectTopicActivity, and optional card and account dropdowns. Each input is
 * mirrored into a LeaveViewModel LiveData field, and the submit button is enabled only while
 * isFormValid holds. Submitting checks the name, observes submitLeave and, on an emission, opens
 * InquirySuccessActivity; when that screen returns OK, this one finishes. Errors from the view
 * model flow back through the observers set in setupListeners.
 */
package com.bridenix.ui.leaveinquiry;

import banking.DebitCard;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.banking.AccountRegistry;
import app.cards.TextBuilder;
import app.config2.ViewUtils;
import app.core.ActivityComponent;
import app.core.AppState;
import di.DaggerAppComponent;
import app.loanform.InputFocusBinder;
import app.util2.TopicManager;

import adapter.ItemArrayAdapter;

import com.bridenix.R;
import com.bridenix.model.CasaAccount;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.InputValidator;
import com.bridenix.ui.InquirySuccessActivity;
import com.bridenix.ui.SelectTopicActivity;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.DropDownLayout;
import com.bridenix.ui.comp.NoOpItemSelectedListener;
import com.bridenix.ui.comp.TextWatcherAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Customer;
import lib.ibm.model.OwnCard;
import lib.ibm.model.OwnCreditCard;
import lib.ibm.model.Topic;

import leave.LeaveViewModel;

import org.apache.commons.lang3.StringUtils;

/**
 * Activity responsible for handling a leave inquiry.
 * Defines topic restrictions and displays appropriate views based on predefined rules.
 */

public class LeaveInquiryActivity extends BaseActivity<LeaveViewModel> {

    public static final String ACCOUNT_ID_EXTRA = "leave.inquiry.account.id";
    /**
     * The card and account ids are read from the incoming intent in setupData and used as initial
     * selections.
     */
    public static final String CARD_ID_EXTRA = "leave.inquiry.card.id";
    public static final String FEATURE_EXTRA = "leave.inquiry.feature";
    /**
     * Used in both directions: the outgoing bundle carries the current topic text, and the result
     * intent carries a Topic object.
     */
    public static final String TOPIC_EXTRA = "tag.topic";
    /**
     * The two request codes let onActivityResult tell the success screen's result from the topic
     * picker's.
     */
    public static final int REQUEST_INQUIRY_SUCCESS = 1;
    public static final int REQUEST_SELECT_TOPIC = 2;

    /**
     * All three injected fields are null until injectDependencies has run.
     */
    @Inject
    public Customer session;
    @Inject
    public InputValidator validator;
    @Inject
    public AccountRegistry accountRepository;

    public ActionableTextInputLayout descriptionInput;
    public Button submitButton;
    public ActionableTextInputLayout nameInput;
    public View topicContainer;
    public TextView topicText;
    public DropDownLayout cardDropDown;
    public DropDownLayout accountDropDown;
    public ItemArrayAdapter cardAdapter;
    public ItemArrayAdapter accountAdapter;
    public ItemArrayAdapter featureAdapter;
    /**
     * Taken from FEATURE_EXTRA, default 0. It picks the description label and the preselected
     * topic, and card and account prefilling happens only when it is 1.
     */
    public int feature;
    /**
     * Set in setupData to the id of the last debit card and the last credit card found, and read
     * when the card dropdown selection changes.
     */
    public String debitCardId;
    public String creditCardId;

    /**
     * Handles error responses from the submit flow.
     *
     * @param error localized error message to display.
     */
    private void handleSubmitError(String error) {
        // onCancel is called on both the error and the success path, pairing with the onSuccess
        // call made before submitting.
        onCancel();
        showErrorMessage(error);
    }

    /**
     * Syncs the name input state when its focus changes.
     */
    private void onNameFocusChanged(View v, boolean hasFocus) {
        InputFocusBinder.syncFocus(nameInput);
    }

    /**
     * Clears the name input and removes any error message.
     */
    private void clearName(View v) {
        nameInput.setText("");
        nameInput.setError(null);
    }

    /**
     * Filters input to Arabic/English letters, digits and a few symbols, and passes through input equal to the description text.
     *
     * @return the source if valid, otherwise empty string.
     */
    private CharSequence filterInput(CharSequence source, int start, int end,
                                     Spanned dest, int dstart, int dend) {
        // InputFilter contract: returning the source keeps the typed text, and returning "" drops
        // all of it. A paste of "ab#c" is refused entirely, not reduced to "abc". A deletion
        // survives either way, because replacing an empty source with "" still deletes.
        String input = source.toString();
        if (source.equals("")) {
            return source;
        } else if (input.matches("[\\u0621-\\u064Aa-zA-Z 0-9._@:|-]+")) {
            return source;
        } else if (source.toString().equals(descriptionInput.getText())) {
            return source;
        }
        return "";
    }

    /**
     * Opens the topic picker and passes the selected feature type.
     */
    private void openTopicSelector(View v) {
        Bundle bundle = new Bundle();
        bundle.putString(TOPIC_EXTRA, topicText.getText().toString());
        bundle.putInt(FEATURE_EXTRA, feature);
        Intent selectTopicIntent = new Intent(this, SelectTopicActivity.class);
        selectTopicIntent.putExtras(bundle);
        startActivityForResult(selectTopicIntent, REQUEST_SELECT_TOPIC);
    }

    /**
     * Validates name, then submits the leave inquiry and handles the result.
     */
    private void submit(View v) {
        // The name field is checked with isValidEmail. On failure, the error string goes into the
        // limit LiveData, which setupListeners routes to showNameError.
        if (validator.isValidEmail(nameInput.getText())) {

            onSuccess();
            // Only an emission from submitLeave leads on to onSubmitSuccess and the success
            // screen.
            viewModel.submitLeave().observe(this, this::onSubmitSuccess);

        } else {
            viewModel.getLimitLiveData().setValue(getString(R.string.validATINamedt));
        }
    }

    private void showNameError(String error) {
        nameInput.setError(error);
    }

    private void showDescriptionError(String error) {
        descriptionInput.setError(error);
    }

    /**
     * Initializes view references used throughout the activity.
     */
    @Override
    public void initViews() {
        descriptionInput = findViewById(R.id.inquiryDescriptionInput);
        nameInput = findViewById(R.id.inquiryNameInput);
        submitButton = findViewById(R.id.inquirySubmitBtn);
        topicContainer = findViewById(R.id.topicContainer);
        topicText = findViewById(R.id.tvSelectTopic);
        cardDropDown = findViewById(R.id.cardDropDown);
        accountDropDown = findViewById(R.id.accountDropDown);
    }

    /**
     * Builds masked labels for the customer's CASA accounts.
     */
    public final List<String> buildAccountLabels() {
        // Labels follow the order returned by getCasaAccounts, and the account dropdown listener
        // maps a selected position back into that same list, so the repository must keep that
        // order stable.
        List<CasaAccount> accounts = accountRepository.getCasaAccounts();
        List<String> accountLabels = new ArrayList<>();
        for (CasaAccount account : accounts) {
            accountLabels.add(getString(R.string.accountLabel) + " " + maskAccountNumber(account.getNumber()));
        }
        return accountLabels;
    }

    /**
     * Initializes selections and adapters for dropdowns based on incoming intent data.
     */
    @Override
    public void setupData() {
        Intent intent = getIntent();
        // A missing extra leaves feature at 0, which gets no description label and no card or
        // account prefilling.
        feature = getIntent().getIntExtra(FEATURE_EXTRA, 0);
        String cardId = intent.getStringExtra(CARD_ID_EXTRA);
        String accountId = intent.getStringExtra(ACCOUNT_ID_EXTRA);

        int layout = R.layout.spinner_dropdown_item_basic_inquiry;
        // The card dropdown is filled from a string array. Its selected position is later read as
        // 0 for the debit card and anything else for the credit card.
        featureAdapter = new ItemArrayAdapter(this, layout, new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.topicsSimpleInquiryDebitCredit))));
        cardDropDown.setAdapter(featureAdapter);

        accountAdapter = new ItemArrayAdapter(this, layout, buildAccountLabels());
        accountDropDown.setAdapter(accountAdapter);

        if (!session.isItemsEmpty() && feature == 1) {
            if (StringUtils.isEmpty(cardId)) {
                List<OwnCard> users_card = accountRepository.getOwnCards();
                for (OwnCard ownCard : users_card) {
                    // With no card id in the intent, cardId ends up as the last card in the list.
                    // For cards [debit A, credit B], cardId = B, debitCardId = A and creditCardId
                    // = B.
                    cardId = ownCard.getId();
                    if (ownCard instanceof DebitCard) {
                        debitCardId = ownCard.getId();
                    } else if (ownCard instanceof OwnCreditCard) {
                        creditCardId = ownCard.getId();
                    }
                }
            }
        }

        if (!session.isItemsEmpty() && feature == 1) {
            if (StringUtils.isEmpty(accountId)) {
                List<CasaAccount> accounts = accountRepository.getCasaAccounts();
                // An account is chosen for the user only when there is exactly one CASA account;
                // with two or more, accountId stays empty.
                if (accounts.size() == 1) {
                    accountId = accounts.get(0).getNumber();
                }
            }

        }
        // Either value may still be null or empty here if the intent lacked it and no prefill
        // applied; isFormValid does not check these two fields.
        viewModel.getReasonLiveData().setValue(cardId);
        viewModel.getDateLiveData().setValue(accountId);

    }

    /**
     * Masks an account number to show only the last 4 digits.
     */
    public final String maskAccountNumber(String accountNumber) {
        // Only the last four characters are kept: "1234567890" becomes "*** 7890", while "1234" or
        // anything shorter is returned as is.
        if (accountNumber.length() > 4) {
            return TextBuilder.start("*** ")
                    .append(accountNumber.substring(accountNumber.length() - 4))
                    .toString();
        }
        return accountNumber;
    }

    /**
     * Sets up dependency injection for this activity.
     */
    @Override
    public void injectDependencies() {
        DaggerAppComponent.Builder builder = DaggerAppComponent.builder();
        ActivityComponent activityComponent = AppState.getActivityComponent();
        builder.activityComponent = activityComponent;
        (AppState.leaveTopicComponent = builder.build()).injectLeaveInquiry(this);
    }

    /**
     * Creates and returns the view model.
     */
    @Override
    public LeaveViewModel createViewModel() {
        return new ViewModelProvider(this).get(LeaveViewModel.class);
    }

    /**
     * Registers lifecycle observers for error handling.
     */
    @Override
    public void setupListeners() {
        // The view model reports errors through LiveData. The limit and status values become field
        // errors, and the error value cancels and shows a message.
        viewModel.getLimitLiveData().observe(this, this::showNameError);
        viewModel.getStatusLiveData().observe(this, this::showDescriptionError);
        viewModel.getErrorLiveData().observe(this, this::handleSubmitError);
    }

    /**
     * Opens the success activity after inquiry submission.
     */
    public final void openSuccessScreen() {
        Intent successIntent = new Intent(this, InquirySuccessActivity.class);
        startActivityForResult(successIntent, REQUEST_INQUIRY_SUCCESS);
    }

    /**
     * Handles a successful leave inquiry submission.
     */
    public final void onSubmitSuccess(String message) {
        onCancel();
        openSuccessScreen();
    }

    /**
     * Sets up listeners and initial content for all input fields in the leave inquiry form.
     */
    @Override
    public void setupContent() {
        // The trimmed name goes to the balance LiveData and the description to the fee LiveData;
        // isFormValid requires both to be non-empty.
        nameInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.getBalanceLiveData().setValue(editable.toString().trim());
                updateSubmitButton();
            }
        });

        nameInput.setEditTextOnFocusChangeListener((v, hasFocus) -> onNameFocusChanged(v, hasFocus));
        // The watcher is attached before this prefill, so the prefilled email can flow through it
        // to the view model.
        nameInput.setText(session.getEmail());
        nameInput.setOnActionClickListener(this::clearName);
        nameInput.updateActionIcon(false);

        descriptionInput.getEditText().addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable editable) {
                viewModel.getFeeLiveData().setValue(editable.toString().trim());
                updateSubmitButton();
            }
        });

        // Reads feature, which only setupData assigns, so setupData must have run first. Features
        // without a label give null text.
        String description = getFeatureLabel(feature);
        descriptionInput.setText(description);
        // The filter is installed after the label is set, so the preset label is never filtered;
        // later edits are.
        descriptionInput.getEditText().setFilters(new InputFilter[]{this::filterInput});

        Topic topic = TopicManager.getInstance().findTopic(feature, session);
        // When no topic matches the feature, the topic id stays empty and the button stays
        // disabled until the user picks one.
        if (topic != null) {
            viewModel.getMessageLiveData().setValue(topic.getId());
            topicText.setText(topic.getTitle());
            updateSubmitButton();
        }

        ViewUtils.setClickListener(topicContainer, this::openTopicSelector);
        ViewUtils.setClickListener(submitButton, this::submit);

        cardDropDown.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // A hidden dropdown never writes its selection, though the button state is still
                // recomputed.
                if (cardDropDown.isShown())
                    viewModel.getReasonLiveData().setValue(position == 0 ? debitCardId : creditCardId);
                updateSubmitButton();
            }
        });

        accountDropDown.setOnItemSelectedListener(new NoOpItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (accountDropDown.isShown())
                    viewModel.getDateLiveData().setValue(accountRepository.getCasaAccounts().get(position).getNumber());
                updateSubmitButton();
            }
        });
    }

    public void updateSubmitButton() {
        submitButton.setEnabled(isFormValid());
    }

    /**
     * Validates that all required form selections are complete.
     */
    public final boolean isFormValid() {
        // A hidden dropdown counts as satisfied, and a shown one needs a position other than -1.
        // If the account dropdown is GONE, only the topic id, name and description decide the
        // result.
        boolean cardSelected = !cardDropDown.isShown() || cardDropDown.getPosition() != -1;
        boolean accountSelected = !accountDropDown.isShown() || accountDropDown.getPosition() != -1;
        return cardSelected && accountSelected &&
                !StringUtils.isEmpty(viewModel.getMessageLiveData().getValue()) &&
                !StringUtils.isEmpty(viewModel.getBalanceLiveData().getValue()) &&
                !StringUtils.isEmpty(viewModel.getFeeLiveData().getValue());
    }

    /**
     * Returns the screen title.
     */
    @Override
    public String getDefaultTitle() {
        return getString(R.string.authLeaveMessageTextHint);
    }

    /**
     * Handles post-result operations from topic selection or success screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled here. Other result codes go to the superclass, and an OK
        // result with an unknown request code does nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_INQUIRY_SUCCESS) {
                finish();
            } else if (requestCode == REQUEST_SELECT_TOPIC) {
                // The picker must return a Topic under TOPIC_EXTRA.
                Topic topic = (Topic) data.getSerializableExtra(TOPIC_EXTRA);
                topicText.setText(topic.getTitle());
                viewModel.getMessageLiveData().setValue(topic.getId());
                // Visibility is set before updateAccountSelection and updateSubmitButton, so
                // isFormValid sees the new isShown state.
                accountDropDown.setVisibility(shouldShowAccountPicker(topic) ? View.VISIBLE : View.GONE);
                cardDropDown.setVisibility(isCardPickerRequired(topic) ? View.VISIBLE : View.GONE);
                updateAccountSelection(topic);
                updateSubmitButton();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_inquiry;
    }

    /**
     * Updates card/account prefill based on selected topic type.
     */
    public final void updateAccountSelection(Topic topic) {
        // Card and account prefilling applies only for feature 1 and only when the session has
        // items, the same condition used in setupData.
        if (session.isItemsEmpty() || feature != 1)
            return;

        // A CASA topic clears the card id and keeps only an account, filling it when there is
        // exactly one. Any other topic does the reverse with the customer's own cards.
        if (topic.isCasaTopic()) {
            viewModel.getReasonLiveData().setValue("");
            List<CasaAccount> accounts = accountRepository.getCasaAccounts();
            if (accounts.size() == 1) {
                viewModel.getDateLiveData().setValue(accounts.get(0).getNumber());
            }
        } else {
            viewModel.getDateLiveData().setValue("");
            List<OwnCard> ownCards = accountRepository.getOwnCards();
            if (ownCards.size() == 1) {
                viewModel.getReasonLiveData().setValue(ownCards.get(0).getId());
            }
        }
    }

    /**
     * Returns the label string for the given feature.
     */
    public final String getFeatureLabel(int feature) {
        // Features 2, 3, 4, 5, 7 and 8 have labels; every other value, including 0 and 1, returns
        // null.
        switch (feature) {
            case 2:
                return getString(R.string.topicAll_CHQList_Of_CHQ);
            case 3:
                return getString(R.string.stopPayment);
            case 4:
                return getString(R.string.chequeStatus);
            case 5:
                return getString(R.string.postdateCheques);
            case 7:
                return getString(R.string.blockMessage);
            case 8:
                return getString(R.string.generalInquiry);
            default:
                return null;
        }
    }

    /**
     * Determines whether the account picker should be shown.
     */
    public final boolean shouldShowAccountPicker(Topic topic) {
        // With a single CASA account the picker stays hidden even for a selectable-account topic,
        // since that account is prefilled instead.
        return topic.isSelectableAccount() && accountRepository.getCasaAccounts().size() > 1;
    }

    /**
     * Determines whether the card picker should be shown based on topic ID.
     */
    public final boolean isCardPickerRequired(Topic topic) {
        List<Integer> items = Arrays.asList(14, 34, 15, 18, 27, 13, 16, 28);
        // The topic id must be numeric text, because parseInt throws on anything else.
        int val = Integer.parseInt(topic.getId());
        // The picker is shown only when the customer has both a debit and a credit card, the topic
        // is not a CASA topic and its id is not in the list. Topic "14" gives false, while "20"
        // under those conditions gives true.
        return !session.isItemsEmpty() && !topic.isCasaTopic() && debitCardId != null && creditCardId != null && items.indexOf(val) == -1;
    }
}
