/*
 * Shows one transaction's details: the view model's LiveData values are bound to the views, and
 * the header sections shrink or hide as the app bar scrolls. Clicking add comment or the category
 * spinner asks the view model to refresh a value. The observer of that value then opens an editor
 * activity for a result, and onActivityResult hands the edited text back to the view model. When
 * the map container's visibility is published, the map fragment is fetched and a merchant marker
 * is placed once the map is ready. setupAnimations must run before setupListeners and
 * setupContent, because they use the adapter, thresholds and heights it creates.
 */
package ae.selmelor.digitalksa.ui.transactiondetails;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import app.transactions.TransactionDetailsViewModel;
import app.transactions.TransactionsAdapter;
import app.util2.DistanceUtil;
import app.util2.StickyHeaderDecoration;

import com.bridenix.ui.AddCommentActivity;
import com.bridenix.ui.BaseActivity;
import com.bridenix.ui.ChangeCategoryActivity;
import com.bridenix.ui.TransactionLocationActivity;
import com.bridenix.ui.splitbill.SplitBillActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.appbar.AppBarLayout;

import lib.ibm.utils.ui.AmountTextView;

/**
 * Registers itself as the map-ready, marker-click and map-click callback, so every tap on the map
 * or its marker leads to the full location screen.
 */
public class KsaTransactionDetailsActivity extends BaseActivity<TransactionDetailsViewModel>
        implements OnMapReadyCallback, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {

    /**
     * Request codes that let onActivityResult tell which editor returned; each maps to one result
     * extra key.
     */
    public static final int CATEGORY_REQUEST_CODE = 40;
    public static final int COMMENT_REQUEST_CODE = 41;

    public static final String TRANSACTION_ID_EXTRA = "transaction.details.transaction.id";

    public static final String ACCOUNT_NUMBER_EXTRA = "transaction.details.account.number";

    public AppBarLayout appBar;

    public LinearLayout merchantCard;

    public ImageView categoryIcon;

    public TextView merchantNameText;

    public AmountTextView transactionValue;

    public TextView transactionTimeText;

    public TextView transactionDateText;

    public TextView cardTypeText;

    public View transactionActions;

    public View collapsibleDetails;

    public View addressBar;

    public View addressCard;

    public View cityCard;

    public View countryCard;

    public TextView merchantAddressText;

    public TextView merchantCityText;

    public TextView merchantCountryText;

    public ImageView categorySpinnerIcon;

    public TextView categorySpinnerLabel;

    public View addCommentButton;

    public View splitBillButton;

    public TextView addEditCommentText;

    public RecyclerView merchantHistoryList;

    public View categorySpinnerLayout;

    public View mapContainer;

    public View commentSection;

    public View endSeparator;

    public View categorySpinnerArrow;

    public TextView commentText;

    public View toolbar;

    public MapFragment mapFragment;

    /**
     * Full map height in pixels; during scrolling the map height is measured down from this value.
     */
    public int mapHeight;

    public int commentSectionHeight;

    /**
     * Scroll distances in pixels at which a header section starts to collapse; the map and comment
     * thresholds also include the height of the sections above them.
     */
    public int actionBarThreshold;

    public int addressBarThreshold;

    public int mapThreshold;

    public int commentSectionThreshold;

    public StickyHeaderDecoration historyDecoration;

    public TransactionsAdapter historyAdapter;

    /**
     * Latest transaction summary pushed by the view model; it stays null until that LiveData
     * emits, and onMenuAction shares whatever value it holds.
     */
    public String shareText;

    /**
     * The count check keeps the sticky header decoration from being added twice, but it counts any
     * decoration on the list, not only historyDecoration.
     */
    private void setHistoryDecorationEnabled(Boolean enabled) {
        if (enabled) {
            if (merchantHistoryList.getItemDecorationCount() == 0) {
                merchantHistoryList.addItemDecoration(historyDecoration);
            }
        } else {
            merchantHistoryList.removeItemDecoration(historyDecoration);
        }
    }

    private void setShareText(String shareText) {
        this.shareText = shareText;
    }

    /**
     * Runs each time the notes LiveData emits, so a notes refresh started by onAddCommentClick
     * ends here with the current comment passed to the editor under "tag.comment".
     */
    private void openAddComment(String comment) {
        Intent intent = new Intent(this, AddCommentActivity.class);
        Bundle extras = new Bundle();
        extras.putString("tag.comment", comment);
        intent.putExtras(extras);
        startActivityForResult(intent, COMMENT_REQUEST_CODE);
    }

    /**
     * Runs when the selected-category LiveData emits; the editor receives the current category
     * under "tag.category" and returns the new one under the same key.
     */
    private void openChangeCategory(String category) {
        Bundle extras = new Bundle();
        extras.putString("tag.category", category);
        Intent changeCategoryIntent = new Intent(this, ChangeCategoryActivity.class);
        changeCategoryIntent.putExtras(extras);
        startActivityForResult(changeCategoryIntent, CATEGORY_REQUEST_CODE);
        logEvent("user_changes_category", "flow_transaction_details");
    }

    /**
     * The amount view is refreshed only for credits; a false value leaves it as set by setAmount.
     */
    private void refreshAmount(Boolean isCredit) {
        if (isCredit) {
            transactionValue.refresh();
        }
    }

    private void setCategoryIcon(Bitmap icon) {
        categoryIcon.setImageBitmap(icon);
        categorySpinnerIcon.setImageBitmap(icon);
    }

    /**
     * Address, city and country cards always share one visibility value.
     */
    private void setAddressVisibility(Integer visibility) {
        addressCard.setVisibility(visibility);
        cityCard.setVisibility(visibility);
        countryCard.setVisibility(visibility);
    }

    /**
     * Besides setting visibility, this stores the fragment that onAppBarOffsetChanged resizes and
     * requests the map, which leads to onMapReady; it does so on every visibility emission.
     */
    private void setMapVisibility(Integer visibility) {
        mapFragment = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        mapFragment.getMapAsync(this);
        mapContainer.setVisibility(visibility);
    }

    /**
     * Opens nothing itself; the notes observer does that once refreshNotes publishes a value.
     */
    private void onAddCommentClick(View view) {
        viewModel.refreshNotes();
    }

    /**
     * Like onAddCommentClick, this only triggers the view model; openChangeCategory runs from the
     * selected-category observer.
     */
    private void onCategoryClick(View view) {
        viewModel.refreshSelectedCategory();
    }

    /**
     * Passes the same account number and transaction id that the location screen receives, under
     * the split bill screen's own keys.
     */
    private void onSplitBillClick(View view) {
        startActivity(new Intent(this, SplitBillActivity.class)
                .putExtra("account.number", viewModel.getAccountNumber())
                .putExtra("transaction.id", viewModel.getTransactionId()));
    }

    // Collapses the header sections (map, comment) as the app bar scrolls up
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The app bar reports zero when expanded and negative values as it collapses, so negating
        // gives the scrolled distance as a positive pixel count.
        int offset = verticalOffset * -1;

        merchantCard.setTranslationY(offset);
        collapsibleDetails.setTranslationY(offset);

        // For example, with actionBarThreshold 200 and offset 300, the action row moves down 100
        // px to counter part of the scroll, and the collapsible details are hidden.
        if (offset >= actionBarThreshold) {
            transactionActions.setTranslationY(offset - actionBarThreshold);
            collapsibleDetails.setVisibility(View.INVISIBLE);
        } else {
            transactionActions.setTranslationY(0);
            collapsibleDetails.setVisibility(View.VISIBLE);
        }

        // Past its threshold the address bar becomes INVISIBLE, not GONE, so it still takes up its
        // layout space.
        if (offset >= addressBarThreshold) {
            addressBar.setVisibility(View.INVISIBLE);
        } else {
            addressBar.setVisibility(View.VISIBLE);
        }

        // Each call starts from the header height computed by the view model; only the comment
        // branch below lowers it.
        ViewGroup.LayoutParams appBarParams = appBarLayout.getLayoutParams();
        int initialHeaderHeight = viewModel.computeHeaderHeight();
        appBarParams.height = initialHeaderHeight;

        // A null or GONE map visibility skips map resizing, which also avoids using mapFragment
        // before setMapVisibility has set it.
        if (viewModel.getMapVisibility().getValue() != null && viewModel.getMapVisibility().getValue() != View.GONE) {
            ViewGroup.LayoutParams mapParams = mapFragment.getView().getLayoutParams();
            int mapHeightBackup = mapParams.height;

            // For example, with mapHeight 400, mapThreshold 250 and offset 300, the map is set to
            // 350 px; at offset 650 or more the height reaches zero or below and the view turns
            // invisible.
            if (offset >= mapThreshold) {
                mapParams.height = mapHeight - (offset - mapThreshold);
                if (mapParams.height <= 0) {
                    mapFragment.getView().setVisibility(View.INVISIBLE);
                } else {
                    mapFragment.getView().setVisibility(View.VISIBLE);
                }
            } else {
                mapParams.height = mapHeight;
                mapFragment.getView().setVisibility(View.VISIBLE);
            }

            // Layout params are applied only when the height changed, so a scroll step that keeps
            // the size triggers no new layout pass.
            if (mapHeightBackup != mapParams.height) {
                mapFragment.getView().setLayoutParams(mapParams);
            }
        }
        if (viewModel.getCommentVisibility().getValue() != null && viewModel.getCommentVisibility().getValue() != View.GONE) {
            ViewGroup.LayoutParams commentParams = commentSection.getLayoutParams();
            int commentHeightBackup = commentParams.height;

            // For example, with commentSectionHeight 120, threshold 500 and offset 560, the
            // comment section becomes 60 px and the app bar is 60 px shorter than the computed
            // header height, so the header shrinks along with the comment.
            if (offset >= commentSectionThreshold) {
                commentParams.height = commentSectionHeight - offset + commentSectionThreshold;
                appBarParams.height = initialHeaderHeight - offset + commentSectionThreshold;

                if (commentParams.height <= 0) {
                    commentSection.setVisibility(View.INVISIBLE);
                } else {
                    commentSection.setVisibility(View.VISIBLE);
                }
            } else {
                commentParams.height = commentSectionHeight;
                commentSection.setVisibility(View.VISIBLE);

            }
            if (commentHeightBackup != commentParams.height) {
                commentSection.setLayoutParams(commentParams);
            }
            // The app bar height is compared and reapplied only inside the comment branch, so
            // while the comment is hidden the app bar keeps its existing params.
            if (initialHeaderHeight != appBarParams.height) {
                appBarLayout.setLayoutParams(appBarParams);
            }
        }
    }

    /**
     * The float heights from the view model are cut to whole pixels by intValue, so any fraction
     * is dropped.
     */
    private void setAppBarHeight(Float appBarHeight) {
        ViewGroup.LayoutParams params = appBar.getLayoutParams();
        params.height = appBarHeight.intValue();
        appBar.setLayoutParams(params);
    }

    private void setToolbarHeight(Float newHeight) {
        ViewGroup.LayoutParams params = toolbar.getLayoutParams();
        params.height = newHeight.intValue();
        toolbar.setLayoutParams(params);
    }

    /**
     * Editing controls are hidden only when canEdit is not exactly TRUE, so null also hides them;
     * removing the spinner's click listener stops the category editor from opening.
     */
    private void hideTransactionActions(Boolean canEdit) {
        if (Boolean.TRUE.equals(canEdit)) return;
        addCommentButton.setVisibility(View.GONE);
        categorySpinnerArrow.setVisibility(View.GONE);
        ViewUtils.setClickListener(categorySpinnerLayout, null);
        commentSection.setVisibility(View.GONE);
        transactionTimeText.setVisibility(View.GONE);
        endSeparator.setVisibility(View.GONE);
    }

    @Override
    public void initViews() {
        appBar = findViewById(R.id.app_bar);
        merchantCard = findViewById(R.id.merchant_card);
        categoryIcon = findViewById(R.id.category_icon);
        merchantNameText = findViewById(R.id.merchant_name);
        transactionValue = findViewById(R.id.transaction_value);
        transactionTimeText = findViewById(R.id.transaction_time);
        transactionDateText = findViewById(R.id.transaction_date);
        cardTypeText = findViewById(R.id.transaction_card_type);
        transactionActions = findViewById(R.id.transaction_actions);
        collapsibleDetails = findViewById(R.id.collapsible_transaction_details);
        addressBar = findViewById(R.id.address_bar);
        addressCard = findViewById(R.id.address_card);
        cityCard = findViewById(R.id.city_card);
        countryCard = findViewById(R.id.country_card);
        merchantAddressText = findViewById(R.id.merchant_address);
        merchantCityText = findViewById(R.id.merchant_city);
        merchantCountryText = findViewById(R.id.merchant_country);
        categorySpinnerIcon = findViewById(R.id.transaction_category_spinner_icon);
        categorySpinnerLabel = findViewById(R.id.transaction_category_spinner_label);
        addCommentButton = findViewById(R.id.add_comment_button);
        splitBillButton = findViewById(R.id.split_bill_button);
        addEditCommentText = findViewById(R.id.add_edit_comment);
        merchantHistoryList = findViewById(R.id.merchant_transaction_history);
        categorySpinnerLayout = findViewById(R.id.transaction_category_spinner_layout);
        mapContainer = findViewById(R.id.map_container);
        commentSection = findViewById(R.id.comment_section);
        commentText = findViewById(R.id.transaction_comment);
        toolbar = findViewById(R.id.toolbar);
        endSeparator = findViewById(R.id.end_separator);
        categorySpinnerArrow = findViewById(R.id.transaction_category_spinner_arrow);
    }

    @Override
    public void setupAnimations() {
        menuButton.setVisibility(View.VISIBLE);
        setMenuIcon(2131231496);
        setBackIcon(2131230939);

        // The adapter must exist before setupListeners, which subscribes historyAdapter::setItems
        // to the related transactions.
        historyAdapter = new TransactionsAdapter();
        merchantHistoryList.setAdapter(historyAdapter);
        merchantHistoryList.setLayoutManager(new LinearLayoutManager(this));
        // The decoration is only created here; setHistoryDecorationEnabled attaches or detaches it
        // when the related-transactions flag changes.
        historyDecoration = new StickyHeaderDecoration(historyAdapter);

        actionBarThreshold = getResources().getDimensionPixelSize(R.dimen.transaction_details_action_bar_threshold);
        addressBarThreshold = getResources().getDimensionPixelSize(R.dimen.transaction_details_address_bar_threshold);
        // Both thresholds are computed once, from the address and map visibility values the view
        // model holds at this moment; later changes to visibility do not update them.
        mapThreshold = (int) getMapThreshold();
        commentSectionThreshold = (int) getCommentSectionThreshold();

        // Heights are in pixels, the same units as the thresholds, so onAppBarOffsetChanged can
        // subtract them directly.
        mapHeight = getResources().getDimensionPixelSize(R.dimen.transaction_details_map_height);
        commentSectionHeight = getResources().getDimensionPixelSize(R.dimen.transaction_details_comment_section_height);
    }

    @Override
    public void setupListeners() {
        viewModel.getAppBarHeight().observe(this, this::setAppBarHeight);
        viewModel.getToolbarHeight().observe(this, this::setToolbarHeight);
        viewModel.getRelatedTransactions().observe(this, historyAdapter::setItems);
        viewModel.getHasRelatedTransactions().observe(this, this::setHistoryDecorationEnabled);
        viewModel.getTransactionSummary().observe(this, this::setShareText);
        // Notes and selected category drive navigation rather than display: each emission opens an
        // editor screen.
        viewModel.getNotes().observe(this, this::openAddComment);
        viewModel.getSelectedCategory().observe(this, this::openChangeCategory);
        viewModel.getMerchantName().observe(this, merchantNameText::setText);
        viewModel.getAmount().observe(this, transactionValue::setAmount);
        viewModel.getIsCredit().observe(this, this::refreshAmount);
        viewModel.getCurrency().observe(this, transactionValue::setCurrency);
        viewModel.getDate().observe(this, transactionDateText::setText);
        viewModel.getTime().observe(this, transactionTimeText::setText);
        viewModel.getAccountType().observe(this, cardTypeText::setText);
        viewModel.getCategoryIcon().observe(this, this::setCategoryIcon);
        viewModel.getCategoryName().observe(this, categorySpinnerLabel::setText);
        viewModel.getCommentLabel().observe(this, addEditCommentText::setText);
        viewModel.getComment().observe(this, commentText::setText);
        viewModel.getCommentVisibility().observe(this, commentSection::setVisibility);
        viewModel.getAddressVisibility().observe(this, this::setAddressVisibility);
        viewModel.getMerchantCode().observe(this, merchantAddressText::setText);
        viewModel.getBranchName().observe(this, merchantCityText::setText);
        viewModel.getCityName().observe(this, merchantCountryText::setText);
        // Map visibility both shows the container and starts the asynchronous map load through
        // setMapVisibility.
        viewModel.getMapVisibility().observe(this, this::setMapVisibility);
        // Emits the editable flag; hideTransactionActions removes the editing controls only when
        // it is not TRUE.
        viewModel.getEditingEnabled().observe(this, this::hideTransactionActions);
    }

    @Override
    public void setupContent() {
        // Header collapse depends on the thresholds and heights set in setupAnimations, so this
        // listener relies on that having run first.
        appBar.addOnOffsetChangedListener(createOffsetListener());
        ViewUtils.setClickListener(categorySpinnerLayout, this::onCategoryClick);
        ViewUtils.setClickListener(addCommentButton, this::onAddCommentClick);
        ViewUtils.setClickListener(splitBillButton, this::onSplitBillClick);
    }

    /**
     * Used by both the marker click and the map click, so a tap anywhere on the map opens the same
     * screen with the same account and transaction id.
     */
    public final void openTransactionLocation() {
        Intent transactionLocationIntent = new Intent(this, TransactionLocationActivity.class);
        transactionLocationIntent.putExtra(TransactionLocationActivity.ACCOUNT_NUMBER_EXTRA, viewModel.getAccountNumber());
        transactionLocationIntent.putExtra(TransactionLocationActivity.TRANSACTION_ID_EXTRA, viewModel.getTransactionId());
        startActivity(transactionLocationIntent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_transaction_details;
    }

    @Override
    public TransactionDetailsViewModel createViewModel() {
        return new ViewModelProvider(this).get(TransactionDetailsViewModel.class);
    }

    public void showMerchantMarker(
            GoogleMap googleMap,
            double latitude,
            double longitude,
            BitmapDescriptor markerIcon
    ) {
        //do not show map if longitude or latitude are not set
        if (latitude == Double.POSITIVE_INFINITY || longitude == Double.POSITIVE_INFINITY) {
            return;
        }
        // The marker is shown at street-level zoom 15 with an animated camera move, and the map
        // toolbar is turned off.
        LatLng location = new LatLng(latitude, longitude);
        googleMap.addMarker(new MarkerOptions().position(location).icon(markerIcon));
        googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(location, 15));
        googleMap.getUiSettings().setMapToolbarEnabled(false);
    }

    @Override
    public String getDefaultTitle() {
        return getResources().getString(R.string.transaction_details_screen_title);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled editors change nothing; on success the result extra uses the same key that was
        // sent to the editor.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case COMMENT_REQUEST_CODE:
                    viewModel.updateNotes(data.getStringExtra("tag.comment"));
                    break;
                case CATEGORY_REQUEST_CODE:
                    viewModel.updateCategory(data.getStringExtra("tag.category"));
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // Coordinates come from the view model's transaction; showMerchantMarker treats positive
        // infinity in either one as unset and adds no marker.
        double latitude = viewModel.getTransaction().getAddress().getLatitude();
        double longitude = viewModel.getTransaction().getAddress().getLongitude();
        showMerchantMarker(googleMap, latitude, longitude, createMarkerIcon());
        googleMap.setOnMarkerClickListener(this);
        googleMap.setOnMapClickListener(this);
    }

    @Override
    public void onMapClick(LatLng latLng) {
        openTransactionLocation();
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        openTransactionLocation();
        // Returning true consumes the click, so the map's default marker handling does not run in
        // addition to opening the location screen.
        return true;
    }

    /**
     * Adds the map height to the base comment threshold when the map is visible, for example 100 +
     * 400 = 500 px; a null or GONE map visibility adds nothing.
     */
    public final float getCommentSectionThreshold() {
        return getResources().getDimensionPixelSize(R.dimen.transaction_details_comment_section_threshold) +
                (viewModel.getMapVisibility().getValue() != null && viewModel.getMapVisibility().getValue() != View.GONE ?
                        getResources().getDimensionPixelSize(R.dimen.transaction_details_map_height) : 0);
    }

    /**
     * Adds the address bar height to the base map threshold when the address is visible; a null or
     * GONE address visibility adds nothing.
     */
    public final float getMapThreshold() {
        return getResources().getDimensionPixelSize(R.dimen.transaction_details_map_threshold) +
                (viewModel.getAddressVisibility().getValue() != null && viewModel.getAddressVisibility().getValue() != View.GONE ?
                        getResources().getDimensionPixelSize(R.dimen.transaction_details_address_bar_height) : 0);
    }

    /**
     * Wraps onAppBarOffsetChanged as a method reference; setupContent registers it on the app bar.
     */
    public AppBarLayout.OnOffsetChangedListener createOffsetListener() {
        return this::onAppBarOffsetChanged;
    }

    @Override
    public void onMenuAction() {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        // The plain-text intent is wrapped in a chooser titled with the share string.
        sendIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sendIntent.setType("text/plain");

        // Shares shareText, which is null until the transaction summary has been observed.
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        startActivity(Intent.createChooser(sendIntent, getString(R.string.share)));
    }

    @NonNull
    public BitmapDescriptor createMarkerIcon() {
        // The drawable is converted to a bitmap because the marker descriptor is built from a
        // bitmap.
        return BitmapDescriptorFactory.fromBitmap(DistanceUtil.drawableToBitmap(this, 2131231361));
    }

}
