/*
 * Builds one pager page per card from a card layout, showing name, formatted number and expiry,
 * and switching state overlays and backgrounds by card status and by whether the card is a credit
 * card. Each page view is its own key object, which isViewFromObject and destroyItem rely on. The
 * profile manager is injected in the constructor because instantiateItem reads the account's full
 * name from it when a card has no card number. setCards swaps the list reference; since
 * getItemPosition marks every page as changed, a later data-set change notification redraws all
 * pages from the new list.
 */
package app.card;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.AppState;
import app.util2.CardFormatter;

import com.bridenix.R;
import com.bridenix.manager.BaseProfileManager;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.Card;
import lib.ibm.model.OwnCard;
import lib.ibm.model.OwnCreditCard;

import org.apache.commons.lang3.StringUtils;

import pager.BasePagerAdapter;

public class CardPagerAdapter extends BasePagerAdapter {

    public Context context;
    public List<OwnCard> cards;

    @Inject public BaseProfileManager sessionManager;

    public CardPagerAdapter(Context mContext, List<OwnCard> cards) {
        // Injection runs before any page can be built, so sessionManager is ready when
        // instantiateItem needs it.
        AppState.getComponent().injectCardPager(this);
        context = mContext;
        this.cards = cards;
    }

    @Override
    public int getCount() {
        return cards.size();
    }

    // Always report the page as changed so it gets rebuilt
    @Override
    public int getItemPosition(@NonNull Object object) {
        // -2 is the pager's POSITION_NONE value, so on a data change every page is destroyed and
        // re-instantiated instead of being kept.
        return -2;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ViewGroup viewGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.item_card_pager, container, false);
        final OwnCard card = cards.get(position);
        viewGroup.setTag(card.getId());
        // For ACTIVE, LOCKED or BLOCKED, INACTIVE and UNKNOWN exactly one of the active, locked,
        // inactive and apply layouts is visible; any other status leaves all four hidden.
        viewGroup.findViewById(R.id.layout_active_card).setVisibility(card.getStatus2() == Card.Status.ACTIVE ? View.VISIBLE : View.GONE);
        viewGroup.findViewById(R.id.layout_active_card).setBackgroundResource(card instanceof OwnCreditCard ? R.drawable.bg_credit_card : R.drawable.bg_card);


        TextView cardName = viewGroup.findViewById(R.id.text_card_name);
        // Uses the profile name when StringUtils.isBlank holds for the card number.
        cardName.setText(StringUtils.isBlank(card.getCardNumber()) ? sessionManager.account.getAccount().getFullName() : card.getCardNumber());

        TextView cardNumber = viewGroup.findViewById(R.id.text_card_number);
        cardNumber.setText(CardFormatter.formatCardNumber(card.getNumber()));

        TextView expiryDate = viewGroup.findViewById(R.id.text_card_expiry);
        expiryDate.setText(CardFormatter.formatExpiry(card));

        // INVISIBLE rather than GONE keeps the expiry area's space, so the card layout does not
        // shift when a card has no expiry.
        if (CardFormatter.formatExpiry(card).isEmpty()) {
            viewGroup.findViewById(R.id.layout_card_expiry).setVisibility(View.INVISIBLE);
        } else {
            viewGroup.findViewById(R.id.layout_card_expiry).setVisibility(View.VISIBLE);
        }


        viewGroup.findViewById(R.id.layout_locked_card).setVisibility(card.getStatus2() == Card.Status.LOCKED || card.getStatus2() == Card.Status.BLOCKED ? View.VISIBLE : View.GONE);
        viewGroup.findViewById(R.id.layout_locked_card).setBackgroundResource(card instanceof OwnCreditCard? R.drawable.bg_credit_card_overlay :  R.drawable.bg_card_overlay);

        viewGroup.findViewById(R.id.layout_inactive_card).setVisibility(card.getStatus2() == Card.Status.INACTIVE ? View.VISIBLE : View.GONE);
        viewGroup.findViewById(R.id.layout_inactive_card).setBackgroundResource(card instanceof OwnCreditCard ? R.drawable.bg_credit_card_overlay : R.drawable.bg_card_overlay);

        viewGroup.findViewById(R.id.layout_apply_card).setVisibility(card.getStatus2() == Card.Status.UNKNOWN ? View.VISIBLE : View.GONE);
        viewGroup.findViewById(R.id.layout_apply_card).setBackgroundResource(card instanceof OwnCreditCard ? R.drawable.bg_credit_card_overlay : R.drawable.bg_card_overlay);
        container.addView(viewGroup);

        return viewGroup;
    }


    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the inflated view itself, so identity comparison matches a page
        // to its key.
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public void setCards(List<OwnCard> cards) {
        this.cards = cards;
    }
}
