/*
 * Shows one own bank account: its alias, type, number and other details, a list of statements that
 * open as PDFs, an alias editor and a share action. Setup reads the account id from the launching
 * intent, looks the account up and pushes its fields into AccountInformationViewModel LiveData;
 * observers registered in setupListeners copy each value into a view. Statements and PDF content
 * are fetched through the view model, with onSuccess called before each request and onCancel once
 * its result or error arrives. The hooks depend on order: views from initViews and ownAccount from
 * setupAnimations must exist before setupListeners and setupContent run.
 */
package com.bridenix.ui.accountinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.banking.AccountRegistry;
import app.core.AppState;
import app.util2.ItemClickBinder;
import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.model.CasaAccount;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.Navigator;
import com.bridenix.ui.PdfViewerActivity;
import com.bridenix.ui.Statement;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnAccount;
import lib.ibm.utils.ui.AmountTextView;

public class AccountInformationActivity extends BaseActivity<AccountInformationViewModel> {

    /**
     * Intent key for the alias, used both to send the current alias to the change-alias screen and
     * to read the new one from its result.
     */
    public static final String TAG_ALIAS = "tag.alias";
    /**
     * Request code that onActivityResult matches to recognise the change-alias result.
     */
    public static final int ALIAS_REQUEST_CODE = 30;
    /**
     * Intent key for the account id that setupAnimations passes to AccountRegistry.findOwnAccount.
     */
    public static final String TAG_ACCOUNT="tag.account";
    /**
     * Keys under which openPdfViewer hands the statement's PDF content and title to
     * PdfViewerActivity.
     */
    public static final String PDF_CONTENT_EXTRA = "pdf.content";
    public static final String PDF_TITLE_EXTRA = "pdf.title";


    public AccountStatementsAdapter statementsAdapter;
    public View contentLayout;
    public AmountTextView balanceView;
    public View emptyView;
    public View progressView;
    public View footerView;
    public View detailsContainer;
    public View actionsContainer;
    public View summaryContainer;

    public TextView typeTitleView;
    public TextView aliasView;
    public TextView statusView;
    public TextView typeValueView;
    public TextView numberView;
    public TextView secondaryView;
    public TextView nameView;
    public View editAliasButton;
    public RecyclerView statementsList;
    /**
     * Account shown by this screen; set in setupAnimations and used by the statement, PDF, alias
     * and share paths, so none of those may run before it is set.
     */
    public OwnAccount ownAccount;
    /**
     * Statement last tapped; openPdfViewer reads its title when the PDF content arrives.
     */
    public Statement selectedStatement;

    /**
     * Set through the app component in injectDependencies; accountRepository is needed by
     * setupAnimations, customer by the share text and pdfViewerNavigator for the change-alias
     * screen class.
     */
    @Inject public AccountRegistry accountRepository;
    @Inject public Customer customer;
    @Inject public Navigator pdfViewerNavigator;


    @Override
    public int getLayoutId() {
        return R.layout.activity_account_information;
    }

    /**
     * Because LiveData delivers its latest value to a newly active observer, values set earlier by
     * populateAccountDetails still reach the views. A saved alias result, true or false, ends with
     * onCancel, and resetMessageData swaps in a fresh message LiveData, so only messages posted
     * after this point reach showError.
     */
    @Override
    public void setupListeners() {
        viewModel.getAliasData().observe(this, this::showAlias);
        viewModel.getTypeData().observe(this, this::showAccountType);
        viewModel.getNumberData().observe(this, numberView::setText);
        viewModel.getSecondaryData().observe(this, secondaryView::setText);
        viewModel.getNameData().observe(this, nameView::setText);
        viewModel.getSavedData().observe(this, result -> onCancel());
        viewModel.getErrorData().observe(this, this::onError);
        viewModel.getAccountData().observe(this, this::showAccount);
        viewModel.resetMessageData().observe(this, this::showError);
        // The statements request starts only after the message observer is attached, so a failure
        // it posts reaches showError; this onSuccess pairs with the onCancel in showStatements or
        // showError.
        onSuccess();
        viewModel.loadStatements(ownAccount).observe(this, this::showStatements);
    }

    /**
     * Keeps the in-memory account's name in step with the displayed alias, including after a saved
     * edit posts the new alias.
     */
    private void showAlias(String alias) {
        aliasView.setText(alias);
        ownAccount.setAccountName(alias);
    }

    /**
     * The label is empty for types other than CREDIT and PREPAID.
     */
    private void showAccountType(BankAccount.Type type) {
        typeValueView.setText(getAccountTypeLabel(type));

    }

    private void hideProgress(Boolean result) {
        onCancel();
    }

    // CASA accounts fill in the extra detail rows and show their sections
    private void showAccount(CasaAccount casaAccount) {
        // Values go through the view model so their observers fill numberView, secondaryView and
        // nameView, and detailsData later feeds the share text; typeValueView is instead set
        // directly to the owner name.
        viewModel.getNumberData().setValue(casaAccount.getNumber());
        viewModel.getSecondaryData().setValue(casaAccount.getReference());
        viewModel.getNameData().setValue(getString(R.string.casa_name_value));
        viewModel.getDetailsData().setValue(getString(R.string.casa_details_value));
        typeValueView.setText(casaAccount.getOwnerName());
        // menuButton is inherited from BaseActivity; it is shown only on this CASA path.
        summaryContainer.setVisibility(View.VISIBLE);
        progressView.setVisibility(View.GONE);
        detailsContainer.setVisibility(View.VISIBLE);
        actionsContainer.setVisibility(View.VISIBLE);
        menuButton.setVisibility(View.VISIBLE);
    }

    private void showError(String errorMessage) {
        onCancel();
        showErrorMessage(errorMessage);
    }


    /**
     * Replaces the adapter's list with the received one; emptyView shows only for an empty list,
     * e.g. zero statements gives VISIBLE and three gives GONE. notifyDataSetChanged redraws every
     * row because the whole list was swapped.
     */
    private void showStatements(List<Statement> statements) {
        onCancel();
        contentLayout.setVisibility(View.VISIBLE);
        emptyView.setVisibility(statements.isEmpty() ? View.VISIBLE : View.GONE);
        statementsAdapter.setItems(statements);
        statementsAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the item-click binder with the tapped row; the statement is stored before the
     * request so openPdfViewer can title the viewer when the content arrives.
     */
    private void onStatementClicked(RecyclerView recyclerView, int position, View v) {

        selectedStatement = statementsAdapter.getItem(position);
        onSuccess();
        viewModel.loadPdf(selectedStatement, ownAccount).observe(this, this::openPdfViewer);
    }


    /**
     * Opens the change-alias screen class given by the navigator with the current alias under
     * TAG_ALIAS; the result comes back to onActivityResult under ALIAS_REQUEST_CODE.
     */
    private void onEditAliasClicked(View v) {
        Intent intent = new Intent(this, pdfViewerNavigator.getChangeAliasScreen());
        Bundle b = new Bundle();
        b.putString(TAG_ALIAS, viewModel.getAliasData().getValue());
        intent.putExtras(b);
        startActivityForResult(intent, ALIAS_REQUEST_CODE);
    }

    /**
     * Resolves the account from the intent, picks the credit or standard title, installs an empty
     * adapter that showStatements later fills and populates the details, so the views from
     * initViews must already exist.
     */
    @Override
    public void setupAnimations() {
        String accountId = getIntent().getStringExtra(TAG_ACCOUNT);
        // The id passed under TAG_ACCOUNT must name an account the registry knows, since every
        // later step dereferences ownAccount.
        ownAccount =  accountRepository.findOwnAccount(accountId);
        setTitle2(getString(ownAccount.getAccountType() == BankAccount.Type.CREDIT ? R.string.account_info_title_credit : R.string.account_info_title));
        statementsAdapter = new AccountStatementsAdapter(new ArrayList<>());
        statementsList.setLayoutManager(new LinearLayoutManager(this));
        statementsList.setAdapter(statementsAdapter);
        statementsList.setNestedScrollingEnabled(false);
        populateAccountDetails();
        setBackIcon(R.drawable.ic_back);
        setMenuIcon(R.drawable.ic_menu);
    }


    @Override
    public void initViews() {
        typeTitleView = findViewById(R.id.account_type_title);
        aliasView = findViewById(R.id.account_alias);
        editAliasButton = findViewById(R.id.edit_alias_button);
        statusView = findViewById(R.id.account_status);
        typeValueView = findViewById(R.id.account_type_value);
        numberView = findViewById(R.id.account_number);
        secondaryView = findViewById(R.id.account_secondary);
        nameView = findViewById(R.id.account_name);
        contentLayout = findViewById(R.id.content_layout);
        statementsList = findViewById(R.id.statements_list);
        emptyView = findViewById(R.id.empty_view);
        progressView = findViewById(R.id.progress_view);
        footerView = findViewById(R.id.footer_view);
        balanceView = findViewById(R.id.balance_view);
        detailsContainer = findViewById(R.id.details_container);
        actionsContainer = findViewById(R.id.actions_container);
        summaryContainer = findViewById(R.id.summary_container);
    }

    @Override
    public void injectDependencies() {
        AppState.getComponent().injectAccountInformationActivity(this);
    }

    /**
     * Wires list row taps to onStatementClicked and the edit button to onEditAliasClicked;
     * statementsList and editAliasButton must already be found by initViews.
     */
    @Override
    public void setupContent() {
        ItemClickBinder.getOrCreate(statementsList).setItemClickListener((recyclerViwe, position, v) -> onStatementClicked(recyclerViwe, position, v));
        ViewUtils.setClick(editAliasButton, this::onEditAliasClicked);
    }

    /**
     * ViewModelProvider returns the same view model for this activity across configuration
     * changes, so its LiveData values outlive a rotation.
     */
    @Override
    public AccountInformationViewModel createViewModel() {
        return new ViewModelProvider(this).get(AccountInformationViewModel.class);
    }


    @Override
    public String getDefaultTitle() {
        return getString(R.string.account_info_title);
    }

    /**
     * CREDIT and PREPAID map to their string resources; any other type leaves the empty string,
     * and a null type throws from the enum switch.
     */
    public final String getAccountTypeLabel(BankAccount.Type accountType) {
        String label = "";
        switch (accountType) {
            case CREDIT:
                label = getString(R.string.account_type_credit);
                break;
            case PREPAID:
                label = getString(R.string.account_type_prepaid);
                break;
        }
        return label;
    }

    /**
     * Acts only on a successful result for ALIAS_REQUEST_CODE; the new alias is read from
     * TAG_ALIAS and saved through the view model, whose savedData observer then calls onCancel.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == ALIAS_REQUEST_CODE) {
            String name = data.getStringExtra(TAG_ALIAS);
            onSuccess();
            viewModel.updateAlias(ownAccount, name);
        }
    }

    /**
     * Receives the content from loadPdf, closes the request begun in onStatementClicked and passes
     * title and content to PdfViewerActivity.
     */
    public final void openPdfViewer(String content) {
        onCancel();
        Intent intent = new Intent(this, PdfViewerActivity.class);
        intent.putExtra(PDF_TITLE_EXTRA, selectedStatement.getTitle());
        intent.putExtra(PDF_CONTENT_EXTRA, content);
        startActivity(intent);
    }


    /**
     * Builds a plain-text summary, a header then one "label : value" line each for the customer
     * name, account number and the view model's secondary, name and details values, and offers it
     * through the system share chooser. Those last three are set only for CASA accounts in
     * showAccount; for other accounts they hold no value and Java string concatenation writes
     * "null".
     */
    @Override
    public void onMenuAction() {

        String details =
                getString(R.string.share_details_header)
                        + "\n" +
                        getString(R.string.share_customer_label)
                        + " : " + customer.getFullName()
                        + "\n" +

                        getString(R.string.share_account_number_label)
                        + " : " + ownAccount.getNumber()
                        + "\n" +
                        getString(R.string.share_secondary_label)
                        + " : " + viewModel.getSecondaryData().getValue()
                        + "\n" +
                        getString(R.string.share_name_label)
                        + " : " + viewModel.getNameData().getValue()
                        + "\n" +
                        getString(R.string.share_details_label)
                        + " : " + viewModel.getDetailsData().getValue();
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, details);
        startActivity(Intent.createChooser(intent, getString(R.string.share_chooser_title)));
    }

    /**
     * Seeds the view model with alias and type for every account, and with the account itself only
     * for a CasaAccount, whose observer then runs showAccount. Title and status use the credit
     * string resources only for CREDIT accounts.
     */
    public void populateAccountDetails() {
        viewModel.getAliasData().setValue(ownAccount.getNickname());
        viewModel.getTypeData().setValue(ownAccount.getAccountType());
        if (ownAccount instanceof CasaAccount) {
            viewModel.getAccountData().setValue((CasaAccount) ownAccount);
        }
        typeTitleView.setText(ownAccount.getAccountType() == BankAccount.Type.CREDIT ? R.string.type_title_credit : R.string.type_title);
        statusView.setText(ownAccount.getAccountType() == BankAccount.Type.CREDIT ? R.string.status_label_credit : R.string.status_label);
    }
}
