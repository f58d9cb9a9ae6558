/*
 * Shows the user's cards as a horizontally paged carousel, with header totals, action buttons,
 * status panels and a cashback section, all driven by LiveData from CardListViewModel. initViews
 * finds the views that the other hooks use. setupObservers creates the adapter that onViewsReady
 * binds to, so it has to run before it, because a method reference on a null adapter throws at
 * once. Selecting a page tells the view model which card to show, and its LiveData then updates
 * the header and panels. Status changes come back as a LiveData event that animateStatusChange
 * plays on the tagged page view.
 */
package app.cards;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.config2.ViewUtils;
import app.util2.SpacingItemDecoration;

import com.bridenix.ui.CashbackProgramActivity;
import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.AnimationEndListener;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;
import com.bridenix.ui.main.TabFragment;
import com.bridenix.ui.main.TabbedActivity;
import com.google.android.material.appbar.AppBarLayout;

import colors.ColorUtils;

import lib.ibm.model.Card;
import lib.ibm.utils.ui.AmountTextView;

public class CardsFragment extends TabFragment<CardListViewModel> {

    public AppBarLayout appBar;
    // Header info
    public View cardTypeContainer;
    public TextView cardTypeLabel;
    public TextView totalBalanceLabel;
    public AmountTextView totalBalance;
    public ProgressBar progressBar;
    public View cardLimitView;
    public AmountTextView spentAmount;
    public AmountTextView totalAmount;
    public ViewPager2 cardsViewPager;
    // CARD ACTIONS
    public View cardActionsView;
    public View blockedCardLayout;
    public View actionsView;
    public View topUpButtonView;
    public View payButtonView;
    public View limitButtonView;
    public View cardLockButtonView;
    public View unlockButtonView;
    public View cardPinButtonView;
    public View reissueButtonView;
    // CARD STATUS
    public View activateCardLayout;
    public View applyCreditCardLayout;
    public View activeCreditCardLayout;

    public Button activateCardButton;
    public Button applyCreditCardButton;
    // CASHBACK
    public View minDueComponent;
    public TextView monthDayText;
    public AmountTextView minimumPaymentAmount;

    public Button payMinButton;
    public TextView earningsText;
    public Button learnMoreButton;
    public Button redeemButton;
    public Button serviceButton;


    public TextView cardTncText;

    public CardsAdapter cardsAdapter;

    /**
     * These static accessors give code that holds only the fragment reference access to its host,
     * pager, adapter and view model; the status animation listener below uses two of them.
     */
    public static TabbedActivity getHostActivity(CardsFragment fragment) {
        return fragment.host;
    }

    public static ViewPager2 getCardsViewPager(CardsFragment fragment) {
        return fragment.cardsViewPager;
    }

    public static CardsAdapter getCardsAdapter(CardsFragment fragment) {
        return fragment.cardsAdapter;
    }

    public static BaseViewModel getViewModel(CardsFragment fragment) {
        return fragment.viewModel;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_cards;
    }

    @Override
    @NonNull
    public CardListViewModel createViewModel() {
        // Scoping the provider to this fragment returns the same CardListViewModel across
        // configuration changes for as long as the fragment lives.
        return new ViewModelProvider(this).get(CardListViewModel.class);
    }

    @Override
    public void initViews(View view) {
        // Every field found here is read by a later hook, so each id must exist in fragment_cards.
        appBar = view.findViewById(R.id.app_bar);

        cardTypeContainer = view.findViewById(R.id.cnt_card_type);
        cardTypeLabel = view.findViewById(R.id.tv_card_type);
        cardsViewPager = view.findViewById(R.id.cards_viewpager);
        totalBalanceLabel = view.findViewById(R.id.lbl_total_balance);
        totalBalance = view.findViewById(R.id.tv_total_balance);
        progressBar = view.findViewById(R.id.progress);
        cardLimitView = view.findViewById(R.id.v_card_limit);
        spentAmount = view.findViewById(R.id.tv_spent);
        totalAmount = view.findViewById(R.id.tv_total);
        redeemButton = view.findViewById(R.id.btn_redeem);
        serviceButton = view.findViewById(R.id.btn_service);

        // CARD ACTIONS
        cardActionsView = view.findViewById(R.id.v_card_actions);
        blockedCardLayout = view.findViewById(R.id.layout_blocked_card);
        actionsView = view.findViewById(R.id.v_actions);
        topUpButtonView = view.findViewById(R.id.btn_top_up);
        payButtonView = view.findViewById(R.id.btn_pay);
        limitButtonView = view.findViewById(R.id.btn_limit);
        cardLockButtonView = view.findViewById(R.id.btn_card_lock);
        unlockButtonView = view.findViewById(R.id.btn_un_lock);
        cardPinButtonView = view.findViewById(R.id.btn_card_pin);
        reissueButtonView = view.findViewById(R.id.btn_reissue);

        // CARD STATUS
        activateCardLayout = view.findViewById(R.id.layout_activate_card);
        applyCreditCardLayout = view.findViewById(R.id.layout_apply_credit_card);
        activeCreditCardLayout = view.findViewById(R.id.layout_active_credit_card);
        activateCardButton = view.findViewById(R.id.btn_activate_card);
        applyCreditCardButton = view.findViewById(R.id.btn_apply_credit_card);

        // CASHBACK
        minDueComponent = view.findViewById(R.id.comp_card_min_due);
        monthDayText = (TextView) view.findViewById(R.id.tv_month_day);
        minimumPaymentAmount = view.findViewById(R.id.tv_minimum_payment);
        payMinButton = view.findViewById(R.id.btn_pay_min);
        earningsText = view.findViewById(R.id.tv_earnings);
        learnMoreButton = view.findViewById(R.id.btn_credit_learn_more);

        cardTncText = (TextView) view.findViewById(R.id.card_tnc);
    }


    @Override
    public void setupObservers() {
        // Viewpager & adapter
        cardsAdapter = new CardsAdapter(host);
        cardsViewPager.setAdapter(cardsAdapter);

        // With clipToPadding off, pages may draw into the pager's padding, which lets part of the
        // previous and next card show beside the current one.
        cardsViewPager.setClipToPadding(false);
        cardsViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
        cardsViewPager.setCurrentItem(0);
        // Keeping one page laid out on each side means the neighbours already exist when the
        // transformer moves them into view.
        cardsViewPager.setOffscreenPageLimit(1);

        // Visible layout of the next card
        float nextItemVisibleSpace = host
            .getResources()
            .getDimension(R.dimen.cards_viewpager_next_item_visible);
        float currentItemHorizontalMarginDp = host
            .getResources()
            .getDimension(R.dimen.cards_viewpager_current_item_horizontal_margin);

        // Sum to get full offset
        float offsetPx = nextItemVisibleSpace + currentItemHorizontalMarginDp;

        // Set transitions for previous and next card appearance
        cardsViewPager.setPageTransformer((view, position) ->
            transformPage(offsetPx, view, position));

        // Set space between pages
        cardsViewPager.addItemDecoration(new SpacingItemDecoration(
            (int) host.getResources().getDimension(R.dimen.cards_viewpager_current_item_horizontal_margin)
        ));

        // Only the part of card_tnc_link that matches the tnc string becomes clickable. The span
        // runs from the first occurrence of that string to its end.
        String tncLink = getString(R.string.card_tnc_link);
        SpannableString tncText = new SpannableString(tncLink);

        int index = tncLink.indexOf(getString(R.string.tnc));
        int endIndex = index + getString(R.string.tnc).length();
        tncText.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens tnc_pdf as a URI with ACTION_VIEW, so the system picks the app that
                // handles it.
                String urlString = getString(R.string.tnc_pdf);
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(urlString));
                startActivity(intent);
            }
        }, index, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        cardTncText.setText(tncText);
        // LinkMovementMethod is what delivers taps on a ClickableSpan; without it the span would
        // draw but not respond.
        cardTncText.setMovementMethod(LinkMovementMethod.getInstance());

    }


    @Override
    public void onViewsReady() {
        // Card data
        viewModel.getTitle().observe(getViewLifecycleOwner(), cardTypeLabel::setText);
        // Each emitted list replaces the adapter's contents through setCards, which rebinds every
        // page.
        viewModel.getCardItemsLiveData().observe(getViewLifecycleOwner(), cardsAdapter::setCards);

        viewModel.getStatusVisibility().observe(getViewLifecycleOwner(), this::setTotalBalanceVisibility);
        viewModel.getBalanceLabel().observe(getViewLifecycleOwner(), totalBalanceLabel::setText);
        viewModel.getBalance().observe(getViewLifecycleOwner(), totalBalance::setAmount);
        // The value from getCardNumber goes to setCurrency, so it becomes the currency of all four
        // amount views.
        viewModel.getCardNumber().observe(getViewLifecycleOwner(), this::setCurrency);

        // One credit-card visibility value drives both the progress bar and the limit view through
        // setProgressVisibility.
        viewModel.getCreditCardVisibility().observe(getViewLifecycleOwner(), this::setProgressVisibility);
        viewModel.getUsagePercent().observe(getViewLifecycleOwner(), progressBar::setProgress);
        viewModel.getRemainingLimit().observe(getViewLifecycleOwner(), spentAmount::setAmount);
        viewModel.getCreditLimit().observe(getViewLifecycleOwner(), totalAmount::setAmount);

        // Card actions
        viewModel.getInactiveVisibility().observe(getViewLifecycleOwner(), cardActionsView::setVisibility);
        viewModel.getBlockedVisibility().observe(getViewLifecycleOwner(), blockedCardLayout::setVisibility);
        viewModel.getUnknownStatusVisibility().observe(getViewLifecycleOwner(), actionsView::setVisibility);
        viewModel.getLockedCreditVisibility().observe(getViewLifecycleOwner(), topUpButtonView::setVisibility);
        viewModel.getNonCreditLockedVisibility().observe(getViewLifecycleOwner(), payButtonView::setVisibility);
        viewModel.getCreditNotLockedVisibility().observe(getViewLifecycleOwner(), limitButtonView::setVisibility);
        viewModel.getLockedCardHiddenVisibility().observe(getViewLifecycleOwner(), cardLockButtonView::setVisibility);
        viewModel.getLockedActionVisibility().observe(getViewLifecycleOwner(), cardPinButtonView::setVisibility);
        viewModel.getLockedVisibility().observe(getViewLifecycleOwner(), reissueButtonView::setVisibility);
        viewModel.getLockedBannerVisibility().observe(getViewLifecycleOwner(), unlockButtonView::setVisibility);

        // Card status
        viewModel.getActiveVisibility().observe(getViewLifecycleOwner(), activateCardLayout::setVisibility);
        viewModel.getUnknownCreditVisibility().observe(getViewLifecycleOwner(), applyCreditCardLayout::setVisibility);
        viewModel.getActiveCreditVisibility().observe(getViewLifecycleOwner(), activeCreditCardLayout::setVisibility);

        // Cashback
        viewModel.getCashbackVisibility().observe(getViewLifecycleOwner(), minDueComponent::setVisibility);
        viewModel.getCashbackText().observe(getViewLifecycleOwner(), this::setEarningsText);
        viewModel.getExpiryText().observe(getViewLifecycleOwner(), this::showMonthDay);
        viewModel.getCashbackAmount().observe(getViewLifecycleOwner(), this::setMinimumPayment);

        // Status changes
        viewModel.getStatusLiveData().observe(getViewLifecycleOwner(), e ->
            animateStatusChange(e));

    }


    @Override
    public void loadData() {
        // The cast picks the OnOffsetChangedListener overload for the method reference.
        appBar.addOnOffsetChangedListener(
            (AppBarLayout.OnOffsetChangedListener) this::onOffsetChanged
        );

        // onPageSelected fires for swipes and for programmatic page changes; showCardAt switches
        // the selected card, and its LiveData then refreshes the header and panels.
        cardsViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                viewModel.showCardAt(position);
            }
        });

        ViewUtils.setClickListener(topUpButtonView, this::onTopUpClick);
        ViewUtils.setClickListener(payButtonView, this::onPayClick);
        ViewUtils.setClickListener(cardLockButtonView, this::onCardLockClick);
        ViewUtils.setClickListener(unlockButtonView, this::onCardUnlockClick);
        ViewUtils.setClickListener(cardPinButtonView, this::onCardPinClick);
        ViewUtils.setClickListener(reissueButtonView, this::onReissueClick);
        ViewUtils.setClickListener(limitButtonView, this::onLimitClick);
        ViewUtils.setClickListener(applyCreditCardButton, this::onApplyCreditCardClick);
        ViewUtils.setClickListener(learnMoreButton, this::onLearnMoreClick);
        ViewUtils.setClickListener(payMinButton, this::onPayMinClick);
        ViewUtils.setClickListener(activateCardButton, this::onActivateCardClick);
        ViewUtils.setClickListener(redeemButton, this::onRedeemClick);
        ViewUtils.setClickListener(serviceButton, this::onServiceClick);
    }

    /**
     * verticalOffset is 0 when the app bar is fully expanded and negative as it collapses.
     * Translating by its negation, for example +120 for an offset of -120, keeps these header
     * views in place while the bar scrolls.
     */
    private void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        cardTypeContainer.setTranslationY(-verticalOffset);
        cardsViewPager.setTranslationY(-verticalOffset);
        totalBalanceLabel.setTranslationY(-verticalOffset);
        totalBalance.setTranslationY(-verticalOffset);
        progressBar.setTranslationY(-verticalOffset);
        cardLimitView.setTranslationY(-verticalOffset);
    }

    /**
     * Each handler below forwards one button to a single view-model call, and this is the only
     * place that pairing is set. For example, the top-up button runs onSettingsClicked.
     */
    private void onTopUpClick(View button) {
        viewModel.onSettingsClicked();
    }

    private void onPayClick(View button) {
        viewModel.onTransactionsClicked();
    }

    private void onCardLockClick(View button) {
        viewModel.requestLock();
    }

    private void onCardUnlockClick(View button) {
        viewModel.requestUnlock();
    }

    private void onCardPinClick(View button) {
        viewModel.showPin();
    }

    private void onReissueClick(View button) {
        viewModel.requestReissue();
    }

    private void onLimitClick(View button) {
        // The selected card is read when the button is clicked, so the inquiry gets the id of the
        // card on screen at that moment, along with feature extra 2.
        Intent intent = new Intent(host, LeaveInquiryActivity.class);
        intent.putExtra("leave.inquiry.card.id",
            viewModel.getSelectedCard().getId());
        intent.putExtra("leave.inquiry.feature", 2);
        host.startActivity(intent);
    }

    private void onApplyCreditCardClick(View button) {
        // No card id comes from the view model here, and the feature extra is 3. The activity is
        // started from the fragment rather than through host.
        Intent intent = new Intent(getActivity(), LeaveInquiryActivity.class);
        intent.putExtra("leave.inquiry.card.id",  "");
        intent.putExtra("leave.inquiry.feature", 3);
        startActivity(intent);
    }

    private void onLearnMoreClick(View button) {
        startActivity(new Intent(getActivity(), CashbackProgramActivity.class));
    }

    private void onPayMinClick(View button) {
        viewModel.onLimitClicked();
    }

    private void onActivateCardClick(View button) {
        viewModel.requestIssue();
    }

    private void onRedeemClick(View button) {
        viewModel.onFreezeClicked();
    }

    private void onServiceClick(View button) {
        viewModel.onUnfreezeClicked();
    }

    private void setEarningsText(String value) {
        // The view-model string is parsed as HTML, so its markup appears as styled text; SPANNABLE
        // keeps the resulting spans on the text.
        earningsText.setText(Html.fromHtml(value), TextView.BufferType.SPANNABLE);
    }

    private void setProgressVisibility(Integer value) {
        // The limit view and the progress bar always share one visibility.
        cardLimitView.setVisibility(value);
        progressBar.setVisibility(value);
    }

    /**
     * All four amount views get the same currency, so the header balance, the limit amounts and
     * the minimum payment show one currency.
     */
    private void setCurrency(String value) {
        totalBalance.setCurrency(value);
        spentAmount.setCurrency(value);
        totalAmount.setCurrency(value);
        minimumPaymentAmount.setCurrency(value);
    }

    private void setTotalBalanceVisibility(Integer value) {
        totalBalanceLabel.setVisibility(value);
        totalBalance.setVisibility(value);
    }

    /**
     * Worked example: for the neighbour at position 1, translationX is -offsetPx, scaleY is 0.9
     * and alpha is 0.7. At position -1 the translation is +offsetPx, with the same scale and
     * alpha. Each neighbour is pulled toward the centre by offsetPx per unit of position.
     */
    public static void transformPage(float offsetPx, View page, float position) {
        // Move the view by the offset for pages to the left and right
        page.setTranslationX(-offsetPx * position);
        // Scale by 10% based on current position
        float scaleFactor = 1f - StrictMath.abs(position) * 0.1f;
        page.setScaleY(scaleFactor);
        // Fade pages as they move away from the center
        float offset = -StrictMath.abs(position) + 1f;
        page.setAlpha(offset + 0.7f);
    }

    private void setMinimumPayment(Double minimumPayment) {
        minimumPaymentAmount.setAmount(minimumPayment);
    }

    private void showMonthDay(String date) {
        // The date string is parsed as HTML, like the earnings text, so markup in it shows as
        // styling.
        monthDayText.setText(Html.fromHtml(date), TextView.BufferType.SPANNABLE);
    }

    /**
     * @param newStatus - Status the selected card was changed to.
     *                  Animation of card status change plays based on the status.
     */
    public final void animateStatusChange(Enum newStatus) {
        // The page is found through the id tag set in CardsAdapter.onBindViewHolder. If that page
        // is not attached, the lookup returns null, and then neither the animation nor
        // updateButtonVisibility runs.
        View cardView = cardsViewPager
            .findViewWithTag(viewModel.getSelectedCard().getId());

        if (cardView != null) {
            ObjectAnimator out1 = ObjectAnimator.ofFloat(
                cardView, "scaleX", 0.9f);
            ObjectAnimator out2 = ObjectAnimator.ofFloat(
                cardView, "scaleY", 0.9f);
            // The card first shrinks to 90% on both axes, then ai scales it back to 1; playing ai
            // after ao makes the two steps run in sequence.
            AnimatorSet ao = new AnimatorSet();
            ao.play(out1).with(out2);

            ObjectAnimator in1 = ObjectAnimator.ofFloat(
                cardView, "scaleX", 1f);
            ObjectAnimator in2 = ObjectAnimator.ofFloat(
                cardView, "scaleY", 1f);
            AnimatorSet ai = new AnimatorSet();
            ai.play(in1).with(in2);

            AnimatorSet ae = new AnimatorSet();
            ae.play(ai).after(ao);
            // The interpolator and duration are set on the outer set, so each child animator gets
            // 320 ms and the overshoot curve, about 640 ms in total. On the way back the card
            // briefly passes full size.
            ae.setInterpolator(new OvershootInterpolator());
            ae.setDuration(320);

            ae.addListener(new AnimationEndListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // The status icon's background is replaced with the lock frame animation for
                    // LOCKED, and with the unlock animation for any other status. The cast
                    // requires that drawable to be an AnimationDrawable.
                    ImageView lockImage = cardView.findViewById(R.id.iv_status);
                    int resource = newStatus == Card.Status.LOCKED
                        ? R.drawable.card_lock_animation
                        : R.drawable.card_unlock_animation;
                    lockImage.setBackground(ColorUtils
                        .getDrawable(CardsFragment.getHostActivity(CardsFragment.this), resource));
                    AnimationDrawable frameAnimation =
                        (AnimationDrawable) lockImage.getBackground();
                    frameAnimation.start();

                    // A LOCKED card is rebound when the animation starts and an ACTIVE card when
                    // it ends, so the adapter redraws the page's image and icon from the new
                    // status at those points.
                    if (newStatus == Card.Status.LOCKED) {
                        cardsAdapter.notifyItemChanged(cardsViewPager.getCurrentItem());
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (newStatus == Card.Status.ACTIVE) {
                        CardsFragment.getCardsAdapter(CardsFragment.this)
                            .notifyItemChanged(cardsViewPager.getCurrentItem());
                    }
                }
            });
            ae.start();

            // Button visibility is refreshed right after the animation starts, not when it ends.
            viewModel.updateButtonVisibility();
        }
    }

}
