package app.transactions;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.accounts.PaymentPlanItem;
import accounts.TransactionItem;
import ae.selmelor.digitalksa.R;
import app.banking.AccountRegistry;
import app.cards.TextBuilder;
import app.component.ComponentHolder;
import grouping.TransactionGroupItem;
import items.ListItem;
import text.numeric.NumberFormats;
import app.util2.CurrencyFormatter;
import app.util2.DateUtil;

import com.bridenix.mfp.account.UpdateTransactionRequest;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.model.CasaAccount;
import com.bridenix.model.GlobalAccount;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.util.CategoriesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import lib.ibm.model.BankAccount;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.Transaction;
import lib.ibm.model.TransactionImpl;

import org.apache.commons.lang3.n_2;
import org.json.JSONObject;

/**
 * Screen state for one transaction, looked up from the account registry by the account number and
 * id passed in the intent. Observable holders are created on first getter call, so read them
 * through the getters and not the fields.
 */
public class TransactionDetailsViewModel extends BaseViewModel {

    public androidx.lifecycle.s_2<String> merchantName;
    public androidx.lifecycle.s_2<Double> amount;
    public androidx.lifecycle.s_2<Boolean> isCredit;
    public androidx.lifecycle.s_2<String> currency;
    public androidx.lifecycle.s_2<String> date;
    public androidx.lifecycle.s_2<String> time;
    public androidx.lifecycle.s_2<String> comment;
    public String transactionId;
    public String accountNumber;
    public androidx.lifecycle.s_2<String> accountType;
    public TransactionImpl transaction;
    public androidx.lifecycle.s_2<String> commentLabel;
    public androidx.lifecycle.s_2<Integer> commentVisibility;
    public androidx.lifecycle.s_2<Integer> mapVisibility;
    public androidx.lifecycle.s_2<Integer> addressVisibility;
    public androidx.lifecycle.s_2<String> branchName;
    public androidx.lifecycle.s_2<String> cityName;
    public androidx.lifecycle.s_2<String> merchantCode;
    public androidx.lifecycle.s_2<Float> toolbarHeight;
    public androidx.lifecycle.s_2<Float> appBarHeight;
    public androidx.lifecycle.s_2<Integer> extraVisibility;
    public androidx.lifecycle.s_2<Bitmap> categoryIcon;
    public androidx.lifecycle.s_2<String> categoryName;
    public androidx.lifecycle.s_2<String> selectedCategory;
    public androidx.lifecycle.s_2<Boolean> editingEnabled;
    public androidx.lifecycle.s_2<List<ListItem>> relatedTransactions;
    public androidx.lifecycle.s_2<Boolean> hasRelatedTransactions;
    public OwnAccount account;
    public List<ListItem> items = new ArrayList<>();

    @Inject
    public AccountRegistry accountRepository;
    public androidx.lifecycle.s_2<String> transactionSummary;
    public androidx.lifecycle.s_2<String> notes;



    public TransactionDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Address visibility is set before the null-address return so the section is hidden even when
     * the transaction has no address at all.
     */
    public final void refreshBankDetails() {
        getAddressVisibility().p(isAddressEmpty() ? View.GONE : View.VISIBLE);

        // The address and its city are optional
        if (transaction.getAddress() == null) {
            return;
        }
        getMerchantCode().p(transaction.getAddress().getCode());
        getBranchName().p(transaction.getAddress().getBranch().getName());
        if (transaction.getAddress().getCity() != null) {
            getCityName().p(transaction.getAddress().getCity().getName());
        }
    }

    /**
     * The category is kept in the transaction's note field. Icon and name are published only when
     * a category is found and the note passes n_2.h0; otherwise earlier values are left unchanged.
     */
    public final void refreshCategory() {
        CategoriesUtil.Category category = CategoriesUtil.getCategory(this.transaction.getNote());
        if (category != null && n_2.h0(transaction.getNote())) {
            getCategoryIcon().m(CategoriesUtil.getBitmap(transaction.getNote()));
            getCategoryName().m(category.getName());
        }
    }

    /**
     * The user comment is kept in the transaction's merchant field. Label, visibility and text all
     * derive from it, and the layout is recomputed because comment visibility changes the header
     * height.
     */
    public final void refreshComment() {
        getCommentLabel().m(getAppContext().getString(n_2.f0(transaction.getMerchant()) ? R.string.add_comment : R.string.edit_comment));
        getCommentVisibility().m(n_2.f0(transaction.getMerchant()) ? View.GONE : View.VISIBLE);
        getComment().m(transaction.getMerchant());
        refreshLayout();
    }

    public final void refreshMapVisibility() {
        getMapVisibility().p(isMapUnavailable() ? View.GONE : View.VISIBLE);
    }

    /**
     * Header height starts from the base app bar height. A section's height is added only for
     * non-CASA accounts whose section has content. For example, a base of 180.5 plus a 60 comment
     * section gives 240.5, which is published as is and returned as 240. Visibility is set here
     * only in the branches that add no height.
     */
    public int computeHeaderHeight() {
        float totalHeight = getAppContext().getResources().getDimension(R.dimen.transaction_details_base_appbar_height);
        if (n_2.f0(this.transaction.getMerchant()) || isCasaAccount()) {
            getCommentVisibility().m(n_2.f0(transaction.getMerchant()) ? View.GONE : View.VISIBLE);
        } else {
            totalHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_comment_section_height);
        }
        if (isMapUnavailable() || isCasaAccount()) {
            getMapVisibility().p(isMapUnavailable() ? View.GONE : View.VISIBLE);
        } else {
            totalHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_map_height);
        }

        if (isAddressEmpty() || isCasaAccount()) {
            getAddressVisibility().p(isAddressEmpty() ? View.GONE : View.VISIBLE);
        } else {
            totalHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_address_bar_height);
        }

        getAppBarHeight().p(totalHeight);
        return (int) totalHeight;
    }

    public final void refreshToolbarHeight() {
        getToolbarHeight().p(getAppContext().getResources().getDimension(R.dimen.transaction_details_base_toolbar_height));
    }

    /**
     * Header height is computed before the toolbar height is published.
     */
    public final void refreshLayout() {
        computeHeaderHeight();
        refreshToolbarHeight();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    /**
     * Lazy creation, the same pattern as every other holder getter below.
     */
    public androidx.lifecycle.s_2<String> getCommentLabel() {
        return commentLabel == null ? commentLabel = new androidx.lifecycle.s_2<>() : commentLabel;
    }

    public androidx.lifecycle.s_2<Integer> getCommentVisibility() {
        return commentVisibility == null ? commentVisibility = new androidx.lifecycle.s_2<>() : commentVisibility;
    }

    public androidx.lifecycle.s_2<String> getMerchantCode() {
        return merchantCode == null ? merchantCode = new androidx.lifecycle.s_2<>() : merchantCode;
    }

    @Override
    public void handleTitleIntent(Object context, Intent intent) {
        // Injection must happen before loadTransaction, which reads accountRepository. If an extra
        // is missing, its value is null and no transaction matches.
        super.handleTitleIntent(context, intent);
        ComponentHolder.component.inject(this);
        this.accountNumber = intent.getStringExtra("transaction.details.account.number");
        this.transactionId = intent.getStringExtra("transaction.details.transaction.id");
        loadTransaction(accountNumber, transactionId);
    }

    public androidx.lifecycle.s_2<Integer> getAddressVisibility() {
        return addressVisibility == null ? addressVisibility = new androidx.lifecycle.s_2<>() : addressVisibility;
    }

    public androidx.lifecycle.s_2<Float> getAppBarHeight() {
        return appBarHeight == null ? appBarHeight = new androidx.lifecycle.s_2<>() : appBarHeight;
    }

    public androidx.lifecycle.s_2<Boolean> getEditingEnabled() {
        return editingEnabled == null ? editingEnabled = new androidx.lifecycle.s_2<>() : editingEnabled;
    }

    public androidx.lifecycle.s_2<Bitmap> getCategoryIcon() {
        return categoryIcon == null ? categoryIcon = new androidx.lifecycle.s_2<>() : categoryIcon;
    }

    public androidx.lifecycle.s_2<String> getSelectedCategory() {
        return selectedCategory == null ? selectedCategory = new androidx.lifecycle.s_2<>() : selectedCategory;
    }

    public androidx.lifecycle.s_2<String> getBranchName() {
        return branchName == null ? branchName = new androidx.lifecycle.s_2<>() : branchName;
    }

    public androidx.lifecycle.s_2<String> getCityName() {
        return cityName == null ? cityName = new androidx.lifecycle.s_2<>() : cityName;
    }

    public androidx.lifecycle.s_2<List<ListItem>> getRelatedTransactions() {
        return relatedTransactions == null ? relatedTransactions = new androidx.lifecycle.s_2<>() : relatedTransactions;
    }

    /**
     * Scans backwards so the most recent group header wins. Returns null when items holds no
     * TransactionGroupItem.
     */
    public final TransactionGroupItem findLastRelatedEntry() {

        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof TransactionGroupItem)
                return (TransactionGroupItem) items.get(i);
        }
        return null;
    }

    public androidx.lifecycle.s_2<Integer> getMapVisibility() {
        return mapVisibility == null ? mapVisibility = new androidx.lifecycle.s_2<>() : mapVisibility;
    }

    /**
     * Lists the beneficiary's other transactions, excluding this one. They are limited to the same
     * account unless this transaction's account nickname equals GlobalAccount.instanceId. Each day
     * gets a header row followed by one row per transaction.
     */
    public final void loadRelatedTransactions() {
        for (Transaction relatedTransaction : transaction.getBeneficiary().getTransactions()) {
            if (!relatedTransaction.getId().equals(transaction.getId()) && (this.transaction.getAccount().getNickname().equals(GlobalAccount.instanceId) ||
                    relatedTransaction.getAccount().getId().equals(this.transaction.getAccount().getId()))) {
                if (items.isEmpty()) {
                    items.add(new TransactionItem(getAppContext(), relatedTransaction.getDate(), relatedTransaction.getAmount()));
                    items.add(new PaymentPlanItem(getAppContext(), relatedTransaction));
                } else {
                    // Transactions of the same day are summed up under one header
                    TransactionGroupItem transactionItem = findLastRelatedEntry();
                    // Compared only with the last header, so grouping follows the beneficiary's
                    // list order. Amounts of -10 and -5 on the same day give one header of -15. A
                    // same-day entry separated by another day starts a new header.
                    if (DateUtil.isSameDay(relatedTransaction.getDate(), transactionItem.getDate()))
                        transactionItem.setAmount(transactionItem.getAmount() + relatedTransaction.getAmount());
                    else
                        items.add(new TransactionItem(getAppContext(), relatedTransaction.getDate(), relatedTransaction.getAmount()));
                    items.add(new PaymentPlanItem(getAppContext(), relatedTransaction));
                }
            }
        }
        getRelatedTransactions().m(items);
        getHasRelatedTransactions().m(!items.isEmpty());
    }

    public androidx.lifecycle.s_2<String> getMerchantName() {
        return merchantName == null ? merchantName = new androidx.lifecycle.s_2<>() : merchantName;
    }

    @Override
    public void onIntentReceived(Object context, Intent intent) {
        navigator.bind(context, this);
    }

    public androidx.lifecycle.s_2<String> getTransactionSummary() {
        return transactionSummary == null ? transactionSummary = new androidx.lifecycle.s_2<>() : transactionSummary;
    }

    /**
     * Builds the shareable summary. It reads the date and time holders, so it must run after
     * loadTransaction has set them.
     */
    public final String buildShareText() {
        StringBuilder title = new StringBuilder();
        title.append(getAppContext().getString(R.string.my_transaction_details)).
                append("\n");
        // The sign is dropped: -25.5 is shared as 25.5, and the text does not say credit or debit.
        title.append(getAppContext().getString(R.string.amount)).append(": ").
                append(NumberFormats.formatAmount(Math.abs(transaction.getAmount()))).
                append(" ").append(CurrencyFormatter.format(getAppContext(), transaction.getCurrency())).
                append("\n");
        title.append(getAppContext().getString(R.string.merchant)).append(": ").
                append(transaction.getBeneficiary().getName()).
                append("\n");
        title.append(getAppContext().getString(R.string.date)).append(": "). append(getDate().e());
        // CASA accounts share no time line.
        title.append(isCasaAccount() ? "" :  TextBuilder.create
                ("\n").append(getAppContext().getString(R.string.time)).append(": ").append(getTime().e()).toString());
        return title.toString();
    }

    public androidx.lifecycle.s_2<Boolean> getHasRelatedTransactions() {
        return hasRelatedTransactions == null ? hasRelatedTransactions = new androidx.lifecycle.s_2<>() : hasRelatedTransactions;
    }

    public androidx.lifecycle.s_2<Float> getToolbarHeight() {
        return toolbarHeight == null ? toolbarHeight = new androidx.lifecycle.s_2<>() : toolbarHeight;
    }

    public androidx.lifecycle.s_2<String> getCategoryName() {
        return categoryName == null ? categoryName = new androidx.lifecycle.s_2<>() : categoryName;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public androidx.lifecycle.s_2<String> getComment() {
        return comment == null ? comment = new androidx.lifecycle.s_2<>() : comment;
    }

    public androidx.lifecycle.s_2<String> getCurrency() {
        return currency == null ? currency = new androidx.lifecycle.s_2<>() : currency;
    }

    public androidx.lifecycle.s_2<String> getDate() {
        return date == null ? date = new androidx.lifecycle.s_2<>() : date;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public androidx.lifecycle.s_2<Integer> getExtraVisibility() {
        return extraVisibility == null ? extraVisibility = new androidx.lifecycle.s_2<>() : extraVisibility;
    }

    public androidx.lifecycle.s_2<String> getTime() {
        return time == null ? time = new androidx.lifecycle.s_2<>() : time;
    }

    public androidx.lifecycle.s_2<String> getAccountType() {
        return accountType == null ? accountType = new androidx.lifecycle.s_2<>() : accountType;
    }

    public androidx.lifecycle.s_2<Double> getAmount() {
        return amount == null ? amount = new androidx.lifecycle.s_2<>() : amount;
    }

    public androidx.lifecycle.s_2<Boolean> getIsCredit() {
        return isCredit == null ? isCredit = new androidx.lifecycle.s_2<>() : isCredit;
    }

    public androidx.lifecycle.s_2<String> getNotes() {
        return notes == null ? notes = new androidx.lifecycle.s_2<>() : notes;
    }

    public final boolean isCasaAccount() {
        return account instanceof CasaAccount;
    }

    public void updateCategory(final String category) {
        // The loading flag stays set until the request calls back.
        getLoadingData().m(true);
        UpdateTransactionRequest updateTransactionRequest = new UpdateTransactionRequest
                (this.transaction.getId(), "category", category, new ResponseListener() {
                    @Override
                    public void onSuccess(int flag, JSONObject jsonData) {
                        // The local note changes only after the server accepts the update, so a
                        // failed request leaves the shown category as it was.
                        transaction.setNote(category);
                        refreshCategory();
                        getLoadingData().m(false);
                    }

                    @Override
                    public void onError(Exception exception) {
                        // Loading is cleared before the error is posted.
                        getLoadingData().m(false);
                        getErrorData().m(exception);
                    }
                });
        updateTransactionRequest.execute();
    }

    /**
     * Publishes an empty string when the note maps to no category or fails n_2.h0.
     */
    public void refreshSelectedCategory() {
        CategoriesUtil.Category category = CategoriesUtil.getCategory(this.transaction.getNote());
        getSelectedCategory().p(category != null && n_2.h0(transaction.getNote()) ? CategoriesUtil.getCategory(this.transaction.getNote()).getName() : "");
    }

    public void updateNotes(final String notes) {
        getLoadingData().m(true);
        UpdateTransactionRequest updateTransactionRequest = new UpdateTransactionRequest
                (this.transaction.getId(), "notes", notes, new ResponseListener() {
                    @Override
                    public void onSuccess(int flag, JSONObject jsonData) {
                        // Notes are stored in the merchant field, which refreshComment reads.
                        // refreshComment then redoes the layout.
                        transaction.setMerchant(notes);
                        refreshComment();
                        getLoadingData().m(false);
                    }

                    @Override
                    public void onError(Exception exception) {
                        getLoadingData().m(false);
                        getErrorData().m(exception);
                    }
                });
        updateTransactionRequest.execute();
    }

    public void refreshNotes() {
        getNotes().p(transaction.getMerchant());
    }

    public final void loadTransaction(String accountNumber, String transactionId) {
        // If the account is not found or no id matches, transaction keeps its previous value and
        // nothing below is published. The first transaction with a matching id wins.
        account = accountRepository.findOwnAccount(accountNumber);
        if (account != null) {
            for (Transaction currentTransaction : account.getTransactions()) {
                if (currentTransaction.getId().equals(transactionId)) {
                    this.transaction = (TransactionImpl) currentTransaction;
                    break;
                }
            }
        }
        if (transaction != null) {
            getMerchantName().p(transaction.getBeneficiary().getName());
            getAmount().p(transaction.getAmount());
            // Zero counts as not credit.
            getIsCredit().p(transaction.getAmount() > 0D);
            getCurrency().p(CurrencyFormatter.format(getAppContext(), transaction.getCurrency()));
            // Day and year use the English locale and the month name uses the device locale. The
            // pattern " dd MMM yyyy" yields a leading space.
            String date = new SimpleDateFormat(" dd", Locale.ENGLISH).format(transaction.getDate())
                    .concat(new SimpleDateFormat(" MMM", Locale.getDefault()).format(transaction.getDate()))
                    .concat(new SimpleDateFormat(" yyyy", Locale.ENGLISH).format(transaction.getDate()));
            getDate().p(date);
            // The literal " UTC" is appended to whatever DateUtil.formatTime returns.
            String time = DateUtil.formatTime(transaction.getDate()) + " UTC";
            getTime().p(time);
            if (isCasaAccount()) {
                getAccountType().p(getAppContext().getString(R.string.current_account));
            } else {
                // For non-CASA accounts, only PREPAID maps to the debit label; every other type
                // shows the credit label.
                getAccountType().p(account.getAccountType() == BankAccount.Type.PREPAID ? getAppContext().getString(R.string.card_type_debit) :
                        getAppContext().getString(R.string.card_type_credit));
            }
            refreshCategory();
            refreshComment();
            refreshBankDetails();
            refreshMapVisibility();
            loadRelatedTransactions();
            // Must follow the date and time holders above, which buildShareText reads.
            getTransactionSummary().p(buildShareText());

            // Only CASA accounts set the editing flag here; for others it is left untouched.
            if(isCasaAccount())
                getEditingEnabled().p(false);

            // refreshComment already ran the layout, but bank details and map visibility were set
            // after it, so the header is recomputed with final values.
            refreshLayout();
        }
    }

    /**
     * Empty when there is no transaction or no address, or when code, branch name and city name
     * are all empty. A code of "0" counts as empty.
     */
    public final boolean isAddressEmpty() {
        boolean empty = true;
        if (transaction != null && transaction.getAddress() != null) {
            boolean branchCodeEmpty = transaction.getAddress().getCode().equals("0") || n_2.f0(transaction.getAddress().getCode());
            boolean branchNameEmpty = n_2.f0(transaction.getAddress().getBranch().getName());
            // This checks the city, despite the variable name.
            boolean merchantCodeEmpty = transaction.getAddress().getCity() == null ||
                    n_2.f0(transaction.getAddress().getCity().getName());
            empty = branchCodeEmpty && branchNameEmpty && merchantCodeEmpty;
        }
        return empty;
    }

    /**
     * Only POSITIVE_INFINITY marks a missing coordinate. Any other value, including 0,0, counts as
     * available.
     */
    public final boolean isMapUnavailable() {
        return this.transaction == null || transaction.getAddress() == null ||
                transaction.getAddress().getLatitude() == Double.POSITIVE_INFINITY ||
                transaction.getAddress().getLongitude() == Double.POSITIVE_INFINITY;
    }
}
