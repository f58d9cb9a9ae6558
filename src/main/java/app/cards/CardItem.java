/*
 * Wraps an OwnCard and its Customer for one page of the card carousel. It picks the title, card
 * image and status icon from the card's number and status2, and it shows the inherited label only
 * for active cards.
 */
package app.cards;

import ae.selmelor.digitalksa.R;

import banking.BalanceAccount;

import android.content.Context;

import lib.ibm.model.Card;
import lib.ibm.model.Customer;
import lib.ibm.model.OwnCard;

import org.apache.commons.lang3.StringUtils;

public class CardItem extends app.card.CardItem<OwnCard> {

    public CardItem(Context context, OwnCard card, Customer model) {
        super(context, card, model);
    }

    @Override
    public boolean hasLabel() {
        // The inherited label counts only while status2 is ACTIVE; any other status returns false.
        return super.hasLabel() && isActive();
    }

    public String getTitle() {
        // The customer's full name stands in when StringUtils.isEmpty holds for the card number.
        return StringUtils.isEmpty(card.getCardNumber())
            ? model.getFullName()
            : card.getCardNumber();
    }

    public int getCardImage() {
        // Two checks choose among four constants: whether status2 is ACTIVE, and whether the card
        // is also a BalanceAccount.
        if (card.getStatus2() == Card.Status.ACTIVE) {
            return card instanceof BalanceAccount
                ? 2131230962
                : 2131231465;
        } else {
            return card instanceof BalanceAccount
                ? 2131230963
                : 2131231466;
        }
    }

    public int getStatusIcon() {
        // LOCKED and BLOCKED share one icon; ACTIVE falls through to 0.
        if (card.getStatus2() == Card.Status.LOCKED ||
            card.getStatus2() == Card.Status.BLOCKED
        ) {
            return R.drawable.cardlock_45;
        } else if (card.getStatus2() == Card.Status.UNKNOWN) {
            return 2131230827;
        } else {
            // No status icon
            return 0;
        }
    }

    public boolean isActive() {
        return card.getStatus2() == Card.Status.ACTIVE;
    }
}
