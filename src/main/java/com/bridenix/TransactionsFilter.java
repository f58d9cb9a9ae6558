/*
 * Narrows a fixed set of transactions by date range, absolute amount range, type, note (read as
 * the category) and payment plan status. The constructor copies the input into five sorted sets,
 * one per comparator, so each filter becomes one head, tail or sub set lookup bounded by a
 * SearchElement probe. A filter method given a usable bound stores its kept and excluded sets as a
 * FilterResult in filtersByType under a key. getFilteredTransactions then combines the stored
 * filters: date and amount filters all apply, while filters of one type, plan or category kind
 * count as alternatives. combineExcluding removes one stored filter and reports what only it was
 * hiding.
 */
package com.bridenix;

import androidx.annotation.NonNull;
import app.core.AppState;

import java.util.Comparator;
import java.util.Currency;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.NavigableSet;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import lib.ibm.model.Address;
import lib.ibm.model.Beneficiary;
import lib.ibm.model.OwnAccount;
import lib.ibm.model.PaymentPlan;
import lib.ibm.model.Transaction;

/**
 * Filters and combines transactions by date, amount, category, type and payment plan.
 */
public class TransactionsFilter {

    /**
     * These keys name the date and amount filters in their maps, so a second call with the same
     * bound replaces the first.
     */
    public static final String FROM_DATE_KEY = "from_date";
    public static final String TO_DATE_KEY = "to_date";
    public static final String MORE_THAN_OR_EQUAL_KEY = "more_than_or_equal_to";
    public static final String LESS_THAN_OR_EQUAL_KEY = "less_than_or_equal_to";
    /**
     * Shared and mutable default for FilterResult.excluded; anything added to it would show up in
     * every result that uses it.
     */
    public static final NavigableSet<Transaction> emptyTransactions;
    /**
     * Each comparator delegates to its static compareBy method. dateComparator also orders every
     * set built by union, difference, intersection, combineExcluding and getFilteredTransactions,
     * so those results run latest first.
     */
    public final static Comparator<Transaction> dateComparator = (t1, t2) -> {
        return compareByDate(t1, t2);
    };
    public final static Comparator<Transaction> amountComparator = (t1, t2) -> {
        return compareByAmount(t1, t2);
    };
    public final static Comparator<Transaction> categoryComparator = (t1, t2) -> {
        return compareByCategory(t1, t2);
    };
    public final static Comparator<Transaction> typeComparator = (t1, t2) -> {
        return compareByType(t1, t2);
    };
    public final static Comparator<Transaction> paymentPlanComparator = (t1, t2) -> {
        return compareByPaymentPlan(t1, t2);
    };
    /**
     * Five sorted copies of the reference set, one per comparator, so each filter is a single
     * range lookup on the matching set. A transaction that the comparator finds equal to one
     * already present is left out of that set only.
     */
    public final TreeSet<Transaction> dateSet;
    public final TreeSet<Transaction> amountSet;
    public final TreeSet<Transaction> categorySet;
    public final TreeSet<Transaction> typeSet;
    public final TreeSet<Transaction> paymentPlanSet;
    public final Currency currency;
    /**
     * Active filters by kind, then by key: a bound key for dates and amounts, the type name, the
     * category text or the plan status. Readers treat a kind with no map as having no filters,
     * which is the state after clearFilters.
     */
    public Map<FilterType, Map<String, FilterResult>> filtersByType;

    static {
        emptyTransactions = new TreeSet<Transaction>();
    }

    /**
     * @param refSet must not be null
     * @param activeCurrency may be null, in which case {@link #getCurrency()} falls back to the app's default currency.
     */
    public TransactionsFilter(NavigableSet<Transaction> refSet, Currency activeCurrency) {
        if (refSet == null) {
            throw new IllegalArgumentException();
        }
        dateSet = new TreeSet<>(dateComparator);
        amountSet = new TreeSet<>(amountComparator);
        categorySet = new TreeSet<>(categoryComparator);
        typeSet = new TreeSet<>(typeComparator);
        paymentPlanSet = new TreeSet<>(paymentPlanComparator);
        for (Transaction t : refSet) {
            dateSet.add(t);
            amountSet.add(t);
            categorySet.add(t);
            typeSet.add(t);
            paymentPlanSet.add(t);
        }
        // All five kinds start with an empty map, so combineExcluding removes from the stored maps
        // until clearFilters empties filtersByType.
        filtersByType = new HashMap<>();
        filtersByType.put(FilterType.TYPE, new TreeMap<>());
        filtersByType.put(FilterType.DATE, new TreeMap<>());
        filtersByType.put(FilterType.AMOUNT, new TreeMap<>());
        filtersByType.put(FilterType.CATEGORY, new TreeMap<>());
        filtersByType.put(FilterType.PAYMENT_PLAN, new TreeMap<>());
        this.currency = activeCurrency;
    }

    /**
     * Shared empty set, used as the default set of excluded transactions.
     */
    public static NavigableSet getEmptyTransactions() {
        return emptyTransactions;
    }

    /**
     * Orders by date with the later one first: when t1 is earlier, returning 1 puts it after t2.
     * Date values compare to the millisecond, and only an exact tie falls back to t1.compareTo.
     */
    public static int compareByDate(Transaction t1, Transaction t2) {
        if (t1.getDate().compareTo(t2.getDate()) < 0) {
            return 1;
        } else if (t1.getDate().compareTo(t2.getDate()) > 0) {
            return -1;
        } else {
            return t1.compareTo(t2);
        }
    }

    /**
     * Orders by absolute amount, ascending, so -40 sorts after 25 because 40 > 25. Equal
     * magnitudes fall back to date order, later first, and then to t1.compareTo. The amount
     * filters and getMaxAmount rely on this order.
     */
    public static int compareByAmount(Transaction t1, Transaction t2) {
        if (Math.abs(t1.getAmount()) < Math.abs(t2.getAmount())) {
            return -1;
        } else if (Math.abs(t1.getAmount()) > Math.abs(t2.getAmount())) {
            return 1;
        } else {
            if (t1.getDate().compareTo(t2.getDate()) < 0) {
                return 1;
            } else if (t1.getDate().compareTo(t2.getDate()) > 0) {
                return -1;
            } else {
                return t1.compareTo(t2);
            }
        }
    }

    /**
     * Orders by note text through String.compareTo. A null note in t1 puts t1 first, and a null
     * note only in t2 puts t1 after. Equal notes fall back to date order, later first, so each
     * note's transactions form one run from latest to earliest, which filterByCategory cuts out
     * with two probes.
     */
    public static int compareByCategory(Transaction t1, Transaction t2) {
        if (t1.getNote() == null) {
            return -1;
        } else if (t2.getNote() == null) {
            return 1;
        } else if (t1.getNote().equals(t2.getNote())) {
            if (t1.getDate().compareTo(t2.getDate()) < 0) {
                return 1;
            } else if (t1.getDate().compareTo(t2.getDate()) > 0) {
                return -1;
            } else {
                return t1.compareTo(t2);
            }
        } else {
            return t1.getNote().compareTo(t2.getNote());
        }
    }

    /**
     * Same scheme as compareByCategory, applied to the type: equality is checked by identity,
     * order comes from compareTo, and a null type in t1 sorts first.
     */
    public static int compareByType(Transaction t1, Transaction t2) {
        if (t1.getType() == null) {
            return -1;
        } else if (t2.getType() == null) {
            return 1;
        } else if (t1.getType() == t2.getType()) {
            if (t1.getDate().compareTo(t2.getDate()) < 0) {
                return 1;
            } else if (t1.getDate().compareTo(t2.getDate()) > 0) {
                return -1;
            } else {
                return t1.compareTo(t2);
            }
        } else {
            return t1.getType().compareTo(t2.getType());
        }
    }

    /**
     * Same scheme, applied to the payment plan status. getPaymentPlan() is called without a null
     * check, so every compared transaction, probes included, needs a plan.
     */
    public static int compareByPaymentPlan(Transaction t1, Transaction t2) {
        if (t1.getPaymentPlan().getStatus() == null) {
            return -1;
        } else if (t2.getPaymentPlan().getStatus() == null) {
            return 1;
        } else if (t1.getPaymentPlan().getStatus() == t2.getPaymentPlan().getStatus()) {
            if (t1.getDate().compareTo(t2.getDate()) < 0) {
                return 1;
            } else if (t1.getDate().compareTo(t2.getDate()) > 0) {
                return -1;
            } else {
                return t1.compareTo(t2);
            }
        } else {
            return t1.getPaymentPlan().getStatus().compareTo(t2.getPaymentPlan().getStatus());
        }
    }

    /**
     * Removes the filter stored under key and returns what it excluded, minus everything any
     * remaining filter excludes, or an empty set while another type or category filter of the
     * same kind remains. That is the set that would reappear with this filter gone.
     * Returns null for a null or empty key, or for a key in none of the searched maps.
     */
    public NavigableSet<Transaction> combineExcluding(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }

        // After clearFilters, filtersOf may return a detached empty map, and a remove on it finds
        // nothing.
        Map<String, FilterResult> paymentPlanFilters = filtersOf(FilterType.PAYMENT_PLAN);
        Map<String, FilterResult> typeFilters = filtersOf(FilterType.TYPE);
        Map<String, FilterResult> dateFilters = filtersOf(FilterType.DATE);
        Map<String, FilterResult> categoryFilters = filtersOf(FilterType.CATEGORY);
        Map<String, FilterResult> amountFilters = filtersOf(FilterType.AMOUNT);
        // The maps are searched in the order type, date, category, amount, and the first one
        // holding key loses that entry. Payment plan filters are never removed here but still
        // subtract below. sameKindLeft is set only for type and category hits, because
        // getFilteredTransactions joins those kinds as alternatives: while another filter of the
        // kind remains, removing one brings nothing back.
        FilterResult filter = typeFilters.remove(key);
        boolean sameKindLeft = filter != null && !typeFilters.isEmpty();
        if (filter == null) {
            filter = dateFilters.remove(key);
        }
        if (filter == null) {
            filter = categoryFilters.remove(key);
            sameKindLeft = filter != null && !categoryFilters.isEmpty();
        }
        if (filter == null) {
            filter = amountFilters.remove(key);
        }
        if (filter == null) {
            return null;
        } else {
            NavigableSet<Transaction> results = new TreeSet<>(dateComparator);
            if (sameKindLeft) {
                return results;
            }
            // Example: the removed date filter excluded {A, B} and a remaining amount filter
            // excludes {B}; the loops leave {A}, which no remaining filter's excluded set holds.
            NavigableSet<Transaction> temp = new TreeSet<>(dateComparator);
            temp.addAll(filter.excluded);
            for (FilterResult fr : categoryFilters.values()) {
                temp = difference(temp, fr.excluded);
            }

            for (FilterResult fr : dateFilters.values()) {
                temp = difference(temp, fr.excluded);
            }

            for (FilterResult fr : typeFilters.values()) {
                temp = difference(temp, fr.excluded);
            }

            for (FilterResult fr : amountFilters.values()) {
                temp = difference(temp, fr.excluded);
            }

            for (FilterResult fr : paymentPlanFilters.values()) {
                temp = difference(temp, fr.excluded);
            }
            results.addAll(temp);
            return results;
        }
    }

    /**
     * Returns the stored map, or a new empty one that is not put back. Callers can read and remove
     * without null checks, but changes made to a missing kind are lost.
     */
    private Map<String, FilterResult> filtersOf(FilterType type) {
        Map<String, FilterResult> filters = filtersByType.get(type);
        return filters == null ? new TreeMap<String, FilterResult>() : filters;
    }

    /**
     * @param modifiableSet set to union with.
     * @param constantSet   constant set used.
     * @return a union of 2 sets, with a dateComparator applied.
     */
    public final NavigableSet<Transaction> union(Set<Transaction> modifiableSet, Set<Transaction> constantSet) {
        // Membership follows dateComparator, so two inputs it finds equal appear once.
        NavigableSet<Transaction> result = new TreeSet<Transaction>(dateComparator);
        result.addAll(modifiableSet);
        result.addAll(constantSet);
        return result;
    }

    /**
     * Keeps transactions whose absolute amount is at least amount and stores the result under
     * MORE_THAN_OR_EQUAL_KEY.
     */
    public FilterResult filterMinAmount(double amount) {
        if (dateSet == null) {
            throw new IllegalArgumentException();
        }
        // !(amount >= 0) rejects negatives and NaN alike. Those inputs, and an empty set, return
        // everything unfiltered and store nothing.
        if (!(amount >= 0) || dateSet.isEmpty()) {
            return new FilterResult(amountSet);
        }
        SearchElement toCompare = new SearchElement();
        toCompare.setAmount(amount);
        // The probe takes the latest date, so in amount order it sits before every transaction of
        // equal magnitude, and all of them land in the inclusive tail. Example: magnitudes 10, 25
        // and 40 with a bound of 25 keep 25 and 40 and exclude 10. Both results are views backed
        // by amountSet.
        toCompare.setIndex(dateSet.first().getSortOrder());
        toCompare.setId(dateSet.first().getId());
        toCompare.setDate(dateSet.first().getDate());
        NavigableSet<Transaction> correctSet = this.amountSet.tailSet(toCompare, true);
        NavigableSet<Transaction> difference = this.amountSet.headSet(toCompare, false);
        return addFilter(correctSet, difference, FilterType.AMOUNT, MORE_THAN_OR_EQUAL_KEY);
    }

    /**
     * Keeps transactions dated on or after date, comparing full Date instants rather than calendar
     * days, and stores them under FROM_DATE_KEY.
     */
    public FilterResult filterFromDate(Date date) {
        if (dateSet == null) {
            throw new IllegalArgumentException();
        }
        if (date == null || dateSet.isEmpty()) {
            return new FilterResult(dateSet, emptyTransactions);
        }
        SearchElement toCompare = new SearchElement();
        toCompare.setIndex(dateSet.last().getSortOrder());
        toCompare.setId(dateSet.last().getId());
        toCompare.setDate(date);
        // dateSet runs latest first, so the inclusive head holds dates at or after the probe and
        // the exclusive tail holds the earlier ones. Example: days 3, 2 and 1 with a bound of day
        // 2 keep 3 and 2 and exclude 1.
        NavigableSet<Transaction> correctSet = this.dateSet.headSet(toCompare, true);
        NavigableSet<Transaction> difference = this.dateSet.tailSet(toCompare, false);
        return addFilter(correctSet, difference, FilterType.DATE, FROM_DATE_KEY);
    }

    /**
     * Keeps transactions whose absolute amount is at most amount and stores them under
     * LESS_THAN_OR_EQUAL_KEY.
     */
    public FilterResult filterMaxAmount(double amount) {
        if (dateSet == null) {
            throw new IllegalArgumentException();
        }
        if (!(amount >= 0) || dateSet.isEmpty()) {
            return new FilterResult(amountSet);
        }
        //creating a mock transaction to find boundaries.
        SearchElement toCompare = new SearchElement();
        toCompare.setAmount(amount);
        // Here the probe takes the earliest date, so equal-magnitude transactions sort before it
        // and stay in the inclusive head; a bound of 25 over 10, 25 and 40 keeps 10 and 25.
        toCompare.setIndex(dateSet.last().getSortOrder());
        toCompare.setId(dateSet.last().getId());
        toCompare.setDate(dateSet.last().getDate());
        NavigableSet<Transaction> correctSet = this.amountSet.headSet(toCompare, true);
        NavigableSet<Transaction> difference = this.amountSet.tailSet(toCompare, false);
        return addFilter(correctSet, difference, FilterType.AMOUNT, LESS_THAN_OR_EQUAL_KEY);
    }

    /**
     * Keeps transactions dated on or before date and stores them under TO_DATE_KEY. Because
     * dateSet runs latest first, this is the inclusive tail from the probe.
     */
    public FilterResult filterToDate(Date date) {
        if (dateSet == null) {
            throw new IllegalArgumentException();
        }
        if (date == null || dateSet.isEmpty()) {
            return new FilterResult(dateSet);
        }
        SearchElement toCompare = new SearchElement();
        toCompare.setIndex(dateSet.first().getSortOrder());
        toCompare.setId(dateSet.first().getId());
        toCompare.setDate(date);
        NavigableSet<Transaction> correctSet = this.dateSet.tailSet(toCompare, true);
        NavigableSet<Transaction> difference = this.dateSet.headSet(toCompare, false);
        return addFilter(correctSet, difference, FilterType.DATE, TO_DATE_KEY);
    }

    /**
     * Keeps transactions whose note equals category and stores them under the category text
     * itself. A null category returns everything unfiltered. There is no empty check, so on an
     * empty set dateSet.last() throws NoSuchElementException.
     */
    public FilterResult filterByCategory(String category) {
        if (category == null) {
            return new FilterResult(dateSet);
        }
        // Two probes carrying the category, one with the latest date and one with the earliest,
        // bracket that category's run, since compareByCategory orders equal notes latest first.
        // Inclusive bounds keep the transactions at both ends.
        SearchElement toInclusive = new SearchElement();
        toInclusive.setCategory(category);
        toInclusive.setIndex(dateSet.last().getSortOrder());
        toInclusive.setId(dateSet.last().getId());
        toInclusive.setDate(dateSet.last().getDate());
        SearchElement fromInclusive = new SearchElement();
        fromInclusive.setCategory(category);
        fromInclusive.setIndex(dateSet.first().getSortOrder());
        fromInclusive.setId(dateSet.first().getId());
        fromInclusive.setDate(dateSet.first().getDate());
        NavigableSet<Transaction> subset = this.categorySet.subSet(fromInclusive, true, toInclusive, true);
        // The subset is a view of categorySet, while the excluded set is a fresh copy ordered by
        // date.
        NavigableSet<Transaction> subDifference = difference(this.categorySet, subset);
        return addFilter(subset, subDifference, FilterType.CATEGORY, category);
    }

    /**
     * Keeps transactions whose plan status equals that of plan, bracketed by two probes as in
     * filterByCategory. A null plan or an empty set returns everything unfiltered.
     */
    public FilterResult filterByPaymentPlan(PaymentPlan plan) {
        if (plan == null || dateSet.isEmpty()) {
            return new FilterResult(dateSet);
        }
        SearchElement toCompare = new SearchElement();
        toCompare.setPaymentPlan2(plan);
        toCompare.setIndex(dateSet.last().getSortOrder());
        toCompare.setId(dateSet.last().getId());
        toCompare.setDate(dateSet.last().getDate());
        SearchElement toCompareFrom = new SearchElement();
        toCompareFrom.setPaymentPlan2(plan);
        toCompareFrom.setIndex(dateSet.first().getSortOrder());
        toCompareFrom.setId(dateSet.first().getId());
        toCompareFrom.setDate(dateSet.first().getDate());
        NavigableSet<Transaction> subset = this.paymentPlanSet.subSet(toCompareFrom, true, toCompare, true);
        NavigableSet<Transaction> subDifference = difference(this.paymentPlanSet, subset);
        // Stored under the status name, so plans with the same status share one filter entry; a
        // null status, which the comparator sorts first, is stored under "null".
        return addFilter(subset, subDifference, FilterType.PAYMENT_PLAN, String.valueOf(plan.getStatus()));
    }

    /**
     * Keeps transactions of the given type, found the same way and stored under type.name().
     * Probes at the latest and earliest dates bound that type's run in typeSet.
     */
    public FilterResult filterByType(Transaction.Type type) {
        if (type == null || dateSet.isEmpty()) {
            return new FilterResult(dateSet);
        }
        SearchElement toCompare = new SearchElement();
        toCompare.setType(type);
        toCompare.setIndex(dateSet.last().getSortOrder());
        toCompare.setId(dateSet.last().getId());
        toCompare.setDate(dateSet.last().getDate());
        SearchElement toCompareFrom = new SearchElement();
        toCompareFrom.setType(type);
        toCompareFrom.setIndex(dateSet.first().getSortOrder());
        toCompareFrom.setId(dateSet.first().getId());
        toCompareFrom.setDate(dateSet.first().getDate());
        NavigableSet<Transaction> subset = this.typeSet.subSet(toCompareFrom, true, toCompare, true);
        NavigableSet<Transaction> subDifference = difference(this.typeSet, subset);
        return addFilter(subset, subDifference, FilterType.TYPE, type.name());
    }

    /**
     * Drops every kind's map, not just the entries; addFilter recreates a kind's map the next time
     * it is used.
     */
    public void clearFilters() {
        filtersByType.clear();
    }

    /**
     * Stores the pair under key within its kind and replaces any filter already there. Calling
     * filterFromDate twice keeps only the second bound, while a minimum and a maximum amount
     * coexist under their two keys. The same object is returned and stored.
     */
    @NonNull
    public final FilterResult addFilter(NavigableSet<Transaction> correct, NavigableSet<Transaction> difference, FilterType type, String key) {
        FilterResult filter = new FilterResult(correct, difference);
        Map<String, FilterResult> filters = filtersByType.get(type);
        if (filters == null) {
            filters = new TreeMap<>();
        }
        filters.put(key, filter);
        filtersByType.put(type, filters);
        return filter;
    }

    /**
     * @param modifiableSet is the modified set
     * @param constantSet   the constant set used.
     * @return a difference between 2 Sets, with a dateComparator applied.
     */
    public final NavigableSet<Transaction> difference(Set<Transaction> modifiableSet, Set<Transaction> constantSet) {
        // Removal goes by dateComparator equality, so an element of constantSet removes any entry
        // it compares equal to.
        NavigableSet<Transaction> result = new TreeSet<Transaction>(dateComparator);
        result.addAll(modifiableSet);
        for (Transaction t : constantSet) {
            result.remove(t);
        }
        return result;
    }

    /**
     * When no currency was given, the default currency in the app settings is looked up again on
     * every call.
     */
    public Currency getCurrency() {
        return currency == null ? AppState.getInstance().getSettings().getDefaultCurrency() : this.currency;
    }

    /**
     * Only payment plan, type and date filters are gathered; amount and category filters are not
     * included. The HashSet holds each FilterResult object once.
     */
    public Set<FilterResult> getAllFilterResults() {
        Set<FilterResult> allFilters = new HashSet<>();
        if (filtersByType.get(FilterType.PAYMENT_PLAN) != null) {
            allFilters.addAll(filtersByType.get(FilterType.PAYMENT_PLAN).values());
        }
        if (filtersByType.get(FilterType.TYPE) != null) {
            allFilters.addAll(filtersByType.get(FilterType.TYPE).values());
        }
        if (filtersByType.get(FilterType.DATE) != null) {
            allFilters.addAll(filtersByType.get(FilterType.DATE).values());
        }

        return allFilters;
    }

    /**
     * amountSet ends with the largest magnitude, which is rounded up: a last amount of -120.3
     * gives 121.0. An empty set gives 0.
     */
    public Double getMaxAmount() {
        Double amount = 0D;
        if (amountSet.size() > 0) {
            amount = Math.ceil(Math.abs(amountSet.last().getAmount()));
        }
        return amount;
    }

    /**
     * Starts from every transaction. Each date and amount filter then removes its excluded set.
     * Filters of one type, plan or category kind are alternatives: their included sets are joined,
     * and the result is cut down to that union. Example: with type filters for two types and a
     * from-date filter, the result holds transactions of either type dated on or after the bound.
     */
    public NavigableSet<Transaction> getFilteredTransactions() {
        NavigableSet<Transaction> correctTransactions;
        correctTransactions = new TreeSet<Transaction>(dateComparator);
        correctTransactions.addAll(dateSet);
        Map<String, FilterResult> dateFiltersLocal = filtersByType.get(FilterType.DATE);
        if (dateFiltersLocal == null) {
            dateFiltersLocal = new TreeMap<>();
        }
        for (FilterResult result : dateFiltersLocal.values()) {
            correctTransactions.retainAll(difference(correctTransactions, result.excluded));
        }

        Map<String, FilterResult> amountFiltersLocal = filtersByType.get(FilterType.AMOUNT);
        if (amountFiltersLocal == null) {
            amountFiltersLocal = new TreeMap<>();
        }
        for (FilterResult result : amountFiltersLocal.values()) {
            correctTransactions.retainAll(difference(correctTransactions, result.excluded));
        }

        NavigableSet<Transaction> singleFiltersMerged = new TreeSet<Transaction>(dateComparator);
        Map<String, FilterResult> typeFiltersLocal = filtersByType.get(FilterType.TYPE);
        if (typeFiltersLocal == null) {
            typeFiltersLocal = new TreeMap<>();
        }
        for (FilterResult result : typeFiltersLocal.values()) {
            singleFiltersMerged.addAll(union(singleFiltersMerged, result.included));
        }
        // A kind with no filters has to be skipped, because retaining an empty union would empty
        // the result.
        if (typeFiltersLocal.size() > 0) {
            correctTransactions.retainAll(singleFiltersMerged);
        }

        singleFiltersMerged.clear();
        Map<String, FilterResult> planFiltersLocal = filtersByType.get(FilterType.PAYMENT_PLAN);
        if (planFiltersLocal == null) {
            planFiltersLocal = new TreeMap<>();
        }
        for (FilterResult result : planFiltersLocal.values()) {
            singleFiltersMerged.addAll(union(singleFiltersMerged, result.included));
        }

        if (planFiltersLocal.size() > 0) {
            correctTransactions.retainAll(singleFiltersMerged);
        }

        singleFiltersMerged.clear();
        Map<String, FilterResult> categoryFiltersLocal = filtersByType.get(FilterType.CATEGORY);
        if (categoryFiltersLocal == null) {
            categoryFiltersLocal = new TreeMap<>();
        }
        for (FilterResult result : categoryFiltersLocal.values()) {
            singleFiltersMerged.addAll(union(singleFiltersMerged, result.included));
        }

        if (categoryFiltersLocal.size() > 0) {
            correctTransactions.retainAll(singleFiltersMerged);
        }
        return correctTransactions;
    }

    /**
     * @param modifiableSet is the modified set
     * @param constantSet   the constant set used.
     * @return intersection of 2 sets, with a dateComparator applied.
     */
    public final NavigableSet<Transaction> intersection(Set<Transaction> modifiableSet, Set<Transaction> constantSet) {
        NavigableSet<Transaction> result = new TreeSet<Transaction>(dateComparator);
        result.addAll(modifiableSet);
        result.retainAll(constantSet);
        return result;
    }

    public enum FilterType {
        TYPE, DATE, AMOUNT, CATEGORY, PAYMENT_PLAN
    }

    /**
     * Holds the transactions a filter keeps and the ones it excludes.
     */
    public class FilterResult {
        /**
         * included and excluded may be live views of one of the sorted sets or fresh copies,
         * depending on the filter method that built them.
         */
        public FilterType filterType;
        public Set<Transaction> included;
        public Set<Transaction> excluded;

        /**
         * excluded defaults to the shared emptyTransactions, which is how the unfiltered results
         * are built.
         */
        public FilterResult(NavigableSet<Transaction> included) {
            this (included, emptyTransactions);
        }

        public FilterResult(NavigableSet<Transaction> included, NavigableSet<Transaction> excluded) {
            this.included = included;
            this.excluded = excluded;
        }
    }

    /**
     * Placeholder transaction used as a search bound in the sorted sets.
     */
    public static class SearchElement implements Transaction {

        /**
         * Only the fields a comparator reads matter for a search: amount for the amount set,
         * category, type and paymentPlan for their own sets, and date for all of them.
         */
        public double amount = 0.00;
        public PaymentPlan paymentPlan;
        public Date date;
        public Type type;
        public String category;
        public String id;
        public int index;

        private SearchElement() {
        }

        public SearchElement setCategory(String category) {
            this.category = category;
            return this;
        }

        public SearchElement setType(Type type) {
            this.type = type;
            return this;
        }

        public SearchElement setAmount(double amount) {
            this.amount = amount;
            return this;
        }

        public SearchElement setDate(Date date) {
            this.date = date;
            return this;
        }

        /**
         * Always 0, so when a probe is the first argument and the dates match, the comparators
         * treat it as equal to the element; this is what lets inclusive bounds keep equal-date
         * transactions.
         */
        @Override
        public int compareTo(@NonNull Transaction another) {
            return 0;
        }

        @Override
        public Type getType() {
            return type;
        }

        @Override
        public String getId() {
            return id;
        }

        /**
         * Returns category, which is how compareByCategory reads the probe's category.
         */
        @Override
        public String getNote() {
            return category;
        }

        @Override
        public void setNote(String note) {

        }

        @Override
        public String getMerchant() {
            return null;
        }

        @Override
        public void setMerchant(String merchant) {

        }

        @Override
        public void setStatus(Status status) {

        }

        public SearchElement setId(String id) {
            this.id = id;
            return this;
        }

        @Override
        public String getDescription() {
            return null;
        }

        @Override
        public int getSortOrder() {
            return index;
        }

        public SearchElement setIndex(int index) {
            this.index = index;
            return this;
        }

        @Override
        public Date getDate() {
            return date;
        }

        @Override
        public double getAmount() {
            return this.amount;
        }

        @Override
        public Currency getCurrency() {
            return null;
        }

        /**
         * Separate from the overridden setPaymentPlan, which does nothing and leaves the plan
         * unset.
         */
        public SearchElement setPaymentPlan2(PaymentPlan plan) {
            this.paymentPlan = plan;
            return this;
        }

        @Override
        public PaymentPlan getPaymentPlan() {
            return this.paymentPlan;
        }

        @Override
        public void setPaymentPlan(PaymentPlan plan) {

        }

        @Override
        public double getFee() {
            return 0;
        }

        @Override
        public Address getAddress() {
            return null;
        }

        @Override
        public OwnAccount getAccount() {
            return null;
        }

        @Override
        public Beneficiary getBeneficiary() {
            return null;
        }

        @Override
        public Status getStatus() {
            return null;
        }

        @Override
        public String getCategory() {
            return null;
        }
    }
}
