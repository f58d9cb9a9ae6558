/*
 * Holds the filter state for a transaction list and turns it into display chips. The state is made
 * of income and expense toggles, an amount range, a date range and selected categories. Each group
 * has a has* check and a build* method, and every chip carries a key that clearFilter accepts to
 * reset only that group. Default means both toggles off, minAmount 0, maxAmount equal to
 * defaultMaxAmount, no dates and no categories. Call setDefaultMaxAmount before relying on reset
 * or isDefault.
 */
package com.bridenix.model;

import com.bridenix.ui.ChoiceViewModel;
import com.bridenix.ui.util.CategoriesUtil;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.ibm.model.Transaction;

import text.numeric.NumberFormats;

import strings.StringFormatter;

import app.cards.TextBuilder;

public class FilterParams implements Serializable {

    /**
     * These keys are placed in chips and matched with equals in clearFilter.
     */
    public static String CATEGORY_FILTER_KEY = "category.filter.grouping.key";
    public static String DATE_FILTER_KEY = "date.filter.grouping.key";
    public static String AMOUNT_FILTER_KEY = "amount.filter.grouping.key";

    public boolean incomesSelected, expensesSelected;
    /**
     * A maxAmount equal to defaultMaxAmount means no upper bound is applied; all three amounts are
     * compared with exact double equality.
     */
    public double minAmount, maxAmount, defaultMaxAmount;
    public Date sinceDate;
    public Date tillDate;
    public Currency currency;
    /**
     * The list starts empty. setCategories stores the caller's list object itself, so later add,
     * remove and clear change that same list.
     */
    public List<CategoriesUtil.Category> categories = new ArrayList<>();

    public void setExpensesSelected(boolean expensesSelected) {
        this.expensesSelected = expensesSelected;
    }

    public void setIncomesSelected(boolean incomesSelected) {
        this.incomesSelected = incomesSelected;
    }

    public void setMinAmount(double minAmount) {
        this.minAmount = minAmount;
    }

    public void setMaxAmount(double maxAmount) {
        this.maxAmount = maxAmount;
    }

    public void setSinceDate(Date sinceDate) {
        this.sinceDate = sinceDate;
    }

    public void setTillDate(Date tillDate) {
        this.tillDate = tillDate;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public Date getSinceDate() {
        return sinceDate;
    }

    public Date getTillDate() {
        return tillDate;
    }

    public boolean isIncomesSelected() {
        return incomesSelected;
    }

    public boolean isExpensesSelected() {
        return expensesSelected;
    }

    public void setDefaultMaxAmount(double defaultMaxAmount) {
        this.defaultMaxAmount = defaultMaxAmount;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public Currency getCurrency() {
        return currency;
    }

    public void setCategories(List<CategoriesUtil.Category> categories) {
        this.categories = categories;
    }

    public List<CategoriesUtil.Category> getCategories() {
        return categories;
    }

    /**
     * Duplicates are not checked here; removeCategory takes out only the first entry with a
     * matching id.
     */
    public boolean addCategory(CategoriesUtil.Category category) {
        return categories.add(category);
    }

    public void removeCategory(CategoriesUtil.Category category) {
        // Categories are matched by id, not by object identity, and an absent id is ignored.
        // indexOfCategory runs twice, each time scanning the list.
        if(indexOfCategory(category) != -1){
            categories.remove(indexOfCategory(category));
        }
    }

    public void reset(){
        incomesSelected = false;
        expensesSelected = false;
        minAmount = 0;
        // maxAmount returns to defaultMaxAmount rather than 0, so hasAmountFilter reads false
        // after a reset.
        maxAmount = defaultMaxAmount;
        sinceDate = null;
        tillDate = null;
        categories.clear();
    }

    public boolean isDefault(){
        // True only when both toggles are off, the amounts and dates are at their defaults, and
        // the category list is empty.
        return !(incomesSelected || expensesSelected || minAmount != 0 ||
                maxAmount != defaultMaxAmount || sinceDate != null ||
                tillDate != null) && categories.size() <= 0;
    }

    public boolean hasDateFilter(){
        return sinceDate != null || tillDate != null;
    }

    public ChoiceViewModel buildDateChip(){
        // Day digits always use the English locale, while the month name follows the device
        // locale; e.g. 5 March on an English device reads "05 Mar".
        DateFormat dayFormat = new SimpleDateFormat("dd", Locale.ENGLISH);
        DateFormat monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());
        String since = sinceDate == null ? "" : (dayFormat.format(sinceDate) + " " + monthFormat.format(sinceDate));
        String till = tillDate == null ? "" : (dayFormat.format(tillDate) + " " + monthFormat.format(tillDate));
        // With both dates set, the chip reads "since - till" and collapses to a single date when
        // both format the same, e.g. "05 Mar - 12 Mar" or just "05 Mar". That chip has type NONE,
        // one-sided chips use SINCE_DATE or TILL_DATE, and the method returns null when neither
        // date is set.
        if(!since.isEmpty() && !till.isEmpty())
            return new ChoiceViewModel(FilterType.NONE, TextBuilder.start(since).append( !since.equals(till) ? StringFormatter.concat(" - ", till) : "" ).toString(), DATE_FILTER_KEY);
        if(!since.isEmpty())
            return new ChoiceViewModel(FilterType.SINCE_DATE, since, DATE_FILTER_KEY);
        if(!till.isEmpty())
            return new ChoiceViewModel(FilterType.TILL_DATE, till, DATE_FILTER_KEY);
        return null;
    }

    public boolean hasAmountFilter(){
        return minAmount != 0 || maxAmount != defaultMaxAmount;
    }

    public ChoiceViewModel buildAmountChip(String currency){
        // Returns null when the range is at its defaults. When min equals max, the chip shows one
        // amount, e.g. 100 and 100 give the formatted 100 plus the currency. Otherwise it shows
        // "min currency - max currency".
        if(maxAmount == defaultMaxAmount && minAmount == 0)
            return null;
        else if (maxAmount == minAmount)
            return new ChoiceViewModel(FilterType.NONE, NumberFormats.formatAmount(maxAmount) + " " + currency, AMOUNT_FILTER_KEY);
        return new ChoiceViewModel(FilterType.NONE, NumberFormats.formatAmount(minAmount) + " " + currency + " - " + NumberFormats.formatAmount(maxAmount) + " " + currency, AMOUNT_FILTER_KEY);
    }

    public boolean hasCategoryFilter(){
        return categories.size() > 0;
    }

    public ChoiceViewModel buildCategoryChip(String subsString){
        // No categories gives null and one gives its name; with more, subsString is followed by
        // the count appended through TextBuilder.
        if(categories.size() == 0)
            return null;
        else if(categories.size() == 1)
            return new ChoiceViewModel(FilterType.NONE, categories.get(0).getName(), CATEGORY_FILTER_KEY);
        else
            return new ChoiceViewModel(FilterType.NONE,
                    TextBuilder.start(subsString).append(categories.size()).toString(),
                    CATEGORY_FILTER_KEY);
    }

    public int countActiveFilters(){
        int count = 0;
        // The income and expense toggles count as one filter together, so the result ranges from 0
        // to 4.
        if (expensesSelected || incomesSelected){
            count++;
        }
        if (hasAmountFilter()){
            count++;
        }
        if (hasDateFilter()){
            count++;
        }
        if (hasCategoryFilter()){
            count++;
        }
        return count;
    }

    /**
     * Only the toggle chips are built here; amount, date and category chips come from their own
     * build methods. The chip keys are the DEBIT and CREDIT type names that clearFilter matches.
     */
    public List<ChoiceViewModel> buildChips(){
        List<ChoiceViewModel> chips = new ArrayList<>();
        if(expensesSelected){
            chips.add(new ChoiceViewModel(FilterType.EXPENSES, "Expenses", Transaction.Type.DEBIT.name()));
        }
        if(incomesSelected){
            chips.add(new ChoiceViewModel(FilterType.INCOMES, "Incomes", Transaction.Type.CREDIT.name()));
        }
        return chips;
    }

    /**
     * An unrecognised key changes nothing. key must be non-null, because equals is called on it.
     */
    public void clearFilter(String key){
        if(key.equals(FilterParams.CATEGORY_FILTER_KEY)){
            categories.clear();
        }
        else if(key.equals(Transaction.Type.DEBIT.name())){
            expensesSelected = false;
        }
        else if(key.equals(Transaction.Type.CREDIT.name())){
            incomesSelected = false;
        }
        else if(key.equals(FilterParams.DATE_FILTER_KEY)){
            sinceDate = null;
            tillDate = null;
        }
        else if(key.equals(FilterParams.AMOUNT_FILTER_KEY)){
            maxAmount = defaultMaxAmount;
            minAmount = 0;
        }
    }

    public enum FilterType{
        EPP_NOT_APPLIED, EPP_APPLIED, EPP_ELIGIBLE, EXPENSES, INCOMES, SINCE_DATE, TILL_DATE, NONE
    }

    /**
     * Scans the list in order and compares ids with equals, returning -1 when none matches; every
     * stored category must have a non-null id.
     */
    public final int indexOfCategory(CategoriesUtil.Category category) {
        for (int i = 0; i < categories.size(); i++) {
            if (categories.get(i).getId().equals(category.getId()))
                return i;
        }
        return -1;
    }
}
