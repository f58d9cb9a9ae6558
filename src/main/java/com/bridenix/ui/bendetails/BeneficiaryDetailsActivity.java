/*
 * Beneficiary details screen with a collapsing header and a transaction list grouped by day. The
 * view model supplies texts, visibility flags, the avatar icon, an image URI, the transactions and
 * a deletion message through LiveData observed in setupListeners, and clicks forward to view model
 * requests. AppBarLayout offsets become a 0..1 scroll fraction that applyHeaderTransforms uses to
 * shrink and shift the avatar and slide the header card. scrollOffset keeps the last offset so the
 * layout can be reapplied after the name changes. Transactions are rebuilt into the shared
 * transactions list, and list scrolling can pulse a status label.
 */
package com.bridenix.ui.bendetails;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.R;
import com.bridenix.imagecropper.CropImage;
import com.bridenix.imagecropper.CropImageView;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.HomeTransaction;
import com.bridenix.ui.AnimationListenerAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.snackbar.Snackbar;

import colors.ColorUtils;

import text.StringFormatter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.NavigableSet;

import lib.ibm.model.Transaction;

import app.util2.DateUtil;

import app.config2.ViewUtils;

import app.beneficiary7.TransactionListAdapter;
import app.beneficiary7.BeneficiaryDetailViewModel;

public class BeneficiaryDetailsActivity extends BaseActivity<BeneficiaryDetailViewModel> {

    /**
     * Passed to the crop builder in startImageCrop and matched in onActivityResult to pick out the
     * crop result.
     */
    public static final int REQUEST_CODE_IMAGE = 555;
    
    public static final String EXTRA_BENEFICIARY_ID = "beneficiary.id";


    public View headerCard;
    public TextView nameText;
    public TextView balanceText;
    public TextView accountText;
    public TextView dateText;


    public View avatarContainer;
    /**
     * These pixel sizes are loaded in setupAnimations and are zero until then.
     * applyHeaderTransforms interpolates between the max and min sizes and uses the gaps as
     * spacing.
     */
    public int avatarMaxSize;
    public int avatarMinSize;
    public int headerGapX;
    public int headerGapY;
    /**
     * Holds the adapter position of the first attached list child as last seen by the scroll
     * listener. Its difference from a new position gives the sign passed to highlightTransaction.
     */
    public int currentPosition;


    public View shareButton;


    public AppBarLayout appBar;

    public RecyclerView transactionsList;
    public TextView emptyText;

    public View editButton;
    public View deleteButton;

    public TextView statusText;


    public View transactionsPanel;


    public View emptyPanel;
    public TextView subtitleText;
    public ImageView photoView;
    public View fadeView;
    /**
     * Holds the last absolute app bar offset handed to applyHeaderTransforms. It is 0 when the bar
     * is fully expanded and grows as the bar collapses, and updateHeaderName reuses it to reapply
     * the current state.
     */
    public int scrollOffset = 0;
    public ImageView avatarImage;
    public View transactionsContainer;
    public View payButton;


    /**
     * This empty adapter is replaced by a new one each time showTransactions gets a non-empty set.
     */
    public TransactionListAdapter transactionsAdapter =
            new TransactionListAdapter();

    
    @Override
    public String getDefaultTitle() {
        return getString(R.string.title_beneficiary_details);
    }
    
    /**
     * Kept in a field so the same listener instance is the one registered on the app bar in
     * setupContent.
     */
    public AppBarLayout.OnOffsetChangedListener offsetListener =
            this::onHeaderOffsetChanged;

    /**
     * Filled by buildTransactionItems and read by highlightTransaction, so both always work on the
     * latest grouping.
     */
    public List<HomeTransaction> transactions = new ArrayList<>();

    /**
     * AppBarLayout reports offsets from 0 down to minus the total scroll range. For example, with
     * a range of 300 and offset -150, absOffset is 150 and the fraction is 0.5. With a height of
     * 400 and a collapsed height of 100, the second value is 300 × 0.5 = 150.
     */
    private void onHeaderOffsetChanged(AppBarLayout appBarLayout, int offset) {
        int absOffset = -offset;
        float quantity =
                (float) absOffset / appBarLayout.getTotalScrollRange();
        float quantity2 = (
                appBarLayout.getHeight() -
                        getResources().getDimensionPixelSize(R.dimen.collapsed_header_height)
        ) * quantity;
        // Transforms are applied only when the offset really moved, and scrollOffset is updated
        // after applying so it always matches what is on screen.
        if (absOffset != scrollOffset) {
            applyHeaderTransforms(absOffset, quantity, quantity2);
            scrollOffset = absOffset;
        }
    }

    private void setAvatarImage(Integer iconResId) {
        avatarImage.setImageDrawable(
                ColorUtils.getDrawable(this, iconResId)
        );
    }

    private void restoreHeaderScroll(float quantity, float quantity2) {
        applyHeaderTransforms(
                scrollOffset, quantity, quantity2
        );
    }

    /**
     * Besides setting the name, this reapplies the header layout for the current scroll position.
     */
    private void updateHeaderName(String title) {
        this.nameText.setText(title);
        this.transactionsAdapter.notifyDataSetChanged();
        int totalScrollRange = this.appBar.getTotalScrollRange();
        // Skipped when the bar cannot scroll, which also avoids dividing by a zero range.
        if (totalScrollRange != 0) {
            float quantity =
                    (float) this.scrollOffset / totalScrollRange;
            float quantity2 = (
                    this.appBar.getHeight() -
                            getResources().getDimensionPixelSize(R.dimen.collapsed_header_height)
            ) * quantity;
            // applyHeaderTransforms reads the header card's measured size. Running it 350 ms later
            // lets the new name be laid out first, and the values captured here reflect
            // scrollOffset at the time of the call.
            new Handler().postDelayed(
                    () -> BeneficiaryDetailsActivity.this.
                            restoreHeaderScroll(
                            quantity,
                            quantity2
                    ), 350L
            );
        }
    }

    /**
     * Shows either the empty panel or the list, never both. A null set is treated the same as an
     * empty one.
     */
    private void showTransactions(
            NavigableSet<Transaction> transactionsNavigableSet) {
        if (transactionsNavigableSet == null || transactionsNavigableSet.isEmpty()) {
            this.emptyPanel.setVisibility(View.VISIBLE);
            // The message is formatted with the current value of the number LiveData.
            this.emptyText.setText(getString(R.string.no_transactions_for_beneficiary, viewModel.getNumberLiveData().getValue()));
            this.transactionsPanel.setVisibility(View.GONE);
            return;
        }
        this.emptyPanel.setVisibility(View.GONE);
        this.transactionsPanel.setVisibility(View.VISIBLE);
        // A fresh adapter is built from buildTransactionItems on each delivery, and the
        // transactions container is passed to its onItemClicked.
        TransactionListAdapter transactionListAdapter =
                new TransactionListAdapter(buildTransactionItems());
        this.transactionsAdapter = transactionListAdapter;
        transactionListAdapter.onItemClicked(
                this.transactionsContainer
        );
        this.transactionsList.setLayoutManager(new LinearLayoutManager(this));
        this.transactionsList.setAdapter(this.transactionsAdapter);
        // On each scroll, the adapter position of the first attached child is compared with
        // currentPosition. The difference is passed as the direction, so scrolling from 3 to 5
        // passes +2 and scrolling back passes -2.
        this.transactionsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView,
                                   int dx, int dy) {
                int childAdapterPosition = recyclerView
                        .getChildAdapterPosition(
                        recyclerView.getChildAt(0)
                );
                // A child that is not bound yields a negative position, and repeated callbacks at
                // the same position are ignored.
                if (childAdapterPosition >= 0 &&
                        BeneficiaryDetailsActivity.this.currentPosition !=
                                childAdapterPosition) {
                    BeneficiaryDetailsActivity.this.highlightTransaction(
                            childAdapterPosition,
                            childAdapterPosition -
                                    BeneficiaryDetailsActivity.this.currentPosition
                    );
                    BeneficiaryDetailsActivity.this.
                            currentPosition = childAdapterPosition;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Runs the check once for the top item, with a positive direction, as if the list had just
        // scrolled down to it.
        highlightTransaction(0, 1);
    }

    /**
     * This and the next two setters unbox the Boolean, so their LiveData must not emit null.
     */
    private void setPhotoVisible(Boolean isVisible) {
        this.photoView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setSubtitleVisible(Boolean isVisible) {
        this.subtitleText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    private void setNameVisible(Boolean isVisible) {
        this.nameText.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * The Boolean from the attachment LiveData is passed to the builder's start call along with
     * REQUEST_CODE_IMAGE, so the result comes back through onActivityResult.
     */
    private void startImageCrop(Boolean shouldCrop) {
        CropImage.CropImageBuilder builder = new CropImage.CropImageBuilder(null);
        CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;
        builder.options.guidelines = guidelines;
        builder.start(this, shouldCrop, REQUEST_CODE_IMAGE);
    }

    /**
     * A null string clears the image instead of being parsed.
     */
    private void setPhotoUri(String photoUriString) {
        this.photoView.setImageURI(
                photoUriString == null ?
                        null : Uri.parse(photoUriString)
        );
    }

    private void onEditClicked(View view) {
        viewModel.requestPhoto();
    }

    private void onPayClicked(View view) {
        viewModel.requestVerification();
    }

    private void onShareClicked(View view) {
        viewModel.requestBankCode();
    }

    private void onRemoveClicked(View view) {
        viewModel.requestDocument();
    }

    private void onDeleteClicked(View view) {
        viewModel.updateAttachmentState();
    }

    /**
     * Only REQUEST_CODE_IMAGE is handled here. An OK result with data stores the cropped URI, and
     * result code 206 stores null.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_IMAGE) {
            if (resultCode == RESULT_OK && data != null) {
                viewModel
                        .setImageUri(CropImage
                                .getActivityResult(data).uri
                        );
                return;
            }
            if (resultCode == 206) {
                viewModel.setImageUri(null);
                return;
            }
        }
        // Other request codes, and other results for the crop request, go to the base class.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public BeneficiaryDetailViewModel createViewModel() {
        return new ViewModelProvider(this).get(BeneficiaryDetailViewModel.class);
    }

    @Override
    public void initViews() {
        appBar = (AppBarLayout) findViewById(R.id.app_bar_layout);
        headerCard = findViewById(R.id.beneficiary_header);
        nameText = (TextView) findViewById(R.id.beneficiary_name);
        balanceText = (TextView) findViewById(R.id.beneficiary_number);
        accountText = (TextView) findViewById(R.id.beneficiary_account_name);
        dateText = (TextView) findViewById(R.id.beneficiary_date);
        editButton = findViewById(R.id.edit_button);
        // Views are bound by these ids as the layout defines them, so the field names and ids do
        // not always match.
        shareButton = findViewById(R.id.fragment_container);
        deleteButton = findViewById(R.id.continue_button);
        payButton = findViewById(R.id.back_button);
        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        avatarContainer = findViewById(R.id.avatar_container);
        transactionsList = (RecyclerView) findViewById(R.id.container);
        transactionsContainer = findViewById(R.id.transactions_container);
        statusText = (TextView) findViewById(R.id.txtStatusValue);
        transactionsPanel = findViewById(R.id.transactions_panel);
        emptyPanel = findViewById(R.id.custom);
        emptyText = (TextView) findViewById(R.id.empty_text);
        subtitleText = (TextView) findViewById(R.id.subtitle_text);
        photoView = (ImageView) findViewById(R.id.iban_picker_container);
        fadeView = findViewById(R.id.fade_view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_beneficiary_details_fab;
    }

    @Override
    public void setupAnimations() {
        // Also sets the back icon. The header dimensions loaded here feed applyHeaderTransforms.
        setBackIcon(R.drawable.close);
        avatarMaxSize = getResources().getDimensionPixelSize(R.dimen.avatar_max_size);
        avatarMinSize = getResources().getDimensionPixelSize(R.dimen.avatar_min_size);
        headerGapX = getResources().getDimensionPixelSize(R.dimen.header_gap_x);
        headerGapY = getResources().getDimensionPixelSize(R.dimen.header_gap_y);
    }

    @Override
    public void setupListeners() {
        viewModel.getHasIbanLiveData().
                observe(this, this::setPhotoVisible);
        viewModel.getNoIbanLiveData().
                observe(this, this::setSubtitleVisible);
        viewModel.getNameVisibleLiveData()
                .observe(this, this::setNameVisible);
        viewModel.getAttachmentLiveData()
                .observe(this, this::startImageCrop);
        viewModel.getIbanLiveData().observe(this, this::
                setPhotoUri);
        viewModel.getIconLiveData().observe(this, this::
                setAvatarImage);

        viewModel.getTypeLiveData().
                observe(this, subtitleText::setText);
        viewModel.getNumberLiveData().
                observe(this, balanceText::setText);
        // The subtitle value goes to updateHeaderName, which writes nameText and reapplies the
        // header layout, while the name value is shown in dateText.
        viewModel.getSubtitleLiveData().
                observe(this,
                this::updateHeaderName
        );
        viewModel.getNameLiveData().
                observe(this, dateText::setText);

        viewModel.getAccountNameLiveData().
                observe(this, accountText::setText);
        viewModel.getTransactionsLiveData().observe(this, this::showTransactions);
        // Each non-null message from the view model opens a new undo snackbar.
        viewModel.getMessageLiveData().observe(this, this::showUndoSnackbar);
    }

    @Override
    public void setupContent() {
        ViewUtils.setOnClick(editButton, this::onEditClicked);
        ViewUtils.setOnClick(payButton, this::onPayClicked);
        ViewUtils.setOnClick(shareButton, this::onShareClicked);
        ViewUtils.setOnClick(deleteButton, this::onRemoveClicked);


        // Registers the stored listener so header offsets start driving onHeaderOffsetChanged.
        appBar.addOnOffsetChangedListener(offsetListener);

        // Tapping the avatar container calls updateAttachmentState, which is separate from the
        // remove button.
        ViewUtils.setOnClick(avatarContainer, this::onDeleteClicked);
    }

    /**
     * The undo button dismisses and calls goBack. That dismissal is manual, so the snackbar
     * callback does not also confirm.
     */
    private void onUndoClicked(Snackbar snackbar, View v) {
        snackbar.dismiss();
        viewModel.goBack();
    }

    /**
     * The dismiss button confirms directly, because its manual dismissal is skipped by the
     * callback.
     */
    private void onDismissClicked(Snackbar snackbar, View v) {
        snackbar.dismiss();
        viewModel.confirmAction();
    }

    /**
     * Builds a snackbar whose visible content is a custom footer layout, not the snackbar's own
     * text.
     */
    public final void showUndoSnackbar(String msg) {
        if (msg == null) {
            return;
        }
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // The snackbar's own text is empty because the inflated layout carries the message. It
        // stays up for 10000 ms before timing out.
        Snackbar snackbar = Snackbar.make(
                findViewById(R.id.avatar_view),
                "", 10000
        );
        Snackbar.SnackbarLayout snackbarLayout =
                (Snackbar.SnackbarLayout) snackbar.getView();
        
        snackbarLayout.setPaddingRelative(
                getResources().getDimensionPixelSize(R.dimen.snackbar_padding),
                getResources().getDimensionPixelSize(R.dimen.snackbar_padding),
                getResources().getDimensionPixelSize(R.dimen.snackbar_padding),
                getResources().getDimensionPixelSize(R.dimen.snackbar_padding_bottom)
        );
        snackbarLayout.setBackgroundColor(
                getColor(R.color.color_divider)
        );

        View li = getLayoutInflater()
                .inflate(R.layout.bottom_footer_snackbar, null);
        TextView msgText = (TextView) li.findViewById(R.id.snackbar_message);
        // The message is formatted with the string delivered by the view model.
        msgText.setText(getString(R.string.message_beneficiary_deleted, msg));
        TextView undoButton =
                (TextView) li.findViewById(R.id.snackbar_undo);
        ViewUtils.setOnClick(undoButton, v -> this.onUndoClicked(snackbar, v));
        TextView dismissButton =
                (TextView) li.findViewById(R.id.snackbar_dismiss);
        ViewUtils.setOnClick(dismissButton, v -> this.onDismissClicked(snackbar, v));

        // The footer is added as a full-width child of the snackbar layout, after the padding and
        // background are set.
        snackbarLayout.addView(li, params);
        // This fires on every close, including timeout and the dismiss() calls made by both
        // buttons. The button handlers act themselves, so manual dismissals are skipped here.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar transientBottomBar,
                                    int event) {
                if (event != DISMISS_EVENT_MANUAL) {
                    viewModel.confirmAction();
                }
            }
        });

        snackbar.show();
    }

    /**
     * Everything here is driven by scrollFraction, from 0 when expanded to 1 when collapsed.
     * extraOffset is the collapsing distance subtracted from the raw offset, and the result is
     * applied as a vertical shift to the avatar, card and texts.
     */
    public final void applyHeaderTransforms(int offset,
                                            float scrollFraction,
                                            float extraOffset) {
        // This is the avatar size interpolated from max to min. With a max of 100, a min of 40 and
        // a fraction of 0.5, it is 0.5 × 60 + 40 = 70.
        float quantity = (1.0f - scrollFraction)
                * (avatarMaxSize - avatarMinSize)
                + avatarMinSize;
        float cardWidth = headerCard.getMeasuredWidth();
        float offsetEnd = headerGapX + quantity + cardWidth;

        float totalOffset = offset - extraOffset;
        // A fixed upward lift of half the card height plus the max avatar size, plus headerGapY,
        // reached when fully collapsed.
        float cardOffset =
                -(headerCard.getMeasuredHeight() +
                        avatarMaxSize) * 0.5f - headerGapY;

        // offsetEnd minus the size is headerGapX plus cardWidth, so the avatar moves left by half
        // of that times the fraction.
        avatarContainer.setTranslationX(
                -(offsetEnd - quantity) / 2.0f *
                        scrollFraction);
        avatarContainer.setTranslationY(totalOffset);

        // Example: min 40 and max 100 give a scale of 1 - 0.6 * fraction, which is 0.4 when fully
        // collapsed.
        float avatarScale = 1.0f -
                ((float) (avatarMaxSize - avatarMinSize) /
                avatarMaxSize) * scrollFraction;
        avatarContainer.setScaleX(avatarScale);
        avatarContainer.setScaleY(avatarScale);

        // Reaches zero alpha once a third of the collapse is done.
        fadeView.setAlpha(1.0f - 3.0f * scrollFraction);

        // After substituting offsetEnd, this equals (headerGapX + size) / 2. With a gap of 10 and
        // a size of 70, it is 40, scaled by the fraction.
        float translateX = (cardWidth - offsetEnd) / 2.0f +
                quantity + headerGapX;
        headerCard.setTranslationX(
                translateX * scrollFraction);

        float translateY = scrollFraction * cardOffset;
        headerCard.setTranslationY(translateY + totalOffset);

        accountText.setTranslationY(totalOffset);
        dateText.setTranslationY(totalOffset);
    }

    /**
     * The position is the new top item and the direction is the signed step from the previous top.
     * Nothing happens when the list is empty.
     */
    public final synchronized void highlightTransaction(int position, int direction) {
        if (transactions.size() > 0) {
            // Positions above the list size restart at the first item.
            if(position > transactions.size()) {
                position = 0;
            }
            HomeTransaction transactionModel = transactions.get(position);
            // Moving down animates when the new top item is selected. Moving up animates when the
            // item just below it is selected.
            if ((direction > 0  &&
                    transactionModel.isSelected()) ||
                    (direction < 0  &&
                            position + 1 < transactions.size() &&
                            transactions.get(position + 1).isSelected())) {
                animateTransactionHeader(transactionModel);
            }
        }
    }

    /**
     * Pulses the transactions container and refreshes the status label from the given transaction.
     */
    public final void animateTransactionHeader(HomeTransaction transactionModel) {
        AlphaAnimation animation2 =
                new AlphaAnimation(1.0f, 0.5f);
        animation2.setDuration(200L);
        // With one reversed repeat, the container dims from 1 to 0.5 over 200 ms and then returns
        // over 200 ms. The text changes at the repeat, while the view is dimmest.
        animation2.setRepeatCount(1);
        animation2.setRepeatMode(Animation.REVERSE);
        animation2.setAnimationListener(
                new AnimationListenerAdapter() {
                    @Override
                    public void onAnimationRepeat(Animation animation) {
                        if (statusText != null) {
                            // The label is set to the transaction's display date, formatted as day
                            // and month and joined with a space.
                            String joinedText =
                                    StringFormatter.join(
                                            DateUtil.formatDayMonth(
                                                    transactionModel.getDisplayDate()
                                            ), " ");
                            statusText.setText(joinedText);
                        }
                    }
                }
        );
        // Both views are checked for null because this can run before or without their lookup.
        if (transactionsContainer != null) {
            transactionsContainer.
                    startAnimation(animation2);
        }
    }

    /**
     * The transactions field is cleared and then refilled with the items. While that list is
     * empty, the first transaction always starts a new header. After that, a header is started
     * whenever a transaction's start-of-day differs from the previous one. Otherwise the
     * transaction becomes a plain item and is also added to the current header.
     */
    public final List<HomeTransaction> buildTransactionItems() {
        // Adds one day in milliseconds to the current time, and the first header is built for the
        // start of that day.
        Date tomorrow =
                new Date(System.currentTimeMillis() +
                        86400000L);

        HomeTransaction currentHeader =
                new HomeTransaction(displayDensity,
                        DateUtil.getStartOfDay(tomorrow));


        long currentDate = DateUtil.today().getTime();

        // When reached from showTransactions, this is the same non-empty set the observer just
        // received, so the loop never sees null.
        NavigableSet<Transaction> transactionsNavigableSet = viewModel.getTransactionsLiveData().getValue();
        transactions.clear();
        for (Transaction transaction : transactionsNavigableSet) {
            Date transactionDate = DateUtil.getStartOfDay(transaction.getDate());
            boolean hasTransaction = this.transactions.size() > 0;

            HomeTransaction item;
            // Dates are compared at their start of day, so two transactions on the same day share
            // one header.
            if (!hasTransaction || currentDate != transactionDate.getTime()) {
                // new header
                currentDate = transactionDate.getTime();
                item = currentHeader = new HomeTransaction(displayDensity, transaction, true);
            } else {
                item = new HomeTransaction(displayDensity, transaction, false);
                currentHeader.addTransaction(transaction);
            }

            transactions.add(item);
        }
        return transactions;
    }

    @Override
    public void goBack() {
        // Routes the base class's back action through onBackPressed, which this class does not
        // override, so the base class handles it.
        onBackPressed();
    }
    
}
