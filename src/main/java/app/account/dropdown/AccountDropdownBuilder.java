/*
 * Builds lists of ValueItem dropdown entries from the account collections held by an
 * AccountRegistry, labelling them with strings from the Context. buildDropdownMap calls each
 * builder and files its list under a fixed string key. The combined builders only concatenate the
 * outputs of the simpler ones, so each call walks the registry lists again and creates new items
 * rather than sharing them. Credit card items take their limit from getCreditLimit, which casts
 * the registry's account to FabDigitalCreditAccount. Labels mask numbers through
 * CardFormatter.maskLastFour, except mortgage labels, which show the full number.
 */
package app.account.dropdown;

import ae.selmelor.digitalksa.R;

import android.content.Context;

import com.bridenix.model.FabDigitalCreditAccount;

import app.banking.AccountRegistry;
import app.model5.ValueItem;
import app.util2.CardFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib.ibm.model.Card;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.OwnCard;

public class AccountDropdownBuilder {
    /**
     * Registry whose lists (ownAccounts, casaAccounts, casaArchive, casaPending, casaClosed) feed
     * the builders; they are read each time a builder runs, so the items reflect the registry at
     * that moment.
     */
    public final AccountRegistry dataSource;
    /**
     * Used only to resolve string resources for labels, so labels follow the context's current
     * locale.
     */
    public final Context context;

    public AccountDropdownBuilder(AccountRegistry dataSource, Context context) {
        this.dataSource = dataSource;
        this.context = context;
    }

    /**
     * Returns a new map with nine keys. Because the combined builders call the simpler ones, the
     * same lists are walked several times per call: buildCreditCardItems runs three times
     * (creditcard, account_credit and account_credit_loan keys), and so does
     * buildPersonalLoanItems (loan, mortgage_loan and account_credit_loan keys). Lists under
     * different keys therefore hold distinct ValueItem objects even when their content matches.
     */
    public HashMap<String, List<ValueItem>> buildDropdownMap() {
        HashMap<String, List<ValueItem>> map = new HashMap<>();
        map.put("creditcard_dropdown", buildCreditCardItems());
        map.put("primary_creditcard_dropdown", buildPrimaryCreditCardItems());
        map.put("account_credit_dropdown", buildAccountCreditItems());
        map.put("account_dropdown", buildAccountItems());
        map.put("loan_dropdown", buildPersonalLoanItems());
        map.put("mortgage_dropdown", buildMortgageItems());
        map.put("mortgage_loan_dropdown", buildMortgageAndLoanItems());
        map.put("personal_loan_dropdown", buildPersonalLoanAccountItems());
        map.put("account_credit_loan_dropdown", buildAccountCreditLoanItems());

        return map;
    }

    /**
     * Order is accounts and credit cards first, then personal loans, then mortgages. The loan
     * part builds the same content as buildMortgageAndLoanItems.
     */
    public List<ValueItem> buildAccountCreditLoanItems() {
        List<ValueItem> valueItems = new ArrayList<>();
        // Yields own accounts, then casaArchive accounts, then active credit cards, in that order.
        valueItems.addAll(buildAccountCreditItems());
        valueItems.addAll(buildPersonalLoanItems());
        valueItems.addAll(buildMortgageItems());
        return valueItems;
    }

    /**
     * Unlike buildPersonalLoanItems, this takes every casaPending account with no isActive check,
     * so an inactive loan appears under "personal_loan_dropdown" but not under "loan_dropdown".
     */
    public List<ValueItem> buildPersonalLoanAccountItems() {

        List<ValueItem> valueItems = new ArrayList<>();
        for (OwnAccount account : dataSource.casaPending) {
            ValueItem accountItem = new ValueItem();
            accountItem.listName = account.getName();
            accountItem.displayLabel = account.getNumber();
            // labelEn and labelAr receive the same string, built in whatever locale the context
            // currently uses rather than once per language.
            accountItem.labelEn = accountItem.labelAr = String.format("%s %s", context.getString(R.string.personal_loan), CardFormatter.maskLastFour(account.getNumber()));
            accountItem.code = account.getNumber();
            valueItems.add(accountItem);
        }
        return valueItems;
    }

    /**
     * Returns ten identical items with fixed text and code "123"; buildDropdownMap does not
     * include them.
     */
    public List<ValueItem> buildDummyItems() {
        List<ValueItem> valueItems = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            ValueItem valueItem = new ValueItem();
            valueItem.listName = "name";
            valueItem.labelAr = "123456789";
            valueItem.labelEn = "123456789";
            valueItem.code = "123";
            valueItems.add(valueItem);
        }
        return valueItems;
    }

    /**
     * Walks ownAccounts, keeps only FabDigitalCreditAccount entries, and emits one item for each
     * card whose status is ACTIVE. code and parentCode both hold the card id, listName the owning
     * account id, and displayLabel the account number. maxValue is the account's credit limit and
     * minValue the card's available credit. For example, an account with a limit of 10000 and a
     * card with 2500 available gives maxValue 10000 and minValue 2500.
     */
    public List<ValueItem> buildCreditCardItems() {
        List<ValueItem> items = new ArrayList<>();
        for (OwnAccount ownAccount : dataSource.ownAccounts) {
            if (!(ownAccount instanceof FabDigitalCreditAccount)) continue; // prepaid card accounts have no credit limit
            for (OwnCard card : ownAccount.getCards()) {
                // An item is created for every card but added only when the card is active, so
                // other cards leave no trace in the list.
                ValueItem item = new ValueItem();
                if (card.getStatus2() == Card.Status.ACTIVE) {
                    item.parentCode = card.getId();
                    item.listName = ownAccount.getId();
                    item.maxValue = getCreditLimit(ownAccount.getId());
                    item.labelEn = item.labelAr = String.format("%s %s", context.getString(R.string.cms_credit_card_tx), CardFormatter.maskLastFour(card.getNumber()));
                    item.code = card.getId();
                    item.displayLabel = ownAccount.getNumber();
                    // Available credit is read from the card, not the account, so two cards on one
                    // account share maxValue but can differ in minValue.
                    item.minValue = ((lib.ibm.model.def.BaseCreditCard) card).getAvailableCredit();
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Same walk as buildCreditCardItems, but it keeps only active cards for which isValid()
     * returns false. No minValue is set, and getCreditLimit runs twice per item, each time doing
     * its own registry lookup.
     */
    public List<ValueItem> buildPrimaryCreditCardItems() {
        List<ValueItem> primaryCreditCardValueItems = new ArrayList<>();
        for (OwnAccount ownAccount : dataSource.ownAccounts) {
            if (!(ownAccount instanceof FabDigitalCreditAccount)) continue; // prepaid card accounts have no credit limit
            for (OwnCard card : ownAccount.getCards()) {
                ValueItem item = new ValueItem();
                if (card.getStatus2() == Card.Status.ACTIVE && !(card.isValid())) {
                    item.parentCode = card.getId();
                    // listName carries the limit as Double text, so a limit of 10000 becomes
                    // "10000.0".
                    item.listName = getCreditLimit(ownAccount.getId()).toString();
                    item.maxValue = getCreditLimit(ownAccount.getId());
                    item.labelEn = item.labelAr = String.format("%s %s", context.getString(R.string.cms_credit_card_tx), CardFormatter.maskLastFour(card.getNumber()));
                    item.code = card.getId();
                    item.displayLabel = ownAccount.getNumber();
                    primaryCreditCardValueItems.add(item);
                }
            }
        }
        return primaryCreditCardValueItems;
    }

    /**
     * Own accounts from casaAccounts come first, then the casaArchive accounts.
     */
    public List<ValueItem> buildAccountItems() {
        List<ValueItem> valueItems = new ArrayList<>();
        valueItems.addAll(buildOwnAccountItems());
        valueItems.addAll(buildJointAccountItems());
        return valueItems;
    }

    /**
     * One item per casaArchive account with no status filter. The label is getAccountLabel
     * followed by the masked number, while code and displayLabel keep the full number.
     */
    public List<ValueItem> buildJointAccountItems() {
        List<ValueItem> valueItems = new ArrayList<>();
        for (OwnAccount account : dataSource.casaArchive) {
            ValueItem item = new ValueItem();
            item.listName = account.getName();
            item.displayLabel = account.getNumber();
            item.labelEn = item.labelAr = String.format("%s %s", getAccountLabel(account), CardFormatter.maskLastFour(account.getNumber()));
            item.code = account.getNumber();
            valueItems.add(item);
        }
        return valueItems;
    }

    /**
     * Same item shape as buildJointAccountItems, built from casaAccounts instead.
     */
    public List<ValueItem> buildOwnAccountItems() {
        List<ValueItem> valueItems = new ArrayList<>();
        for (OwnAccount account : dataSource.casaAccounts) {
            ValueItem scriptAccountItem = new ValueItem();
            scriptAccountItem.listName = account.getName();
            scriptAccountItem.displayLabel = account.getNumber();
            scriptAccountItem.labelEn = scriptAccountItem.labelAr = String.format("%s %s", getAccountLabel(account), CardFormatter.maskLastFour(account.getNumber()));
            scriptAccountItem.code = account.getNumber();
            valueItems.add(scriptAccountItem);
        }

        return valueItems;
    }

    /**
     * Only casaPending accounts whose isActive() is true are listed here;
     * buildPersonalLoanAccountItems lists them all.
     */
    public List<ValueItem> buildPersonalLoanItems() {

        List<ValueItem> valueItems = new ArrayList<>();
        for (OwnAccount account : dataSource.casaPending) {
            if (account.isActive()) {
                ValueItem accountItem = new ValueItem();
                accountItem.listName = account.getName();
                accountItem.displayLabel = account.getNumber();
                accountItem.labelEn = accountItem.labelAr = String.format("%s %s", context.getString(R.string.personal_loan), CardFormatter.maskLastFour(account.getNumber()));
                accountItem.code = account.getNumber();
                valueItems.add(accountItem);
            }
        }
        return valueItems;

    }

    /**
     * Personal loans come first, then mortgages.
     */
    public List<ValueItem> buildMortgageAndLoanItems() {
        List<ValueItem> valueItems = new ArrayList<>();
        valueItems.addAll(buildPersonalLoanItems());
        valueItems.addAll(buildMortgageItems());
        return valueItems;
    }

    /**
     * Lists every casaClosed account with no condition; the inner braces are a plain block. This
     * is the one label that appends the unmasked account number.
     */
    public List<ValueItem> buildMortgageItems() {

        List<ValueItem> valueItems = new ArrayList<>();
        for (OwnAccount account : dataSource.casaClosed) {
            {
                ValueItem accountItem = new ValueItem();
                accountItem.listName = account.getName();
                accountItem.displayLabel = account.getNumber();
                accountItem.labelEn = accountItem.labelAr = String.format("%s %s", context.getString(R.string.mortgage), account.getNumber());
                accountItem.code = account.getNumber();
                valueItems.add(accountItem);
            }
        }
        return valueItems;

    }

    /**
     * Account items first, then active credit cards.
     */
    public List<ValueItem> buildAccountCreditItems() {
        List<ValueItem> valueItems = new ArrayList<>();
        valueItems.addAll(buildAccountItems());
        valueItems.addAll(buildCreditCardItems());
        return valueItems;
    }

    /**
     * Callers pass the id of an account they have already checked is a FabDigitalCreditAccount, so
     * the lookup is expected to find that same account, which the cast then relies on.
     */
    public Double getCreditLimit(String id) {

        FabDigitalCreditAccount ownCreditAccount = (FabDigitalCreditAccount) dataSource.findOwnAccount(id);
        return ownCreditAccount.getCreditLimit();
    }

    /**
     * Picks the label in order. An accountName equal to "1079" (case-insensitive) gives the
     * ithmar_account string. Otherwise an ownerName equal to the localized saving_account string
     * gives letter_saving_account. Otherwise the owner name is returned as is. The null checks
     * come before equalsIgnoreCase so a missing name falls through instead of throwing. A null
     * owner name is returned unchanged, and String.format then prints it as "null".
     */
    public final String getAccountLabel(OwnAccount account) {
        if (account.getAccountName() != null && account.getAccountName().equalsIgnoreCase("1079")) {
            return context.getString(R.string.ithmar_account);
        } else if (account.getOwnerName() != null && account.getOwnerName().equalsIgnoreCase(context.getString(R.string.saving_account))) {
            return context.getString(R.string.letter_saving_account);
        } else {
            return account.getOwnerName();
        }
    }

}
