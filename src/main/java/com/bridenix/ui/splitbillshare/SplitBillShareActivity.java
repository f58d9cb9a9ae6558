/*
 * Screen that takes a split bill from its launching intent, prepends the current user as a
 * participant, divides the amount evenly and lets the user send each participant their share as a
 * text message. Dependencies are injected first; setupAnimations then builds the adapter and calls
 * loadBill, which fills the SplitBillViewModel. setupListeners observes that view model and pushes
 * the title, total, currency, category icon and contact list into the views. The bill's contact
 * list is shared with the adapter, so amounts edited in a row are the ones later placed in the
 * message. Tapping a row's share button calls onResult, which opens a send chooser.
 */
package com.bridenix.ui.splitbillshare;

import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.component3.SplitBillComponentImpl;
import app.core.AppState;
import app.util2.CurrencyFormatter;
import colors.ColorUtils;

import com.bridenix.R;
import com.bridenix.model.SplitBill;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.ResultListener;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.splitbill.SplitBillViewModel;
import com.bridenix.ui.util.CategoriesUtil;

import java.util.ArrayList;
import java.util.Currency;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Contact;
import lib.ibm.model.Customer;
import lib.ibm.utils.ui.AmountTextView;

import text.numeric.NumberFormats;

public class SplitBillShareActivity extends BaseActivity<SplitBillViewModel> implements ResultListener {

    public static final int SHARE_REQUEST_CODE = 111;

    @Inject public Customer userInfo;

    public RecyclerView contactsList;
    public ActionableTextInputLayout prefixInput;
    public ImageView categoryIcon;
    public AmountTextView totalAmount;
    public TextView billTitleView;
    public SplitBill bill;
    public BillShareAdapter adapter;


    @Override
    public int getLayoutId() {
        return R.layout.splitBillShareActivity;
    }

    @Override
    public SplitBillViewModel createViewModel() {
        return new ViewModelProvider(this).get(SplitBillViewModel.class);
    }

    @Override
    public void initViews() {
        contactsList = findViewById(R.id.contactsList);
        totalAmount = findViewById(R.id.totalAmount);
        billTitleView = findViewById(R.id.billTitle);
        prefixInput = findViewById(R.id.shareMessageInput);
        categoryIcon = findViewById(R.id.categoryIcon);
    }

    @Override
    public void setupAnimations() {
        // The adapter starts empty; setContacts later swaps in the bill's contact list once the
        // contacts LiveData delivers it.
        adapter = new BillShareAdapter(this, new ArrayList<>(), this);

        contactsList.setNestedScrollingEnabled(false);

        // loadBill reads userInfo, so the injection in injectDependencies must already have run.
        loadBill();
        contactsList.setLayoutManager(new LinearLayoutManager(this));
        contactsList.setAdapter(adapter);

        contactsList.setNestedScrollingEnabled(false);
    }

    @Override
    public void injectDependencies() {
        // The built component is stored in AppState before inject runs, which fills userInfo for
        // loadBill and buildInitials.
        SplitBillComponentImpl.Builder builder = SplitBillComponentImpl.builder();
        builder.appComponent = AppState.newActivityComponent();
        AppState.splitBillComponent = builder.build();
        AppState.splitBillComponent.inject(this);
    }

    @Override
    public void setupListeners() {
        viewModel.getTitle().observe(this, this::setTitleText);
        viewModel.getTotal().observe(this, this::setTotal);
        viewModel.getCurrency().observe(this, this::setCurrency);
        viewModel.getCategory().observe(this, this::setCategoryIcon);
        // LiveData hands an observer its latest value when it becomes active, so the values set in
        // loadBill still arrive whether or not observing starts later.
        viewModel.getContacts().observe(this, this::setContacts);
    }

    @Override
    public void onResult(int position) {
        // The message is the prefix text, the contact's amount, a space, the formatted currency
        // and a full stop, for example prefix + "30.00" + " " + currency + ".".
        String finalText = prefixInput.getText()  + bill.getContacts().get(position).getEmail()
                + " " + CurrencyFormatter.format(this, bill.getContacts().get(position).getCurrency()) + ".";
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, finalText);
        // The contact's phone is put both in the standard phone extra and in an "address" extra,
        // for apps that read either one.
        share.putExtra(Intent.EXTRA_PHONE_NUMBER, bill.getContacts().get(position).getPhone());
        share.putExtra("address", bill.getContacts().get(position).getPhone());

        startActivity(Intent.createChooser(share, getString(R.string.shareChooserTitle)));

    }

    private void setTitleText(String title) {
        billTitleView.setText(title);
    }

    private void setTotal(Double amount) {
        // A null total is shown as 0.
        totalAmount.setAmount(amount != null ? amount : 0.0);
    }

    private void setCurrency(Currency currency) {
        totalAmount.setCurrency(CurrencyFormatter.format(this, currency));
    }

    private void setCategoryIcon(String category) {
        categoryIcon.setImageBitmap(CategoriesUtil.getBitmap(category));
        categoryIcon.setColorFilter(ColorUtils.getColor(this, R.color.categoryIconTint));
    }

    private void setContacts(List contacts) {
        // Covers contacts arriving before setupAnimations has built the adapter.
        if (adapter == null) {
            adapter = new BillShareAdapter(this, contacts, this);
        }
        adapter.setContacts(contacts);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.splitBillShareTitle);
    }

    // Adds the current user as the first contact and splits the amount evenly across all contacts
    public final void loadBill() {
        // The bill comes from the "tag.split.bill" serializable extra; without extras this line
        // throws.
        bill = (SplitBill) getIntent().getExtras().getSerializable("tag.split.bill");
        Contact me = new Contact();
        bill.getContacts().add(0, me);
        bill.getContacts().get(0).setName(getString(R.string.selfContactName));
        bill.getContacts().get(0).setInitials(buildInitials(me));
        // The user's phone is the area code and subscriber number joined with no separator.
        bill.getContacts().get(0).setPhone(userInfo.getPhoneNumber().getAreaCode() + userInfo.getPhoneNumber().getSubscriberNumber());
        // After the insert the list has at least one contact, so the division is never by zero;
        // for example 90 over two picked contacts plus the user gives 30 each.
        String splitResult = NumberFormats.formatAmount(bill.getAmount() / bill.getContacts().size());
        for (Contact contact : bill.getContacts()) {
            contact.setEmail(splitResult);
            contact.setCurrency(bill.getCurrency());
        }
        viewModel.getContacts().setValue(bill.getContacts());
        // The title LiveData gets the bill's reference and the category LiveData gets the bill's
        // title.
        viewModel.getTitle().setValue(bill.getReference());
        viewModel.getTotal().setValue(bill.getAmount());
        viewModel.getCurrency().setValue(bill.getCurrency());
        viewModel.getCategory().setValue(bill.getTitle());

        // The message prefix fills the format string with the user's full name and the title value
        // set just above, followed by a trailing space.
        prefixInput.setText(
                String.format(getString(R.string.shareMessageFormat) + " ",
                        userInfo.getFullName(), viewModel.getTitle().getValue()));


        // The filter is attached only after the generated message is placed, so it limits later
        // edits, not that initial text.
        prefixInput.getEditText().setFilters(new InputFilter[]{ this::filterInput });
    }

    public final String buildInitials(Contact me) {
        // The Contact argument is only checked for null; the letters come from the user's profile,
        // for example first and last names starting with A and B give "AB", and an empty name part
        // is skipped.
        String builder = "";
        if (me != null) {
            if(!org.apache.commons.lang3.StringUtils.isEmpty(userInfo.getFirstName())){
                builder += String.valueOf(userInfo.getFirstName().charAt(0));
            }
            if(!org.apache.commons.lang3.StringUtils.isEmpty(userInfo.getLastName())) {
                builder += String.valueOf(userInfo.getLastName().charAt(0));
            }
        }
        return builder;
    }

    private CharSequence filterInput(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source is a deletion and is always let through.
        if (source.equals("")){
            return source;
        }
        // The whole inserted chunk must consist of Arabic letters in the U+0621 to U+064A range,
        // Latin letters, digits, space, or any of . _ @ : | -.
        if (source.toString().matches("[\\u0621-\\u064Aa-zA-Z 0-9._@:|-]+")){
            return source;
        }
        // Re-inserting exactly the current prefix text is let through.
        if (source.toString().equals(prefixInput.getText())) {
            return source;
        }
        // Returning an empty string drops the whole inserted chunk, not just the characters that
        // failed.
        return "";
    }

}
