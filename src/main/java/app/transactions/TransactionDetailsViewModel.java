/*
 * Shows one account transaction on a detail screen. handleTitleIntent reads the account number and
 * transaction id from the intent, and loadTransaction looks both up in the injected
 * AccountRegistry. The refresh methods then copy the transaction's fields into lazily created
 * LiveData for the view. The transaction's merchant field carries the user's comment and its note
 * field carries the category; updateNotes and updateCategory send changes to the server and write
 * them back locally only on success. Header height depends on which optional sections (comment,
 * map, address) have content, so refreshLayout runs again after they change.
 */
package app.transactions;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import app.accounts.PaymentPlanItem;
import app.accounts.TransactionItem;
import ae.selmelor.digitalksa.R;
import app.banking.AccountRegistry;
import app.cards.TextBuilder;
import app.component.ComponentHolder;
import app.items.ListItem;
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

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

public class TransactionDetailsViewModel extends BaseViewModel {

    /**
     * Each LiveData field stays null until its getter first runs and creates it, so observers and
     * writers should go through the getters rather than the fields.
     */
    public androidx.lifecycle.MutableLiveData<String> merchantName;
    public androidx.lifecycle.MutableLiveData<Double> amount;
    public androidx.lifecycle.MutableLiveData<Boolean> isCredit;
    public androidx.lifecycle.MutableLiveData<String> currency;
    public androidx.lifecycle.MutableLiveData<String> date;
    public androidx.lifecycle.MutableLiveData<String> time;
    /**
     * Receives the transaction's merchant text, which this screen uses as the user's comment.
     */
    public androidx.lifecycle.MutableLiveData<String> comment;
    public String transactionId;
    public String accountNumber;
    public androidx.lifecycle.MutableLiveData<String> accountType;
    /**
     * Set by loadTransaction. refreshCategory, refreshComment and refreshBankDetails read it
     * without a null check, so they expect a loaded transaction; the update callbacks change this
     * same object so later reads see saved values.
     */
    public TransactionImpl transaction;
    public androidx.lifecycle.MutableLiveData<String> commentLabel;
    public androidx.lifecycle.MutableLiveData<Integer> commentVisibility;
    public androidx.lifecycle.MutableLiveData<Integer> mapVisibility;
    public androidx.lifecycle.MutableLiveData<Integer> addressVisibility;
    public androidx.lifecycle.MutableLiveData<String> branchName;
    public androidx.lifecycle.MutableLiveData<String> cityName;
    public androidx.lifecycle.MutableLiveData<String> merchantCode;
    public androidx.lifecycle.MutableLiveData<Float> toolbarHeight;
    public androidx.lifecycle.MutableLiveData<Float> appBarHeight;
    public androidx.lifecycle.MutableLiveData<Integer> extraVisibility;
    public androidx.lifecycle.MutableLiveData<Bitmap> categoryIcon;
    public androidx.lifecycle.MutableLiveData<String> categoryName;
    public androidx.lifecycle.MutableLiveData<String> selectedCategory;
    public androidx.lifecycle.MutableLiveData<Boolean> editingEnabled;
    public androidx.lifecycle.MutableLiveData<List<ListItem>> relatedTransactions;
    public androidx.lifecycle.MutableLiveData<Boolean> hasRelatedTransactions;
    /**
     * Found by number through accountRepository; its runtime type decides CASA handling, and
     * otherwise the debit or credit card label.
     */
    public OwnAccount account;
    /**
     * Flat list mixing day headers (TransactionItem) with one PaymentPlanItem row per related
     * transaction; it is published by reference through relatedTransactions.
     */
    public List<ListItem> items = new ArrayList<>();

    /**
     * Null until handleTitleIntent runs the component injection, and loadTransaction depends on
     * it.
     */
    @Inject
    public AccountRegistry accountRepository;
    public androidx.lifecycle.MutableLiveData<String> transactionSummary;
    /**
     * Receives the merchant text through refreshNotes.
     */
    public androidx.lifecycle.MutableLiveData<String> notes;



    public TransactionDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Shows or hides the address bar, then copies postal code, country name and city name into
     * merchantCode, branchName and cityName; a missing city leaves cityName at its earlier value.
     */
    public final void refreshBankDetails() {
        getAddressVisibility().setValue(isAddressEmpty() ? View.GONE : View.VISIBLE);

        // The address and its city are optional
        if (transaction.getAddress() == null) {
            return;
        }
        getMerchantCode().setValue(transaction.getAddress().getPostalCode());
        getBranchName().setValue(transaction.getAddress().getCountry().getName());
        if (transaction.getAddress().getCity() != null) {
            getCityName().setValue(transaction.getAddress().getCity().getName());
        }
    }

    /**
     * The category is kept in the transaction's note field. Icon and name are published only when
     * a category is found and the note passes StringUtils.isNotEmpty; otherwise earlier values are left unchanged.
     */
    public final void refreshCategory() {
        CategoriesUtil.Category category = CategoriesUtil.getCategory(this.transaction.getNote());
        if (category != null && StringUtils.isNotEmpty(transaction.getNote())) {
            // Uses postValue, so it can run from the update callback; the bitmap is looked up from
            // the note text itself rather than from the category object.
            getCategoryIcon().postValue(CategoriesUtil.getBitmap(transaction.getNote()));
            getCategoryName().postValue(category.getName());
        }
    }

    /**
     * The merchant text acts as the comment: when empty the label asks to add one and the section
     * is hidden, otherwise the label offers editing and the section shows. Because the header
     * height depends on this section, the layout is recomputed afterwards.
     */
    public final void refreshComment() {
        getCommentLabel().postValue(getAppContext().getString(StringUtils.isEmpty(transaction.getMerchant()) ? R.string.add_comment : R.string.edit_comment));
        getCommentVisibility().postValue(StringUtils.isEmpty(transaction.getMerchant()) ? View.GONE : View.VISIBLE);
        getComment().postValue(transaction.getMerchant());
        refreshLayout();
    }

    public final void refreshMapVisibility() {
        // Uses setValue, which LiveData allows only on the main thread.
        getMapVisibility().setValue(isMapUnavailable() ? View.GONE : View.VISIBLE);
    }

    /**
     * Starts from the base app-bar height and adds the height of each optional section (comment,
     * map, address) that has content, but adds none of them for a CASA account. Example: a card
     * transaction with a comment and coordinates but an empty address gives base + comment + map.
     * The float goes to appBarHeight and the value is returned as an int.
     */
    public int computeHeaderHeight() {
        float totalHeight = getAppContext().getResources().getDimension(R.dimen.transaction_details_base_appbar_height);
        if (StringUtils.isEmpty(this.transaction.getMerchant()) || isCasaAccount()) {
            getCommentVisibility().postValue(StringUtils.isEmpty(transaction.getMerchant()) ? View.GONE : View.VISIBLE);
        } else {
            totalHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_comment_section_height);
        }
        if (isMapUnavailable() || isCasaAccount()) {
            getMapVisibility().setValue(isMapUnavailable() ? View.GONE : View.VISIBLE);
        } else {
            totalHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_map_height);
        }

        if (isAddressEmpty() || isCasaAccount()) {
            getAddressVisibility().setValue(isAddressEmpty() ? View.GONE : View.VISIBLE);
        } else {
            totalHeight += getAppContext().getResources().getDimension(R.dimen.transaction_details_address_bar_height);
        }

        getAppBarHeight().setValue(totalHeight);
        // The cast drops any fractional part of the summed dimensions.
        return (int) totalHeight;
    }

    public final void refreshToolbarHeight() {
        // The toolbar height is a fixed dimension, independent of the transaction.
        getToolbarHeight().setValue(getAppContext().getResources().getDimension(R.dimen.transaction_details_base_toolbar_height));
    }

    /**
     * Both heights are recomputed together since section content may have changed.
     */
    public final void refreshLayout() {
        computeHeaderHeight();
        refreshToolbarHeight();
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public androidx.lifecycle.MutableLiveData<String> getCommentLabel() {
        return commentLabel == null ? commentLabel = new androidx.lifecycle.MutableLiveData<>() : commentLabel;
    }

    public androidx.lifecycle.MutableLiveData<Integer> getCommentVisibility() {
        return commentVisibility == null ? commentVisibility = new androidx.lifecycle.MutableLiveData<>() : commentVisibility;
    }

    public androidx.lifecycle.MutableLiveData<String> getMerchantCode() {
        return merchantCode == null ? merchantCode = new androidx.lifecycle.MutableLiveData<>() : merchantCode;
    }

    /**
     * Entry point for the screen: injection has to run before loadTransaction, which uses
     * accountRepository. A missing transaction id extra matches no transaction, because
     * equals(null) is false.
     */
    @Override
    public void handleTitleIntent(Object context, Intent intent) {
        super.handleTitleIntent(context, intent);
        ComponentHolder.component.inject(this);
        this.accountNumber = intent.getStringExtra("transaction.details.account.number");
        this.transactionId = intent.getStringExtra("transaction.details.transaction.id");
        loadTransaction(accountNumber, transactionId);
    }

    public androidx.lifecycle.MutableLiveData<Integer> getAddressVisibility() {
        return addressVisibility == null ? addressVisibility = new androidx.lifecycle.MutableLiveData<>() : addressVisibility;
    }

    public androidx.lifecycle.MutableLiveData<Float> getAppBarHeight() {
        return appBarHeight == null ? appBarHeight = new androidx.lifecycle.MutableLiveData<>() : appBarHeight;
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getEditingEnabled() {
        return editingEnabled == null ? editingEnabled = new androidx.lifecycle.MutableLiveData<>() : editingEnabled;
    }

    public androidx.lifecycle.MutableLiveData<Bitmap> getCategoryIcon() {
        return categoryIcon == null ? categoryIcon = new androidx.lifecycle.MutableLiveData<>() : categoryIcon;
    }

    public androidx.lifecycle.MutableLiveData<String> getSelectedCategory() {
        return selectedCategory == null ? selectedCategory = new androidx.lifecycle.MutableLiveData<>() : selectedCategory;
    }

    public androidx.lifecycle.MutableLiveData<String> getBranchName() {
        return branchName == null ? branchName = new androidx.lifecycle.MutableLiveData<>() : branchName;
    }

    public androidx.lifecycle.MutableLiveData<String> getCityName() {
        return cityName == null ? cityName = new androidx.lifecycle.MutableLiveData<>() : cityName;
    }

    public androidx.lifecycle.MutableLiveData<List<ListItem>> getRelatedTransactions() {
        return relatedTransactions == null ? relatedTransactions = new androidx.lifecycle.MutableLiveData<>() : relatedTransactions;
    }

    /**
     * Scans backwards so the most recent group header wins. Returns null when items holds no
     * app.accounts2.TransactionItem.
     */
    public final app.accounts2.TransactionItem findLastRelatedEntry() {

        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof app.accounts2.TransactionItem)
                return (app.accounts2.TransactionItem) items.get(i);
        }
        return null;
    }

    public androidx.lifecycle.MutableLiveData<Integer> getMapVisibility() {
        return mapVisibility == null ? mapVisibility = new androidx.lifecycle.MutableLiveData<>() : mapVisibility;
    }

    /**
     * Collects other transactions of the same beneficiary: the current one is skipped by id, and
     * the rest are kept when they share its account, or from any account when the current
     * account's nickname equals GlobalAccount.instanceId. Each kept transaction adds a
     * PaymentPlanItem row, preceded by a new day header only when its date differs from the last
     * header's. Example: -20 and -30 on one day, then -10 on the next, give header -50, two rows,
     * header -10, one row.
     */
    public final void loadRelatedTransactions() {
        for (Transaction relatedTransaction : transaction.getBeneficiary().getTransactions()) {
            if (!relatedTransaction.getId().equals(transaction.getId()) && (this.transaction.getAccount().getNickname().equals(GlobalAccount.instanceId) ||
                    relatedTransaction.getAccount().getId().equals(this.transaction.getAccount().getId()))) {
                // The first kept transaction opens a header since there is nothing earlier to
                // merge into.
                if (items.isEmpty()) {
                    items.add(new TransactionItem(getAppContext(), relatedTransaction.getDate(), relatedTransaction.getAmount()));
                    items.add(new PaymentPlanItem(getAppContext(), relatedTransaction));
                } else {
                    // Transactions of the same day are summed up under one header
                    app.accounts2.TransactionItem transactionItem = findLastRelatedEntry();
                    if (DateUtil.isSameDay(relatedTransaction.getDate(), transactionItem.getDate()))
                        transactionItem.setAmount(transactionItem.getAmount() + relatedTransaction.getAmount());
                    else
                        items.add(new TransactionItem(getAppContext(), relatedTransaction.getDate(), relatedTransaction.getAmount()));
                    items.add(new PaymentPlanItem(getAppContext(), relatedTransaction));
                }
            }
        }
        // Published with postValue; hasRelatedTransactions reflects whether items holds anything
        // at all.
        getRelatedTransactions().postValue(items);
        getHasRelatedTransactions().postValue(!items.isEmpty());
    }

    public androidx.lifecycle.MutableLiveData<String> getMerchantName() {
        return merchantName == null ? merchantName = new androidx.lifecycle.MutableLiveData<>() : merchantName;
    }

    @Override
    public void onIntentReceived(Object context, Intent intent) {
        // Binds this model to the navigator that the members injector supplies.
        navigator.bind(context, this);
    }

    public androidx.lifecycle.MutableLiveData<String> getTransactionSummary() {
        return transactionSummary == null ? transactionSummary = new androidx.lifecycle.MutableLiveData<>() : transactionSummary;
    }

    /**
     * Builds the plain-text summary stored in transactionSummary: the amount as an absolute value
     * with its formatted currency, the beneficiary name as merchant, and the date; a time line is
     * added only for non-CASA accounts. Date and time come from their LiveData, so they must be
     * set first.
     */
    public final String buildShareText() {
        StringBuilder title = new StringBuilder();
        title.append(getAppContext().getString(R.string.my_transaction_details)).
                append("\n");
        title.append(getAppContext().getString(R.string.amount)).append(": ").
                append(NumberFormats.formatAmount(Math.abs(transaction.getAmount()))).
                append(" ").append(CurrencyFormatter.format(getAppContext(), transaction.getCurrency())).
                append("\n");
        title.append(getAppContext().getString(R.string.merchant)).append(": ").
                append(transaction.getBeneficiary().getName()).
                append("\n");
        title.append(getAppContext().getString(R.string.date)).append(": "). append(getDate().getValue());
        title.append(isCasaAccount() ? "" :  TextBuilder.start
                ("\n").append(getAppContext().getString(R.string.time)).append(": ").append(getTime().getValue()).toString());
        return title.toString();
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getHasRelatedTransactions() {
        return hasRelatedTransactions == null ? hasRelatedTransactions = new androidx.lifecycle.MutableLiveData<>() : hasRelatedTransactions;
    }

    public androidx.lifecycle.MutableLiveData<Float> getToolbarHeight() {
        return toolbarHeight == null ? toolbarHeight = new androidx.lifecycle.MutableLiveData<>() : toolbarHeight;
    }

    public androidx.lifecycle.MutableLiveData<String> getCategoryName() {
        return categoryName == null ? categoryName = new androidx.lifecycle.MutableLiveData<>() : categoryName;
    }

    public Transaction getTransaction() {
        return transaction;
    }

    public androidx.lifecycle.MutableLiveData<String> getComment() {
        return comment == null ? comment = new androidx.lifecycle.MutableLiveData<>() : comment;
    }

    public androidx.lifecycle.MutableLiveData<String> getCurrency() {
        return currency == null ? currency = new androidx.lifecycle.MutableLiveData<>() : currency;
    }

    public androidx.lifecycle.MutableLiveData<String> getDate() {
        return date == null ? date = new androidx.lifecycle.MutableLiveData<>() : date;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public androidx.lifecycle.MutableLiveData<Integer> getExtraVisibility() {
        return extraVisibility == null ? extraVisibility = new androidx.lifecycle.MutableLiveData<>() : extraVisibility;
    }

    public androidx.lifecycle.MutableLiveData<String> getTime() {
        return time == null ? time = new androidx.lifecycle.MutableLiveData<>() : time;
    }

    public androidx.lifecycle.MutableLiveData<String> getAccountType() {
        return accountType == null ? accountType = new androidx.lifecycle.MutableLiveData<>() : accountType;
    }

    public androidx.lifecycle.MutableLiveData<Double> getAmount() {
        return amount == null ? amount = new androidx.lifecycle.MutableLiveData<>() : amount;
    }

    public androidx.lifecycle.MutableLiveData<Boolean> getIsCredit() {
        return isCredit == null ? isCredit = new androidx.lifecycle.MutableLiveData<>() : isCredit;
    }

    public androidx.lifecycle.MutableLiveData<String> getNotes() {
        return notes == null ? notes = new androidx.lifecycle.MutableLiveData<>() : notes;
    }

    /**
     * Decided by the account's runtime type; false while account is null.
     */
    public final boolean isCasaAccount() {
        return account instanceof CasaAccount;
    }

    /**
     * Sends the category to the server under the "category" field. On success the note field takes
     * the new value and the category LiveData is refreshed; on failure the local transaction is
     * left unchanged and the exception goes to errorData. The loading flag is raised before the
     * request and cleared in both callbacks.
     */
    public void updateCategory(final String category) {
        getLoadingData().postValue(true);
        UpdateTransactionRequest updateTransactionRequest = new UpdateTransactionRequest
                (this.transaction.getId(), "category", category, new ResponseListener() {
                    @Override
                    public void onSuccess(int flag, JSONObject jsonData) {
                        transaction.setNote(category);
                        refreshCategory();
                        getLoadingData().postValue(false);
                    }

                    @Override
                    public void onError(Exception exception) {
                        getLoadingData().postValue(false);
                        getErrorData().postValue(exception);
                    }
                });
        updateTransactionRequest.execute();
    }

    /**
     * Publishes an empty string when the note maps to no category or fails StringUtils.isNotEmpty.
     */
    public void refreshSelectedCategory() {
        CategoriesUtil.Category category = CategoriesUtil.getCategory(this.transaction.getNote());
        // The category is looked up a second time only to read its name.
        getSelectedCategory().setValue(category != null && StringUtils.isNotEmpty(transaction.getNote()) ? CategoriesUtil.getCategory(this.transaction.getNote()).getName() : "");
    }

    /**
     * Same flow as updateCategory, but with the "notes" field. The value is stored in the merchant
     * field, and refreshComment then updates the label, the visibility and the layout.
     */
    public void updateNotes(final String notes) {
        getLoadingData().postValue(true);
        UpdateTransactionRequest updateTransactionRequest = new UpdateTransactionRequest
                (this.transaction.getId(), "notes", notes, new ResponseListener() {
                    @Override
                    public void onSuccess(int flag, JSONObject jsonData) {
                        transaction.setMerchant(notes);
                        refreshComment();
                        getLoadingData().postValue(false);
                    }

                    @Override
                    public void onError(Exception exception) {
                        getLoadingData().postValue(false);
                        getErrorData().postValue(exception);
                    }
                });
        updateTransactionRequest.execute();
    }

    /**
     * Copies the merchant text, which serves as the comment, into notes with setValue.
     */
    public void refreshNotes() {
        getNotes().setValue(transaction.getMerchant());
    }

    /**
     * Finds the account, then the transaction with a matching id in that account's list, stopping
     * at the first match, which is cast to TransactionImpl. When no match is found the transaction
     * field keeps its earlier value, and if that is null nothing is published. Otherwise the
     * display LiveData is filled and the refresh steps run in order.
     */
    public final void loadTransaction(String accountNumber, String transactionId) {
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
            getMerchantName().setValue(transaction.getBeneficiary().getName());
            getAmount().setValue(transaction.getAmount());
            // Only positive amounts count as credit; zero and negatives do not.
            getIsCredit().setValue(transaction.getAmount() > 0D);
            getCurrency().setValue(CurrencyFormatter.format(getAppContext(), transaction.getCurrency()));
            // Day and year use English formatting while the month name follows the device locale;
            // each part begins with a space, so the result starts with one.
            String date = new SimpleDateFormat(" dd", Locale.ENGLISH).format(transaction.getDate())
                    .concat(new SimpleDateFormat(" MMM", Locale.getDefault()).format(transaction.getDate()))
                    .concat(new SimpleDateFormat(" yyyy", Locale.ENGLISH).format(transaction.getDate()));
            getDate().setValue(date);
            // A fixed " UTC" suffix is appended to DateUtil's time text.
            String time = DateUtil.formatTime(transaction.getDate()) + " UTC";
            getTime().setValue(time);
            if (isCasaAccount()) {
                getAccountType().setValue(getAppContext().getString(R.string.current_account));
            } else {
                // For non-CASA accounts, PREPAID shows the debit-card label and any other type
                // shows the credit-card label.
                getAccountType().setValue(account.getAccountType() == BankAccount.Type.PREPAID ? getAppContext().getString(R.string.card_type_debit) :
                        getAppContext().getString(R.string.card_type_credit));
            }
            refreshCategory();
            refreshComment();
            refreshBankDetails();
            refreshMapVisibility();
            loadRelatedTransactions();
            // Has to follow the date and time setters above, because buildShareText reads those
            // LiveData values.
            getTransactionSummary().setValue(buildShareText());

            // CASA transactions are made read-only; for other accounts editingEnabled is not set
            // here.
            if(isCasaAccount())
                getEditingEnabled().setValue(false);

            // Heights are recomputed last, once every section has its content.
            refreshLayout();
        }
    }

    /**
     * The address counts as empty only when the postal code is "0" or empty, the country name is
     * empty, and the city is missing or unnamed; a null transaction or address is empty too. A
     * named city alone therefore makes it non-empty.
     */
    public final boolean isAddressEmpty() {
        boolean empty = true;
        if (transaction != null && transaction.getAddress() != null) {
            boolean branchCodeEmpty = "0".equals(transaction.getAddress().getPostalCode()) || StringUtils.isEmpty(transaction.getAddress().getPostalCode());
            boolean branchNameEmpty = StringUtils.isEmpty(transaction.getAddress().getCountry().getName());
            boolean merchantCodeEmpty = transaction.getAddress().getCity() == null ||
                    StringUtils.isEmpty(transaction.getAddress().getCity().getName());
            empty = branchCodeEmpty && branchNameEmpty && merchantCodeEmpty;
        }
        return empty;
    }

    /**
     * Positive infinity in either coordinate means no location, as does a missing transaction or
     * address.
     */
    public final boolean isMapUnavailable() {
        return this.transaction == null || transaction.getAddress() == null ||
                transaction.getAddress().getLatitude() == Double.POSITIVE_INFINITY ||
                transaction.getAddress().getLongitude() == Double.POSITIVE_INFINITY;
    }
}
