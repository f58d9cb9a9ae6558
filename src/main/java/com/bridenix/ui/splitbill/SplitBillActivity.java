/*
 * Screen for splitting one transaction's amount among up to five selected contacts. It reads the
 * account and transaction from the launching intent and pushes amount, currency, category and
 * title into SplitBillViewModel. Device contacts are loaded through ContactsLoader once
 * READ_CONTACTS is granted. allContacts holds the full list and filteredContacts the one the
 * adapter shows; selection lives on each Contact's favorite flag and is counted in the view model.
 * Submitting packs the selected contacts into a SplitBill for SplitBillShareActivity, and this
 * screen finishes when that returns RESULT_OK.
 */
package com.bridenix.ui.splitbill;

import androidx.annotation.NonNull;

import android.Manifest;
import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import app.core.AppState;
import app.banking.AccountRegistry;
import app.util2.CardFormatter;
import app.util2.CurrencyFormatter;

import com.bridenix.R;
import com.bridenix.model.SplitBill;
import com.bridenix.ui.AddContactActivity;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.comp.AnimationEndListener;
import com.bridenix.ui.splitbillshare.SplitBillShareActivity;
import com.bridenix.ui.util.CategoriesUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Contact;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.Transaction;
import lib.ibm.utils.ui.AmountTextView;

public class SplitBillActivity
        extends BaseActivity<SplitBillViewModel>
        implements ContactSelectionListener, SplitBillView {

    /**
     * Key read from the add-contact result data to get the new Contact.
     */
    public static final String EXTRA_CONTACT = "tag.contact";
    /**
     * Bundle key for the SplitBill passed to the share screen.
     */
    public static final String EXTRA_SPLIT_BILL = "tag.split.bill";
    /**
     * Keys read from the launching intent: first the account, then the transaction inside it.
     */
    public static final String EXTRA_ACCOUNT_NUMBER = "account.number";
    public static final String EXTRA_TRANSACTION_ID = "transaction.id";

    /**
     * Request codes. The share screen instead uses the literal 111, in both onSplitClicked and
     * onActivityResult.
     */
    public static final int REQUEST_CONTACTS_PERMISSION = 75;
    public static final int REQUEST_ADD_CONTACT = 70;

    public RecyclerView contactsList;
    public AmountTextView amountView;
    public TextView titleView;
    public View addContactButton;
    public TextView countLabel;
    public Button submitButton;
    public View bottomPanel;
    public View topPanel;
    public ImageView categoryIcon;

    /**
     * Full loaded list plus contacts added here. filteredContacts is the adapter's data and is the
     * same list object right after showContacts.
     */
    public List<Contact> allContacts = new ArrayList<>();
    public List<Contact> filteredContacts = new ArrayList<>();

    public ContactsAdapter adapter;
    /**
     * Set by injectDependencies and read by readIntentExtras to find the account.
     */
    @Inject public AccountRegistry accountRepository;

    public OwnAccount account;
    /**
     * The account's reference, or "" when no account matched; it becomes the SplitBill note.
     */
    public String accountTitle;
    public Transaction transaction;

    @Override
    public int getLayoutId() {
        return R.layout.activity_split_bill;
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.split_bill_title);
    }

    @Override
    public SplitBillViewModel createViewModel() {
        return new ViewModelProvider(this).get(SplitBillViewModel.class);
    }

    @Override
    public void initViews() {
        contactsList    = findViewById(R.id.contacts_list);
        amountView      = findViewById(R.id.amount_view);
        titleView       = findViewById(R.id.title_view);
        addContactButton = findViewById(R.id.add_contact_button);
        countLabel      = findViewById(R.id.count_label);
        submitButton    = findViewById(R.id.submit_button);
        bottomPanel     = findViewById(R.id.bottom_panel);
        topPanel        = findViewById(R.id.top_panel);
        categoryIcon    = findViewById(R.id.category_icon);
    }

    @Override
    public void injectDependencies() {
        AppState.getComponent().injectSplitBill(this);
    }

    @Override
    public void setupAnimations() {
        searchTrigger.setVisibility(View.VISIBLE);

        // The adapter must exist before loading starts, because the loader's result reaches
        // updateContacts, which calls adapter.setContacts.
        adapter = new ContactsAdapter(filteredContacts, this);
        requestContactsPermission();

        contactsList.setLayoutManager(new LinearLayoutManager(this));
        contactsList.setAdapter(adapter);

        // Must run before the view model values below, since they all read transaction.
        readIntentExtras();

        viewModel.getCurrency().setValue(transaction.getCurrency());
        // Stored as an absolute value, so an amount of -40 is shown as 40.
        viewModel.getTotal().setValue(Math.abs(transaction.getAmount()));
        viewModel.getCategory().setValue(transaction.getNote());
        viewModel.getTitle().setValue(transaction.getBeneficiary().getName());
    }

    @Override
    public void setupListeners() {
        viewModel.getTitle().observe(this, this::showTitle);
        viewModel.getCategory().observe(this, this::showCategoryIcon);
        viewModel.getTotal().observe(this, amountView::setAmount);
        viewModel.getCurrency().observe(this, this::showCurrency);
        viewModel.getCount().observe(this, this::showSelectedCount);
        // Each new contacts value is copied into a fresh filteredContacts by updateContacts.
        viewModel.getContacts().observe(this, this::updateContacts);
    }

    @Override
    public void setupContent() {
        ViewUtils.setOnClickListener(addContactButton, this::onAddContactClicked);
        ViewUtils.setOnClickListener(submitButton, this::onSplitClicked);
    }

    /**
     * The lowercased query is compared against lowercased name and phone. An empty query matches
     * every contact.
     */
    @Override
    public void onSearchQuery(String query) {
        // Rebuilt from allContacts on every query rather than from the previous hits, so typing
        // "an" and then "a" widens the result again.
        filteredContacts = new ArrayList<>();
        if (allContacts != null) {
            for (int i = 0; i < allContacts.size(); i++) {
                String name = allContacts.get(i).getName().toLowerCase();
                String phone = allContacts.get(i).getPhone().toLowerCase();
                if (name.contains(query.toLowerCase()) || phone.contains(query.toLowerCase())) {
                    filteredContacts.add(allContacts.get(i));
                }
            }
        }
        adapter.setContacts(filteredContacts);
    }

    @Override
    public void onContactToggled(int position) {
        Contact contact = adapter.getContact(position);

        // No more than five contacts can be selected at once
        if (contact.isFavorite() || viewModel.getCount().getValue() < 5) {
            // An already selected contact can always be cleared, but an unselected one is selected
            // only while fewer than five are. With count 5, tapping an unselected row does
            // nothing, and tapping a selected one drops the count to 4.
            adapter.getContact(position).setFavorite(!contact.isFavorite());

            // A null count is treated as 0 before it is adjusted.
            int numberOfSelected = viewModel.getCount().getValue() == null ? 0 : viewModel.getCount().getValue();

            boolean increment = adapter.getContact(position).isFavorite();
            numberOfSelected = increment ? numberOfSelected + 1 : numberOfSelected - 1;

            viewModel.getCount().setValue(numberOfSelected);
            // Only the toggled row is redrawn, swapping its initials and check mark.
            adapter.notifyItemChanged(position);

            // Reaching five here disables adding further contacts.
            updateSelectionUi(numberOfSelected);
        }
    }

    @Override
    public void onLastItemBound() {
        // Binding the last row calls the base onCancel.
        onCancel();
    }

    public final void requestContactsPermission() {
        String[] permissions = {Manifest.permission.READ_CONTACTS};
        // Without the permission, loading waits for onRequestPermissionsResult; with it, loading
        // starts at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CONTACTS_PERMISSION);
        } else {
            new ContactsLoader(getContentResolver(), SplitBillActivity.this).execute();
        }
    }

    private void showTitle(String text) {
        titleView.setText(text);
    }

    private void showCategoryIcon(String category) {
        categoryIcon.setImageBitmap(CategoriesUtil.getBitmap(category));
        // The category bitmap is tinted with the primary color.
        categoryIcon.setColorFilter(ContextCompat.getColor(this, R.color.primary));
    }

    private void showCurrency(Currency currency) {
        amountView.setCurrency(CurrencyFormatter.format(this, currency));
    }

    private void showSelectedCount(Integer count) {
        submitButton.setText(formatPeopleLabel(count));
        // Submit is enabled only when at least one contact is selected.
        submitButton.setEnabled(count != null && count > 0);
    }

    private void updateContacts(List contacts) {
        if (contacts != null) {
            // The adapter gets a new copy of the view model's list, and a null value leaves the
            // current list shown.
            filteredContacts = new ArrayList<>(contacts);
            adapter.setContacts(filteredContacts);
        }
    }

    public final String formatPeopleLabel(Integer count) {
        // 0 gives the no-contacts text, 1 gives split_with + " 1 " + person, and 3 gives
        // split_with + " 3 " + people.
        if (count == 0) {
            return getString(R.string.no_contacts_selected);
        } else if (count == 1) {
            return getString(R.string.split_with) + " 1 " + getString(R.string.person);
        } else {
            return getString(R.string.split_with) + " " + count + " " + getString(R.string.people);
        }
    }

    private void onAddContactClicked(View v) {
        startActivityForResult(new Intent(this, AddContactActivity.class), REQUEST_ADD_CONTACT);
    }

    private void onSplitClicked(View v) {
        // Selection is collected from the view model's full list, not the filtered one, so
        // contacts hidden by an active search are still included.
        ArrayList<Contact> selected = new ArrayList<>();

        if (viewModel.getContacts().getValue() != null) {
            for (Contact c : viewModel.getContacts().getValue()) {
                if (c.isFavorite()) {
                    selected.add(c);
                }
            }
        }

        SplitBill splitBill = new SplitBill();
        splitBill.contacts = selected;
        splitBill.amount = Math.abs(transaction.getAmount());
        splitBill.title = transaction.getNote();
        splitBill.currency = transaction.getCurrency();
        // Falls back to "" when the beneficiary has no name.
        splitBill.reference =
                transaction.getBeneficiary().getName() == null
                        ? ""
                        : transaction.getBeneficiary().getName();
        // Built from accountTitle, which is "" when the account was not found.
        splitBill.note = CardFormatter.groupEveryFive(accountTitle);

        Intent intent = new Intent(this, SplitBillShareActivity.class);
        Bundle b = new Bundle();
        b.putSerializable(EXTRA_SPLIT_BILL, splitBill);
        intent.putExtras(b);
        // The result for 111 is handled in onActivityResult.
        startActivityForResult(intent, 111);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A contact returned from AddContactActivity counts as selected at once: it is flagged,
        // added to allContacts, re-sorted by name, and the count goes up by one.
        if (requestCode == REQUEST_ADD_CONTACT) {
            if (resultCode == Activity.RESULT_OK) {
                Contact contact = (Contact) data.getSerializableExtra(EXTRA_CONTACT);
                if (contact != null) {
                    contact.setFavorite(true);
                    allContacts.add(contact);
                    Collections.sort(allContacts, new Contact.NameComparator());
                    // Setting the value runs updateContacts, which gives the adapter a copy of the
                    // full list, so any search filter is dropped.
                    viewModel.getContacts().setValue(allContacts);

                    int numberOfSelected = viewModel.getCount().getValue() == null
                            ? 0
                            : viewModel.getCount().getValue();
                    numberOfSelected++;
                    viewModel.getCount().setValue(numberOfSelected);
                    updateSelectionUi(numberOfSelected);
                }
            }
        } else if (requestCode == 111) {
            // The screen closes only when the share screen returns RESULT_OK; any other result
            // leaves it open.
            if (resultCode == Activity.RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // While a search is open, both panels return to full alpha at translationY 0 and the
        // adapter gets a copy of allContacts. super.onBackPressed runs in every case.
        if (searching) {
            topPanel.setAlpha(1f);
            topPanel.setVisibility(View.VISIBLE);
            topPanel.animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(shortAnimDuration)
                    .translationY(0)
                    .setListener(new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            // The static accessor lets the anonymous listener reach this
                            // activity's panel.
                            topPanelOf(SplitBillActivity.this).setVisibility(View.VISIBLE);
                        }
                    });

            bottomPanel.setAlpha(1f);
            bottomPanel.setVisibility(View.VISIBLE);
            bottomPanel.animate()
                    .setInterpolator(new DecelerateInterpolator())
                    .setDuration(shortAnimDuration)
                    .translationY(0)
                    .setListener(new AnimationEndListener() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            bottomPanelOf(SplitBillActivity.this).setVisibility(View.VISIBLE);
                        }
                    });

            ArrayList<Contact> copy = new ArrayList<>(allContacts);
            filteredContacts = copy;
            adapter.setContacts(filteredContacts);
        }
        super.onBackPressed();
    }

    @Override
    public void onSearchOpened() {
        // Each panel fades out while moving up by its own height and is set GONE when its
        // animation ends; onBackPressed reverses this.
        topPanel.animate()
                .alpha(0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(longAnimDuration)
                .translationY(-topPanel.getHeight())
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        topPanelOf(SplitBillActivity.this).setVisibility(View.GONE);
                    }
                });

        bottomPanel.animate()
                .alpha(0f)
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(longAnimDuration)
                .translationY(-bottomPanel.getHeight())
                .setListener(new AnimationEndListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        bottomPanelOf(SplitBillActivity.this).setVisibility(View.GONE);
                    }
                });
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults
    ) {
        // Loading starts only when the first result is granted; a denial leaves the list empty.
        if (requestCode == REQUEST_CONTACTS_PERMISSION
                && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            new ContactsLoader(getContentResolver(), SplitBillActivity.this).execute();
        }
    }

    @Override
    public void showContacts(List<Contact> contacts) {
        // A non-empty result becomes both allContacts and filteredContacts (the same list object)
        // and is pushed to the view model. An empty or null result keeps the previous lists. Both
        // paths call onCancel.
        if (contacts != null && contacts.size() > 0) {
            filteredContacts = contacts;
            allContacts = contacts;
            viewModel.getContacts().setValue(contacts);
            onCancel();
        } else {
            onCancel();
        }
    }

    @Override
    public void showLoading() {
        // ContactsLoader calls this before loading starts; it delegates to the base onSuccess.
        onSuccess();
    }

    public final void readIntentExtras() {
        String accountNumber = getIntent().getStringExtra(EXTRA_ACCOUNT_NUMBER);
        String transactionId = getIntent().getStringExtra(EXTRA_TRANSACTION_ID);
        // accountTitle falls back to "" when no account matches the number.
        account = accountRepository.findOwnAccount(accountNumber);
        accountTitle = account == null ? "" : account.getReference();

        if (account != null) {
            // transaction takes the first match by id. If none matches, the field keeps its
            // previous value.
            for (Transaction transaction : account.getTransactions()) {
                if (transaction.getId().equals(transactionId)) {
                    this.transaction = transaction;
                    break;
                }
            }
        }
    }

    public final void updateSelectionUi(int numberOfSelected) {
        // At exactly five selected, the count label and its drawables turn to the disabled color
        // and the add button loses its click listener. Any other count restores the primary tint
        // and the listener.
        if (numberOfSelected == 5) {
            countLabel.setTextColor(getColor(R.color.disabled));
            tintDrawables(countLabel, R.color.disabled);
            addContactButton.setBackground(
                    getDrawable(R.drawable.add_contact_disabled_background)
            );
            ViewUtils.setOnClickListener(addContactButton, null);
        } else {
            countLabel.setTextColor(getColor(R.color.primary));
            tintDrawables(countLabel, R.color.primary);
            addContactButton.setBackground(
                    getDrawable(R.drawable.add_contact_background)
            );
            ViewUtils.setOnClickListener(addContactButton, this::onAddContactRowClicked);
        }
    }

    private void onAddContactRowClicked(View v) {
        startActivityForResult(new Intent(this, AddContactActivity.class), REQUEST_ADD_CONTACT);
    }

    public final void tintDrawables(TextView tv, int colorResId) {
        // getCompoundDrawables returns the four side slots, and empty slots are null, so they are
        // skipped. MULTIPLY blends the tint with each drawable's own colors.
        for (Drawable drawable : tv.getCompoundDrawables()) {
            if (drawable != null) {
                drawable.setColorFilter(ContextCompat.getColor(this, colorResId), PorterDuff.Mode.MULTIPLY);
            }
        }
    }

    /**
     * Static accessors that the animation end listeners use to reach the panels.
     */
    public static View topPanelOf(SplitBillActivity activity) {
        return activity.topPanel;
    }

    public static View bottomPanelOf(SplitBillActivity activity) {
        return activity.bottomPanel;
    }
}
