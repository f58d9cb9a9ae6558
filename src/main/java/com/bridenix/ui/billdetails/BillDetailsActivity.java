/*
 * Shows one biller's bill on a screen with a collapsing header. setupListeners observes LiveData
 * from BillPaymentViewModel and pushes each value into the views that initViews looks up, while
 * action clicks and snackbar buttons call back into the view model. When the transaction set
 * arrives, buildTransactionList groups it by day into the shared transactions field, which both
 * the adapter and scrollToTransaction read. Scrolling reports the top row's adapter position, and
 * a selected entry reached that way fades highlightView and writes its date into nameLabel. A
 * non-null status string opens a custom snackbar whose dismissal paths call back into the view
 * model.
 */
package com.bridenix.ui.billdetails;

import androidx.annotation.NonNull;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.R;
import com.bridenix.ui.AnimationListenerAdapter;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.HomeTransaction;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import app.config2.ViewUtils;

import colors.ColorUtils;

import app.payments2.BillPaymentViewModel;
import app.payments2.TransactionAdapter;

import app.util2.CurrencyFormatter;
import app.util2.DateUtil;

import strings.StringFormatter;

import java.util.ArrayList;
import java.util.Currency;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.NavigableSet;
import java.util.Objects;

import lib.ibm.model.Transaction;
import lib.ibm.utils.ui.AmountTextView;

/**
 * The type argument ties the inherited viewModel field to BillPaymentViewModel, which
 * createViewModel supplies.
 */
public class BillDetailsActivity extends BaseActivity<BillPaymentViewModel> {
    public AppBarLayout appBarLayout;
    /**
     * buildTransactionList refills this list in place and returns the same object, which goes to
     * the adapter and is also indexed by scrollToTransaction.
     */
    public List<HomeTransaction> transactions = new ArrayList();
    public TransactionAdapter adapter = new TransactionAdapter();
    /**
     * Holds the last app bar offset that was applied, as a positive pixel count, so a repeated
     * callback with the same offset skips the translation work.
     */
    public int selectedIndex = 0;
    // Moves the header and the amount with the collapsing app bar.
    public AppBarLayout.OnOffsetChangedListener offsetListener = new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
            // AppBarLayout reports 0 when expanded and negative values while collapsing, so
            // negating gives the distance collapsed so far.
            int i2 = -i;
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            float f = ((float) i2) / ((float) totalScrollRange);
            // For example, with a scroll range of 400, a bar height of 600 and a collapsed height
            // of 200, an offset of -200 gives a fraction of 0.5 and a height of 200.
            float height = f * ((float) (appBarLayout.getHeight() - BillDetailsActivity.this.getResources().getDimensionPixelSize(R.dimen.collapsed_header_height)));
            if (i2 != BillDetailsActivity.this.selectedIndex) {
                // In that example the header gets (200 - 200) * 0.5 = 0, while the amount follows
                // the full 200 pixels.
                BillDetailsActivity.this.headerView.setTranslationY((((float) i2) - height) * 0.5f);
                BillDetailsActivity.this.amountView.setTranslationY((float) i2);
                BillDetailsActivity.this.selectedIndex = i2;
            }
        }
    };
    public TextView headerText;
    public View placeholderView;
    public AmountTextView amountView;
    public View highlightView;
    public View contentView;
    public View emptyView;
    public TextView emptyMessage;
    public TextView nameLabel;
    public View headerView;
    public TextView subtitleText;
    public TextView titleText;
    public TextView statusText;
    public RecyclerView transactionList;
    public Snackbar snackbar;
    /**
     * Adapter position of the top row at the last scroll event; it starts at 0, so row 0 never
     * triggers the scroll listener.
     */
    public int lastPosition;

    
    
    public static final String KEY_SELECTED_BILLER = "selected.biller";
    public View firstActionView;
    public View fourthActionView;
    public View secondActionView;
    public View thirdActionView;
    public ImageView iconView;
    private void setSubtitleVisible(Boolean bool) {
        // 0 and 8 are View.VISIBLE and View.GONE.
        this.subtitleText.setVisibility(bool.booleanValue() ? 0 : 8);
    }

    private void setCurrency(Currency currency) {
        this.amountView.setCurrency(CurrencyFormatter.format(this, currency));
    }

    private void showTransactions(NavigableSet<Transaction> navigableSet) {
        if (navigableSet == null || navigableSet.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
            // The message is built from the view model's current display name.
            this.emptyMessage.setText(getString(R.string.no_transactions_message, this.viewModel.getDisplayNameData().getValue()));
            this.contentView.setVisibility(View.GONE);
            return;
        }
        this.emptyView.setVisibility(View.GONE);
        this.contentView.setVisibility(View.VISIBLE);
        // Each new transaction set gets a freshly built list and a new adapter, not an update to
        // the old one.
        this.adapter = new TransactionAdapter(buildTransactionList());
        this.transactionList.setLayoutManager(new LinearLayoutManager(this));
        this.transactionList.setAdapter(this.adapter);
        this.transactionList.addOnScrollListener(new RecyclerView.OnScrollListener() { 
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int i, int i2) {
                // Only the top child is checked, so the highlight follows the row that is
                // scrolling past the top edge.
                int childAdapterPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
                if (childAdapterPosition >= 0 && BillDetailsActivity.this.lastPosition != childAdapterPosition) {
                    // The second argument's sign gives the direction: moving from 3 to 5 passes 2,
                    // and moving from 5 to 4 passes -1.
                    BillDetailsActivity.this.scrollToTransaction(childAdapterPosition, childAdapterPosition - BillDetailsActivity.this.lastPosition);
                    BillDetailsActivity.this.lastPosition = childAdapterPosition;
                }
                super.onScrolled(recyclerView, i, i2);
            }
        });
        // Row 0 cannot be reached through the scroll listener, so it is checked here directly with
        // a forward direction.
        scrollToTransaction(0, 1);
    }

    private void setIcon(Integer num) {
        this.iconView.setImageDrawable(ColorUtils.getDrawable(this, num));
    }

    
    private void onFirstActionClick(View view) {
        this.viewModel.onViewTransactions();
    }

    
    private void onSecondActionClick(View view) {
        this.viewModel.onDeleteBiller();
    }

    
    private void onThirdActionClick(View view) {
        this.viewModel.onCancelClicked();
    }

    
    private void onFourthActionClick(View view) {
        this.viewModel.onEditClicked();
    }

    
    private void onSnackbarUndoClick(View view) {
        // dismiss() counts as a manual dismissal, so the snackbar callback stays silent and only
        // the call below runs.
        this.snackbar.dismiss();
        this.viewModel.onPayClicked();
    }

    
    private void onSnackbarDismissClick(View view) {
        this.snackbar.dismiss();
        this.viewModel.clearSession();
    }

    
    
    private void setHeaderText(String str) {
        // An empty expiry label hides the header text instead of showing a blank line.
        if (str.isEmpty()) {
            this.headerText.setVisibility(View.GONE);
            return;
        }
        this.headerText.setVisibility(View.VISIBLE);
        this.headerText.setText(str);
    }

    
    @Override
    public void initViews() {
        // The other setup methods use these fields, so they rely on these lookups having run
        // first.
        this.appBarLayout = (AppBarLayout) findViewById(R.id.app_bar_layout);
        this.titleText = (TextView) findViewById(R.id.title_text);
        this.subtitleText = (TextView) findViewById(R.id.subtitle_text);
        this.statusText = (TextView) findViewById(R.id.status_text);
        this.placeholderView = findViewById(R.id.placeholder_view);
        this.amountView = (AmountTextView) findViewById(R.id.amount_view);
        this.firstActionView = findViewById(R.id.first_action);
        this.secondActionView = findViewById(R.id.second_action);
        this.fourthActionView = findViewById(R.id.fourth_action);
        this.thirdActionView = findViewById(R.id.third_action);
        this.iconView = (ImageView) findViewById(R.id.icon_view);
        this.transactionList = (RecyclerView) findViewById(R.id.transaction_list);
        this.highlightView = findViewById(R.id.highlight_view);
        this.nameLabel = (TextView) findViewById(R.id.name_label);
        this.contentView = findViewById(R.id.content_view);
        this.emptyView = findViewById(R.id.empty_view);
        this.headerView = findViewById(R.id.header_view);
        this.emptyMessage = (TextView) findViewById(R.id.empty_message);
        this.headerText = (TextView) findViewById(R.id.header_text);
    }

    
    @Override
    public void setupAnimations() {
        setBackIcon(R.drawable.ic_back);
        
        // The behavior is only present when the app bar sits in a CoordinatorLayout that assigns
        // one; otherwise drag handling stays unchanged.
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((CoordinatorLayout.LayoutParams) this.appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setDragCallback(new AppBarLayout.Behavior.DragCallback() { 
                @Override
                public boolean canDrag(@NonNull AppBarLayout appBarLayout) {
                    // Refusing drags means the bar moves only when the transaction list scrolls.
                    return false;
                }
            });
        }
    }

    
    @Override
    public void setupListeners() {
        // Each observer is tied to this activity's lifecycle, so updates arrive only while it is
        // started and stop once it is destroyed.
        this.viewModel.getExpiryLabelData().observe(this, str -> setHeaderText(str));
        this.viewModel.getDisplayNameData().observe(this, this.titleText::setText);
        this.viewModel.getBillerNameData().observe(this, this.subtitleText::setText);
        this.viewModel.getFlagData().observe(this, bool -> setSubtitleVisible(bool));
        this.viewModel.getAmountData().observe(this, this.amountView::setAmount);
        this.viewModel.getCurrencyData().observe(this, currency -> setCurrency(currency));
        this.viewModel.getNumberData().observe(this, this.statusText::setText);
        this.viewModel.getTransactionsData().observe(this, navigableSet -> showTransactions(navigableSet));
        this.viewModel.getStatusIconData().observe(this, num -> setIcon(num));
        // The status string drives the snackbar: a value opens one, and null closes any open one.
        this.viewModel.getStatusTextData().observe(this, str -> showSnackbar(str));
    }

    
    @Override
    public BillPaymentViewModel createViewModel() {
        // Scoping to the activity keeps the same view model across configuration changes.
        return new ViewModelProvider(this).get(BillPaymentViewModel.class);
    }

    
    @Override
    public void setupContent() {
        // The four actions map to viewing transactions, deleting the biller, cancelling and
        // editing.
        this.appBarLayout.addOnOffsetChangedListener(this.offsetListener);
        ViewUtils.setClickListener(this.firstActionView, view -> onFirstActionClick(view));
        ViewUtils.setClickListener(this.secondActionView, view -> onSecondActionClick(view));
        ViewUtils.setClickListener(this.thirdActionView, view -> onThirdActionClick(view));
        ViewUtils.setClickListener(this.fourthActionView, view -> onFourthActionClick(view));
    }

    
    public final void showSnackbar(String str) {
        // A null status with no open snackbar does nothing.
        if (str == null) {
            Snackbar snackbar = this.snackbar;
            if (snackbar != null) {
                snackbar.dismiss();
                this.snackbar = null;
                // The dismissal above is manual, so onPayClicked is called here explicitly.
                this.viewModel.onPayClicked();
                return;
            }
            return;
        }
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        // The built-in text stays empty because the inflated layout supplies its own text; the
        // snackbar times out after 10000 ms.
        this.snackbar = Snackbar.make(findViewById(R.id.snackbar_container), "", 10000);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) this.snackbar.getView();
        snackbarLayout.setPaddingRelative(getResources().getDimensionPixelSize(R.dimen.snackbar_padding), getResources().getDimensionPixelSize(R.dimen.snackbar_padding), getResources().getDimensionPixelSize(R.dimen.snackbar_padding), getResources().getDimensionPixelSize(R.dimen.snackbar_padding_bottom));
        snackbarLayout.setBackgroundColor(getColor(R.color.snackbar_background));
        View inflate = getLayoutInflater().inflate(R.layout.snackbar_bill_action, null);
        ((TextView) inflate.findViewById(R.id.snackbar_text)).setText(getString(R.string.snackbar_message, new Object[]{str}));
        ViewUtils.setClickListener((TextView) inflate.findViewById(R.id.snackbar_dismiss), view -> onSnackbarDismissClick(view));
        ViewUtils.setClickListener((TextView) inflate.findViewById(R.id.snackbar_undo), view -> onSnackbarUndoClick(view));
        snackbarLayout.addView(inflate, layoutParams);
        // The buttons and a null status act themselves, so manual dismissals are skipped here.
        this.snackbar.addCallback(new Snackbar.Callback() { 
            @Override
            public void onDismissed(Snackbar snackbar, int i) {
                // Timeouts, swipes and a newer snackbar replacing this one (a consecutive
                // dismissal) all lead to onPayClicked.
                if (i != DISMISS_EVENT_MANUAL) {
                    BillDetailsActivity.this.viewModel.onPayClicked();
                }
            }
        });
        this.snackbar.show();
    }

    
    
    /**
     * Synchronized on the activity, so calls from the scroll listener and from showTransactions do
     * not overlap.
     */
    public final synchronized void scrollToTransaction(int i, int i2) {
        if (this.transactions.size() > 0) {
            // Only positions greater than the size are reset to 0.
            if (i > this.transactions.size()) {
                i = 0;
            }
            HomeTransaction homeTransaction = this.transactions.get(i);
            // Going forward the row at i must be selected. Going back, i is incremented and the
            // next row is checked, but the row that is animated is still the one originally at i.
            if ((i2 > 0 && homeTransaction.isSelected()) || (i2 < 0 && (i = i + 1) < this.transactions.size() && this.transactions.get(i).isSelected())) {
                animateTransaction(homeTransaction);
            }
        }
    }

    
    
    public final void animateTransaction(final HomeTransaction homeTransaction) {
        // Fades from full to half opacity over 200 ms, then reverses once, so one cycle takes 400
        // ms.
        Animation animation = new AlphaAnimation(1.0f, 0.5f);
        animation.setDuration(200L);
        animation.setRepeatCount(1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setAnimationListener(new AnimationListenerAdapter() { 
            @Override
            public void onAnimationRepeat(Animation repeatedAnimation) {
                if (BillDetailsActivity.this.nameLabel != null) {
                    // The label changes at the repeat point, while the highlight is at its
                    // dimmest, then fades back in with the new date.
                    BillDetailsActivity.this.nameLabel.setText(StringFormatter.concat(DateUtil.formatOrdinalDayMonth(BillDetailsActivity.this, homeTransaction.getDisplayDate()), ": "));
                }
            }
        });
        View view = this.highlightView;
        if (view != null) {
            view.startAnimation(animation);
        }
    }

    
    @Override
    public String getDefaultTitle() {
        // Title used by the base activity when no other title is set.
        return getString(R.string.bill_details_title);
    }

    
    @Override
    public int getLayoutId() {
        // Layout whose ids initViews looks up.
        return R.layout.activity_bill_details;
    }

    
    @Override
    public void goBack() {
        onBackPressed();
    }

    
    // Groups the transactions by day; the first transaction of each day heads its group.
    public final List<HomeTransaction> buildTransactionList() {
        this.transactions.clear();
        // 86400000 ms is one day, so this starts as a group at the start of tomorrow.
        HomeTransaction homeTransaction = new HomeTransaction(this.displayDensity, DateUtil.getStartOfDay(new Date(System.currentTimeMillis() + 86400000L)));
        long time = DateUtil.today().getTime();
        NavigableSet<Transaction> navigableSet = this.viewModel.getTransactionsData().getValue();
        // Throws if the LiveData holds null; showTransactions only calls this after a non-empty
        // set arrives.
        Objects.requireNonNull(navigableSet);
        Iterator<Transaction> it = navigableSet.iterator();
        while (it.hasNext()) {
            Transaction next = it.next();
            Date startOfDay = DateUtil.getStartOfDay(next.getDate());
            HomeTransaction item;
            // The first transaction always opens a group because the list starts empty, so the
            // starting values above are replaced before any comparison.
            if (this.transactions.size() <= 0 || time != startOfDay.getTime()) {
                time = startOfDay.getTime();
                homeTransaction = new HomeTransaction(this.displayDensity, next, true);
                item = homeTransaction;
            } else {
                item = new HomeTransaction(this.displayDensity, next, false);
                // A transaction on the current group's day becomes a non-head row and is also
                // attached to that day's head.
                homeTransaction.addTransaction(next);
            }
            this.transactions.add(item);
        }
        // For example, two transactions on one day followed by one on an earlier day give three
        // rows: a head, a non-head row and a second head, with the first head holding both
        // same-day transactions.
        return this.transactions;
    }

}
