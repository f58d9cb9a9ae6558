/*
 * Shows a full-screen overlay menu: a dimmed backdrop fades in and four of the menu's
 * button-and-label pairs slide into place. Any tap on the floating button, the backdrop or a menu
 * entry runs closeMenu. closeMenu slides all six pairs out and finishes the activity once the
 * backdrop has faded out. Menu entries either ask MenuViewModel to navigate or start another
 * activity directly, and then close the menu. The animation and click-wiring methods read the view
 * fields that initViews fills, so initViews has to run before them.
 */
package ae.selmelor.digitalksa.ui.transfermenu;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.aggregator.SadadAggregatorActivity;
import ae.selmelor.digitalksa.ui.cmsdailylimit.CmsDailyLimitActivity;
import ae.selmelor.digitalksa.ui.moibills.MoiBillsActivity;

import android.content.Intent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.AnimationListenerAdapter;
import com.bridenix.ui.ViewModelActivity;

import app.config2.ViewUtils;
import viewmodel.MenuViewModel;

public class MenuActivity extends ViewModelActivity<MenuViewModel> {

    public ImageButton transferMoneyButton;
    public ImageButton billsButton;
    public ImageButton beneficiariesButton;
    public ImageButton moiPaymentButton;
    public ImageButton dailyLimitButton;
    public ImageButton sadadButton;
    public TextView billsLabel;
    public TextView transferMoneyLabel;
    public TextView beneficiariesLabel;
    public TextView moiBillsLabel;
    public TextView dailyLimitLabel;
    public TextView sadadLabel;
    public ImageButton menuFab;
    public View mainContainer;


    @Override
    public int getLayoutId() {
        return R.layout.activity_menu;
    }

    private void onFabClick(View v) {
        closeMenu();
    }

    /**
     * Each handler below is bound to both a button and its label in setupContent, so tapping
     * either one does the same thing. Every handler ends with closeMenu, so the overlay removes
     * itself after navigation starts.
     */
    private void onBeneficiariesClick(View v) {
        viewModel.openBeneficiaries();
        closeMenu();
    }

    private void onBillsClick(View v) {
        viewModel.openBills();
        closeMenu();
    }

    private void onTransferMoneyClick(View v) {
        viewModel.openTransferMoney();
        closeMenu();
    }

    private void onMoiBillsClick(View v){
        startActivity(new Intent(this, MoiBillsActivity.class));
        closeMenu();
    }

    private void onDailyLimitClick(View v){
        startActivity(new Intent(this, CmsDailyLimitActivity.class));
        closeMenu();
    }

    /**
     * Unlike the other activity-launching handlers, this one also notifies the view model after
     * starting SadadAggregatorActivity.
     */
    private void onSadadClick(View v){
        startActivity(new Intent(this, SadadAggregatorActivity.class));
        viewModel.openSadad();
        closeMenu();
    }

    private void onContainerClick(View v) {
        closeMenu();
    }

    /**
     * Until this runs every view field is null, and the animation and listener methods would fail
     * on first use.
     */
    @Override
    public void initViews() {
        transferMoneyButton = (ImageButton) findViewById(R.id.btn_transfer_money);
        billsButton = (ImageButton) findViewById(R.id.btn_bills);
        beneficiariesButton = (ImageButton) findViewById(R.id.btn_beneficiaries);
        moiPaymentButton = (ImageButton) findViewById(R.id.btn_moi_payment);
        dailyLimitButton = (ImageButton) findViewById(R.id.btn_daily_limit);
        sadadButton = (ImageButton) findViewById(R.id.btn_sadad);
        billsLabel = (TextView) findViewById(R.id.lbl_bills);
        transferMoneyLabel = (TextView) findViewById(R.id.lbl_transfer_money);
        beneficiariesLabel = (TextView) findViewById(R.id.lbl_beneficiaries);
        moiBillsLabel = (TextView) findViewById(R.id.lbl_moi_bills);
        dailyLimitLabel = (TextView) findViewById(R.id.lbl_daily_limit);
        sadadLabel = (TextView) findViewById(R.id.lbl_sadad);
        menuFab = (ImageButton) findViewById(R.id.fab_menu);
        mainContainer = findViewById(R.id.cnt_main);
    }

    @Override
    public void setupAnimations() {
        // Fades the backdrop from transparent to 0.8 alpha. setFillAfter keeps it at 0.8 after the
        // animation ends; without it the view would snap back to its normal opacity.
        AlphaAnimation anim = new AlphaAnimation(0, 0.8f);
        anim.setDuration(shortAnimDuration);
        anim.setFillAfter(true);
        mainContainer.startAnimation(anim);

        // The floating button starts invisible and rotates to -90 degrees while fading in;
        // closeMenu later rotates it back to 0 while fading it out.
        menuFab.setAlpha(0f);
        menuFab.animate()
                .rotation(-90f)
                .alpha(1.0f)
                .setDuration(shortAnimDuration)
                .start();
        // Only these four pairs slide in; the Sadad and daily-limit pairs are left where the
        // layout puts them. A higher pos gives a larger starting offset over the same duration, so
        // the moi pair travels four times as far as the beneficiaries pair.
        animateIn(moiPaymentButton, moiBillsLabel, 4);
        animateIn(billsButton, billsLabel, 3);
        animateIn(transferMoneyButton, transferMoneyLabel, 2);
        animateIn(beneficiariesButton, beneficiariesLabel, 1);
    }

    @Override
    public void setupContent() {
        // The floating button and the backdrop get their own lambdas; only menu entries go through
        // the named handlers.
        ViewUtils.setOnClickListener(menuFab, v -> closeMenu());
        ViewUtils.setOnClickListener(beneficiariesButton, this::onBeneficiariesClick);
        ViewUtils.setOnClickListener(beneficiariesLabel, this::onBeneficiariesClick);
        ViewUtils.setOnClickListener(billsButton, this::onBillsClick);
        ViewUtils.setOnClickListener(billsLabel, this::onBillsClick);
        ViewUtils.setOnClickListener(transferMoneyButton, this::onTransferMoneyClick);
        ViewUtils.setOnClickListener(transferMoneyLabel, this::onTransferMoneyClick);
        ViewUtils.setOnClickListener(moiPaymentButton, this::onMoiBillsClick);
        ViewUtils.setOnClickListener(moiBillsLabel, this::onMoiBillsClick);
        ViewUtils.setOnClickListener(dailyLimitButton, this::onDailyLimitClick);
        ViewUtils.setOnClickListener(dailyLimitLabel, this::onDailyLimitClick);
        ViewUtils.setOnClickListener(sadadButton, this::onSadadClick);
        ViewUtils.setOnClickListener(sadadLabel, this::onSadadClick);
        ViewUtils.setOnClickListener(mainContainer, v -> closeMenu());
    }

    /**
     * Places the button and label at once at home_menu_in_offset times pos, then animates them
     * back to zero. For example, with a 20px offset and pos 3 they start at 60px. The
     * ViewPropertyAnimator calls start on their own on the next frame, so no start() is needed.
     */
    public final void animateIn(View btn, View lbl, int pos) {
        btn.setTranslationY(getResources().getDimensionPixelSize(R.dimen.home_menu_in_offset) * pos);
        btn.animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(shortAnimDuration)
                .translationY(0)
                .rotation(0);
        lbl.setTranslationY(getResources().getDimensionPixelSize(R.dimen.home_menu_in_offset) * pos);
        lbl.animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(shortAnimDuration)
                .translationY(0)
                .rotation(0);

    }

    /**
     * The reverse of animateIn: it resets translation to zero, then moves the pair out by
     * home_menu_out_offset times pos while fading alpha to 0.
     */
    public final void animateOut(View btn, View lbl, int pos) {
        btn.setTranslationY(0);
        btn.animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(shortAnimDuration)
                .translationY(getResources().getDimensionPixelSize(R.dimen.home_menu_out_offset) * pos)
                .alpha(0)
                .rotation(0);

        lbl.setTranslationY(0);
        lbl.animate()
                .setInterpolator(new DecelerateInterpolator())
                .setDuration(shortAnimDuration)
                .translationY(getResources().getDimensionPixelSize(R.dimen.home_menu_out_offset) * pos)
                .alpha(0)
                .rotation(0);
    }

    /**
     * clearAnimation drops the fill-after fade-in, so the fade-out below begins from its own 0.8
     * start value. finish is deferred to the end of that fade, and every animation here uses
     * shortAnimDuration, so the slide-out stays visible until the activity closes.
     */
    public final void closeMenu() {
        mainContainer.clearAnimation();
        menuFab.setAlpha(1f);
        menuFab.animate()
                .alpha(0)
                .rotation(0f)
                .setDuration(shortAnimDuration)
                .start();
        // Exit positions run from 1 to 6 and differ from the entry positions. All six pairs are
        // animated here, including the two that setupAnimations never slides in.
        animateOut(moiPaymentButton, moiBillsLabel, 3);
        animateOut(sadadButton, sadadLabel, 4);
        animateOut(billsButton, billsLabel,5);
        animateOut(transferMoneyButton, transferMoneyLabel, 6);
        animateOut(beneficiariesButton, beneficiariesLabel, 2);
        animateOut(dailyLimitButton, dailyLimitLabel, 1);
        AlphaAnimation anim = new AlphaAnimation(0.8f, 0);
        anim.setDuration(shortAnimDuration);
        anim.setFillAfter(true);
        anim.setAnimationListener(new AnimationListenerAdapter() {
            @Override
            public void onAnimationEnd(Animation animation) {
                MenuActivity.this.finish();
            }
        });
        mainContainer.startAnimation(anim);
    }

    @Override
    public MenuViewModel createViewModel() {
        // ViewModelProvider scoped to this activity returns the same MenuViewModel instance across
        // configuration changes.
        return new ViewModelProvider(this).get(MenuViewModel.class);
    }
}
