/*
 * Drives a card carousel screen: loadCards turns a list of OwnCard into the inherited cards and
 * cardItems lists, and showCardAt publishes the chosen card's details into LiveData fields that a
 * view observes. On load, extra inactive cards of each kind are dropped, a
 * FabDigitalStubCreditCard is added when no BalanceAccount is present, and the list is sorted with
 * CARD_ORDER. showCardAt stores selectedCard, which updateButtonVisibility and isCashbackEligible
 * then read, so those two only work after a card was shown. The click handlers launch the injected
 * use case runner, each with its own StatusCode.
 */
package app.cards;

import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.view.View;

import androidx.annotation.NonNull;

import banking.BalanceAccount;
import banking.DebitCard;

import ae.selmelor.digitalksa.R;

import app.banking.StatusCode;
import app.component.ComponentHolder;
import app.util2.CurrencyFormatter;
import text.numeric.NumberFormats;

import com.bridenix.model.FabDigitalStubCreditCard;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import lib.ibm.model.Card;
import lib.ibm.model.OwnCard;
import lib.ibm.model.OwnCreditCard;

import org.apache.commons.lang3.StringUtils;

/**
 * Specialises the base list model to OwnCard entries shown as CardItem views; cards, cardItems,
 * selectedCard, cardRepository, navigator and useCase are not declared here and come from the
 * superclass.
 */
public class CardListViewModel extends app.card.CardListViewModel<OwnCard, CardItem> {

    /**
     * These fields are public but filled lazily by the getters below, so reading one directly
     * before its getter has run yields null.
     */
    public MutableLiveData<String> title;
    public MutableLiveData<Integer> statusVisibility;
    public MutableLiveData<String> balanceLabel;
    public MutableLiveData<Double> balance;
    public MutableLiveData<String> cardNumber;
    public MutableLiveData<Integer> creditCardVisibility;
    public MutableLiveData<Integer> usagePercent;
    public MutableLiveData<Double> remainingLimit;
    public MutableLiveData<Double> creditLimit;
    public MutableLiveData<Integer> inactiveVisibility;
    public MutableLiveData<Integer> blockedVisibility;
    public MutableLiveData<Integer> unknownStatusVisibility;
    public MutableLiveData<Integer> lockedCreditVisibility;
    public MutableLiveData<Integer> nonCreditLockedVisibility;
    public MutableLiveData<Integer> creditNotLockedVisibility;
    public MutableLiveData<Integer> lockedCardHiddenVisibility;
    public MutableLiveData<Integer> lockedActionVisibility;
    public MutableLiveData<Integer> lockedVisibility;
    public MutableLiveData<Integer> lockedBannerVisibility;
    public MutableLiveData<Integer> activeVisibility;
    public MutableLiveData<Integer> unknownCreditVisibility;
    public MutableLiveData<Integer> activeCreditVisibility;
    public MutableLiveData<Integer> cashbackVisibility;
    public MutableLiveData<String> cashbackText;
    public MutableLiveData<String> expiryText;
    public MutableLiveData<Double> cashbackAmount;

    public CardListViewModel(@NonNull Application context) {
        super(context);
    }

    /**
     * Orders by status rank first (ACTIVE, then INACTIVE, then every other status), then puts
     * BalanceAccount cards before the rest; for example an active card that is not a
     * BalanceAccount still precedes an inactive BalanceAccount, because status is compared first.
     */
    public static final Comparator<OwnCard> CARD_ORDER = new Comparator<OwnCard>() {
        @Override
        public int compare(OwnCard o1, OwnCard o2) {
            // First order by status
            int s1 = statusRank(o1.getStatus2());
            int s2 = statusRank(o2.getStatus2());

            if (s1 < s2) {
                return -1;
            } else if (s2 < s1) {
                return +1;
            } else {
                // Secondly order by kind
                int k1 = creditRank(o1);
                int k2 = creditRank(o2);
                if (k1 < k2) {
                    return -1;
                } else if (k2 < k1) {
                    return +1;
                } else {
                    // Reached only when k1 equals k2, so this always returns 0 and such cards keep
                    // their relative order under the stable Collections.sort.
                    return (k1 - k2);
                }
            }
        }

        // Null and every status other than ACTIVE and INACTIVE, such as LOCKED or BLOCKED, share
        // rank 2.
        public final int statusRank(Card.Status status) {
            if (status == Card.Status.ACTIVE) {
                return 0;
            } else if (status == Card.Status.INACTIVE) {
                return 1;
            } else {
                return 2;
            }
        }

        // Ranks by type alone, not by status: any BalanceAccount gets 0, everything else 1.
        public final int creditRank(OwnCard card) {
            return (card instanceof BalanceAccount ? 0 : 1);
        }
    };

    @Override
    public void loadCards(List<OwnCard> cards) {

        // An empty list skips the dedupe and the sort and shows only a stub card; a null list
        // throws here.
        if (cards.size() == 0) {
            this.cards.add(new FabDigitalStubCreditCard());
        } else {
            // Appends to the inherited list without clearing it, so the dedupe, the stub check and
            // the sort also see any cards already held.
            this.cards.addAll(cards);
            removeDuplicateInactiveCards();
            // If there is no credit card, show a "stub" credit card
            if (containsNoCreditCard(this.cards)) {
                this.cards.add(new FabDigitalStubCreditCard());
            }
            Collections.sort(this.cards, CARD_ORDER);
        }
        // One CardItem per card in final sorted order, so a position in cardItems matches the same
        // position passed to showCardAt.
        for (OwnCard card : this.cards) {
            cardItems.add(new CardItem(this.getAppContext(), card, cardRepository));
        }
    }

    @Override
    public void showCardAt(int position) {
        // position indexes the sorted cards list built by loadCards; an out-of-range value throws
        // from get. Every value below is posted, so observers receive it later on the main thread
        // rather than within this call.
        selectedCard = cards.get(position);
        // Title preference: the linked account's nickname, else the credit card label for an
        // OwnCreditCard, else the prepaid card label.
        getTitle().postValue(selectedCard.getLinkedAccount() != null ? selectedCard.getLinkedAccount().getNickname() : (selectedCard instanceof OwnCreditCard ? getAppContext().getString(R.string.credit_card) : getAppContext().getString(R.string.pre_paid_card)));
        // INACTIVE and UNKNOWN cards hide the status row; ACTIVE, LOCKED and BLOCKED show it.
        getStatusVisibility().postValue((selectedCard.getStatus2() == Card.Status.ACTIVE || selectedCard.getStatus2() == Card.Status.LOCKED || selectedCard.getStatus2() == Card.Status.BLOCKED) ? View.VISIBLE : View.GONE);
        getBalanceLabel().postValue(selectedCard instanceof OwnCreditCard ? getAppContext().getString(R.string.available_limit) : getAppContext().getString(R.string.total_balance));
        getBalance().postValue(selectedCard.getBalance());
        // Posts the card's currency as formatted by CurrencyFormatter.
        getCardNumber().postValue(CurrencyFormatter.format(getAppContext(), selectedCard.getCurrency()));
        getCreditCardVisibility().postValue((selectedCard instanceof OwnCreditCard) && (selectedCard.getStatus2() == Card.Status.ACTIVE || selectedCard.getStatus2() == Card.Status.LOCKED || selectedCard.getStatus2() == Card.Status.BLOCKED) ? View.VISIBLE : View.GONE);
        // Balance as a percentage of the limit, truncated toward zero by the int cast: balance 250
        // with limit 1000 gives 25. A zero limit makes the double division yield infinity or NaN,
        // which the cast turns into Integer.MAX_VALUE or 0. Cards that are not a BalanceAccount
        // get 0.
        getUsagePercent().postValue((int) (selectedCard instanceof BalanceAccount ? selectedCard.getBalance() * 100 / ((BalanceAccount) selectedCard).getLimit() : 0));
        // With the same numbers the remaining limit is 1000 - 250 = 750; it becomes negative when
        // the balance exceeds the limit.
        getRemainingLimit().postValue(selectedCard instanceof BalanceAccount ? ((BalanceAccount) selectedCard).getLimit() - selectedCard.getBalance() : 0);
        getCreditLimit().postValue(selectedCard instanceof BalanceAccount ? ((BalanceAccount) selectedCard).getLimit() : 0);

        // Runs after selectedCard is set, since every visibility it posts is derived from that
        // card.
        updateButtonVisibility();
        // The header names the card number, or the customer's full name when the number is null or
        // empty, followed by the formatted cashback amount.
        getCashbackText().postValue(
                getAppContext().getString(
                        R.string.cashback_earnings_header,
                        (StringUtils.isEmpty(selectedCard.getCardNumber()) ? cardRepository.getFullName() : selectedCard.getCardNumber()),
                        NumberFormats.formatAmount(selectedCard.getCashback().getAmount())
                )
        );
        // BalanceAccount cards use their expiry date, read through an OwnCreditCard cast; other
        // cards fall back to the current date.
        Date expiryDate = selectedCard instanceof BalanceAccount ? (((OwnCreditCard) selectedCard).getExpiryDate()) : new Date();
        // Builds an HTML fragment: the two-digit day in bold, a line break, then the abbreviated
        // month name in small type, both upper-cased and formatted in the device's default locale.
        getExpiryText().postValue(
                TextBuilder.append("<b>").
                        append(new SimpleDateFormat("dd", Locale.getDefault()).format(expiryDate).toUpperCase()).
                        append("</b><br>" + "<small>").
                        append(new SimpleDateFormat("MMM", Locale.getDefault()).format(expiryDate).toUpperCase()).
                        append("</small>").
                        toString()
        );
        // Zero for cards that are not a BalanceAccount.
        getCashbackAmount().postValue(selectedCard instanceof BalanceAccount ? ((OwnCreditCard) selectedCard).getCashbackAmount() : 0);

    }

    /**
     * Each getter creates its LiveData on first call and returns that same instance afterwards, so
     * the observing view and showCardAt share one object per field.
     */
    public MutableLiveData<String> getTitle() {
        if (title == null)
            title = new MutableLiveData<>();
        return title;
    }

    public MutableLiveData<Integer> getStatusVisibility() {
        if (statusVisibility == null)
            statusVisibility = new MutableLiveData<>();
        return statusVisibility;
    }

    public MutableLiveData<String> getBalanceLabel() {
        if (balanceLabel == null)
            balanceLabel = new MutableLiveData<>();
        return balanceLabel;
    }

    public MutableLiveData<Double> getBalance() {
        if (balance == null)
            balance = new MutableLiveData<>();
        return balance;
    }

    public MutableLiveData<String> getCardNumber() {
        if (cardNumber == null)
            cardNumber = new MutableLiveData<>();
        return cardNumber;
    }

    public MutableLiveData<Integer> getCreditCardVisibility() {
        if (creditCardVisibility == null)
            creditCardVisibility = new MutableLiveData<>();
        return creditCardVisibility;
    }

    public MutableLiveData<Integer> getUsagePercent() {
        if (usagePercent == null)
            usagePercent = new MutableLiveData<>();
        return usagePercent;
    }

    public MutableLiveData<Double> getRemainingLimit() {
        if (remainingLimit == null)
            remainingLimit = new MutableLiveData<>();
        return remainingLimit;
    }

    public MutableLiveData<Double> getCreditLimit() {
        if (creditLimit == null)
            creditLimit = new MutableLiveData<>();
        return creditLimit;
    }

    public MutableLiveData<Integer> getInactiveVisibility() {
        if (inactiveVisibility == null)
            inactiveVisibility = new MutableLiveData<>();
        return inactiveVisibility;
    }

    public MutableLiveData<Integer> getBlockedVisibility() {
        if (blockedVisibility == null)
            blockedVisibility = new MutableLiveData<>();
        return blockedVisibility;
    }

    public MutableLiveData<Integer> getUnknownStatusVisibility() {
        if (unknownStatusVisibility == null)
            unknownStatusVisibility = new MutableLiveData<>();
        return unknownStatusVisibility;
    }

    public MutableLiveData<Integer> getLockedCreditVisibility() {
        if (lockedCreditVisibility == null)
            lockedCreditVisibility = new MutableLiveData<>();
        return lockedCreditVisibility;
    }

    public MutableLiveData<Integer> getNonCreditLockedVisibility() {
        if (nonCreditLockedVisibility == null)
            nonCreditLockedVisibility = new MutableLiveData<>();
        return nonCreditLockedVisibility;
    }

    public MutableLiveData<Integer> getCreditNotLockedVisibility() {
        if (creditNotLockedVisibility == null)
            creditNotLockedVisibility = new MutableLiveData<>();
        return creditNotLockedVisibility;
    }

    public MutableLiveData<Integer> getLockedCardHiddenVisibility() {
        if (lockedCardHiddenVisibility == null)
            lockedCardHiddenVisibility = new MutableLiveData<>();
        return lockedCardHiddenVisibility;
    }

    public MutableLiveData<Integer> getLockedActionVisibility() {
        if (lockedActionVisibility == null)
            lockedActionVisibility = new MutableLiveData<>();
        return lockedActionVisibility;
    }

    public MutableLiveData<Integer> getLockedVisibility() {
        if (lockedVisibility == null)
            lockedVisibility = new MutableLiveData<>();
        return lockedVisibility;
    }

    public MutableLiveData<Integer> getLockedBannerVisibility() {
        if (lockedBannerVisibility == null)
            lockedBannerVisibility = new MutableLiveData<>();
        return lockedBannerVisibility;
    }

    public MutableLiveData<Integer> getActiveVisibility() {
        if (activeVisibility == null)
            activeVisibility = new MutableLiveData<>();
        return activeVisibility;
    }

    public MutableLiveData<Integer> getUnknownCreditVisibility() {
        if (unknownCreditVisibility == null)
            unknownCreditVisibility = new MutableLiveData<>();
        return unknownCreditVisibility;
    }

    public MutableLiveData<Integer> getActiveCreditVisibility() {
        if (activeCreditVisibility == null)
            activeCreditVisibility = new MutableLiveData<>();
        return activeCreditVisibility;
    }

    public MutableLiveData<Integer> getCashbackVisibility() {
        if (cashbackVisibility == null)
            cashbackVisibility = new MutableLiveData<>();
        return cashbackVisibility;
    }

    public MutableLiveData<String> getCashbackText() {
        if (cashbackText == null)
            cashbackText = new MutableLiveData<>();
        return cashbackText;
    }

    public MutableLiveData<String> getExpiryText() {
        if (expiryText == null)
            expiryText = new MutableLiveData<>();
        return expiryText;
    }

    public MutableLiveData<Double> getCashbackAmount() {
        if (cashbackAmount == null)
            cashbackAmount = new MutableLiveData<>();
        return cashbackAmount;
    }

    @Override
    public void onEnter() {
        // loadCards and showCardAt read cardRepository and the click handlers read useCase, so
        // this injection has to happen before any of them.
        ComponentHolder.component.inject(this);
    }

    /**
     * Returns true for an empty list; any BalanceAccount, whatever its status, counts as a credit
     * card here.
     */
    public final boolean containsNoCreditCard(List<OwnCard> cards) {
        for (OwnCard card : cards) {
            if (card instanceof BalanceAccount) {
                return false;
            }
        }
        return true;
    }

    /*
     * ===================
     * Command definitions
     * ===================
     */

    public void onAddCardClicked() {
        // Each command hands the injected use case runner its own StatusCode and returns at once;
        // nothing here checks the selected card first.
        useCase.launch(StatusCode.of(1004));
    }

    public void onTransactionsClicked() {
        useCase.launch(StatusCode.of(80));
    }

    public void onLimitClicked() {
        useCase.launch(StatusCode.of(81));
    }

    public void onFreezeClicked() {
        useCase.launch(StatusCode.of(1016));
    }

    public void onUnfreezeClicked() {
        useCase.launch(StatusCode.of(1017));
    }

    public void onSettingsClicked() {
        useCase.launch(StatusCode.of(26));
    }

    /**
     * Relies on selectedCard having been set by showCardAt; calling it earlier throws on the null
     * card.
     */
    public void updateButtonVisibility() {
        // Visible for every status except INACTIVE, the inverse of activeVisibility below.
        getInactiveVisibility().postValue(selectedCard.getStatus2() == Card.Status.INACTIVE ? View.GONE : View.VISIBLE);
        getBlockedVisibility().postValue(selectedCard.getStatus2() == Card.Status.BLOCKED ? View.VISIBLE : View.GONE);
        // Hidden for BLOCKED and UNKNOWN, visible otherwise.
        getUnknownStatusVisibility().postValue(selectedCard.getStatus2() == Card.Status.BLOCKED || selectedCard.getStatus2() == Card.Status.UNKNOWN ? View.GONE : View.VISIBLE);
        // Shown only for a DebitCard that is not LOCKED.
        getLockedCreditVisibility().postValue(selectedCard.getStatus2() == Card.Status.LOCKED || !(selectedCard instanceof DebitCard) ? View.GONE : View.VISIBLE);
        // This line and the next share one condition: shown only for a BalanceAccount that is not
        // LOCKED.
        getNonCreditLockedVisibility().postValue(selectedCard.getStatus2() == Card.Status.LOCKED || !(selectedCard instanceof BalanceAccount) ? View.GONE : View.VISIBLE);
        getCreditNotLockedVisibility().postValue(selectedCard.getStatus2() == Card.Status.LOCKED || !(selectedCard instanceof BalanceAccount) ? View.GONE : View.VISIBLE);
        // These two hide together for a LOCKED card, while the next two show together for it.
        getLockedCardHiddenVisibility().postValue(selectedCard.getStatus2() == Card.Status.LOCKED ? View.GONE : View.VISIBLE);
        getLockedActionVisibility().postValue(selectedCard.getStatus2() == Card.Status.LOCKED ? View.GONE : View.VISIBLE);
        getLockedVisibility().postValue(selectedCard.getStatus2() == Card.Status.LOCKED ? View.VISIBLE : View.GONE);
        getLockedBannerVisibility().postValue(selectedCard.getStatus2() == Card.Status.LOCKED ? View.VISIBLE : View.GONE);
        getActiveVisibility().postValue(selectedCard.getStatus2() == Card.Status.INACTIVE ? View.VISIBLE : View.GONE);
        getUnknownCreditVisibility().postValue(selectedCard.getStatus2() == Card.Status.UNKNOWN && selectedCard instanceof BalanceAccount ? View.VISIBLE : View.GONE);
        // LOCKED counts as active here, unlike in isCashbackEligible.
        getActiveCreditVisibility().postValue((selectedCard.getStatus2() == Card.Status.ACTIVE || selectedCard.getStatus2() == Card.Status.LOCKED) && selectedCard instanceof BalanceAccount ? View.VISIBLE : View.GONE);
        getCashbackVisibility().postValue(isCashbackEligible() ? View.VISIBLE : View.GONE);
    }

    /**
     * Keeps at most one INACTIVE DebitCard and one INACTIVE BalanceAccount; active cards and other
     * kinds are untouched, and a card that is both types is handled by the DebitCard branch only.
     */
    public final void removeDuplicateInactiveCards() {
        boolean existsInactivePrepaidCard = false;
        boolean existsInactiveCreditCard = false;

        // Walks backwards so removing index i does not shift indices still to visit; the first
        // match met from the end survives, so for inactive DebitCards at indices 1 and 3, index 3
        // stays and index 1 is removed.
        for (int i = cards.size() - 1; i >= 0; --i) {
            if (cards.get(i).getStatus2() == Card.Status.INACTIVE && cards.get(i) instanceof DebitCard) {
                if (existsInactivePrepaidCard)
                    cards.remove(i);
                existsInactivePrepaidCard = true;
            } else if (cards.get(i).getStatus2() == Card.Status.INACTIVE && cards.get(i) instanceof BalanceAccount) {
                if (existsInactiveCreditCard)
                    cards.remove(i);
                existsInactiveCreditCard = true;
            }
        }
    }

    /**
     * True only for an ACTIVE BalanceAccount whose cashback amount is not positive infinity;
     * LOCKED and every other status give false.
     */
    public final boolean isCashbackEligible() {
        if (selectedCard instanceof BalanceAccount) {
            double selectedCashbackAmount = ((OwnCreditCard) selectedCard).getCashbackAmount();
            return selectedCard.getStatus2() == Card.Status.ACTIVE && selectedCashbackAmount != Double.POSITIVE_INFINITY;
        }
        return false;
    }
}
