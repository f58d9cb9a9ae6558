/*
 * Main tabbed home screen: getOrCreateFragment supplies the Accounts, Cards, Products and More
 * tabs, and onTabSwitched reshapes the toolbar for whichever tab is selected. setupListeners wires
 * four view model LiveData streams to a fee dialog, two tab resets and menu button visibility.
 * setupContent attaches the profile and transfer menu clicks, and the transfer menu button is
 * shown only when the feature flag allows it. onActivityResult handles request 213 by saving or
 * deleting the profile image and updating the action bar icon.
 */
package ae.selmelor.digitalksa.ui.main;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.transfermenu.MenuActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.imagecropper.CropImage;
import com.bridenix.ui.main.TabFragment;
import com.bridenix.ui.main.TabbedActivity;
import com.squareup.picasso.Picasso;

import app.config2.ViewUtils;

import app.accounts.AccountsFragment;

import app.banking.FeatureFlags;

import k2.FeeDialogFragment;
import k2.MainViewModel;

import lib.ibm.model.Customer;

import app.ksa.more.MoreFragment;

import app.util2.ProfileImageUtil;

import app.cards.CardsFragment;

import welledex.ProductsFragment;

import app.profile.ProfileFragment;

public class KsaMainActivity extends TabbedActivity<MainViewModel> {

    public static final String TAB_MORE = "more";
    public static final String TAB_PRODUCTS = "products";

    public View logoView;
    public ImageButton menuFab;

    /**
     * Null, zero, negative and NaN fees are all ignored, since !(fee > 0.0) is true for each of
     * them; a fee of 12.5 opens FeeDialogFragment with 12.5 under the "Fee" key, while 0.0 shows
     * nothing.
     */
    private void showFeeDialog(Double fee) {
        if (fee == null || !(fee > 0.0)) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putDouble("Fee", fee);
        FeeDialogFragment fragment = new FeeDialogFragment();
        fragment.setArguments(bundle);
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    /**
     * Any customer emission sends the user back to the first tab; the customer value itself is not
     * read.
     */
    private void resetTabSelection(Customer customer) {
        tabs.selectTab(0);
    }

    /**
     * Drives the inherited menuButton, not menuFab, whose visibility comes from the feature flag
     * in setupAnimations.
     */
    private void setPanelVisible(Boolean visible) {
        menuButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The Void value carries no data; each emission on the reset stream is only a signal to return
     * to tab 0.
     */
    private void resetTab(Void nothing) {
        tabs.selectTab(0);
    }

    private void showInfoDialog(View view) {
        ProfileFragment fragment = new ProfileFragment();
        fragment.show(getSupportFragmentManager(), fragment.getTag());
    }

    private void openMenu(View view) {
        startActivity(new Intent(this, MenuActivity.class));
    }

    @Override
    public MainViewModel createViewModel() {
        return new ViewModelProvider(this).get(MainViewModel.class);
    }

    @Override
    public void initViews() {
        super.initViews();
        logoView = findViewById(R.id.ic_logo);
        menuFab = findViewById(R.id.fab_menu);
    }

    @Override
    public void setupAnimations() {
        super.setupAnimations();
        // Depends on initViews having already assigned menuFab.
        menuFab.setVisibility(FeatureFlags.getInstance().getTransferMenuEnabled() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        viewModel.getFeeLiveData().observe(this, this::showFeeDialog);
        viewModel.getCustomerLiveData().observe(this, this::resetTabSelection);
        viewModel.getPanelVisibleLiveData().observe(this, this::setPanelVisible);
        viewModel.getResetLiveData().observe(this, this::resetTab);
    }

    @Override
    public void setupContent() {
        super.setupContent();
        ViewUtils.setClickListener(profileButton, this::showInfoDialog);
        ViewUtils.setClickListener(menuFab, this::openMenu);
    }

    @Override
    public TabFragment getOrCreateFragment(int which, TabFragment previous) {
        // Reuses the fragment passed in and constructs one only when it is null, so a tab keeps
        // its existing instance; index 0 is accounts, 1 cards, 2 products, 3 more, and any other
        // index returns previous unchanged, possibly null.
        TabFragment fragment = previous;
        switch (which) {
            case 0:
                if (fragment == null) {
                    fragment = new AccountsFragment();
                }
                break;
            case 1:
                if (fragment == null) {
                    fragment = new CardsFragment();
                }
                break;
            case 2:
                if (fragment == null) {
                    fragment = new ProductsFragment();
                }
                break;
            case 3:
                if (fragment == null) {
                    fragment = new MoreFragment();
                }
                break;
        }
        return fragment;
    }

    @Override
    public void onTabSwitched() {
        // Tab 0 shows the logo and info button instead of a title; tabs 0 and 1 close search and
        // hide its trigger, whereas tabs 2 and 3 leave search alone and clear the menu icon with
        // 0. Tab 0 does not touch menuButton visibility, so it keeps whatever setPanelVisible last
        // set.
        switch (tabs.getSelectedTab()) {
            case 0:
                titleView.setVisibility(View.GONE);
                // drawable resource id
                setMenuIcon(2131231008);
                logoView.setVisibility(View.VISIBLE);
                infoButton.setVisibility(View.VISIBLE);
                closeSearch();
                searchTrigger.setVisibility(View.GONE);
                break;
            case 1:
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.credit_card_title));
                menuButton.setVisibility(View.GONE);
                infoButton.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                closeSearch();
                searchTrigger.setVisibility(View.GONE);
                break;
            case 2:
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.products));
                menuButton.setVisibility(View.GONE);
                infoButton.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                setMenuIcon(0);
                break;
            case 3:
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(getString(R.string.more));
                menuButton.setVisibility(View.GONE);
                infoButton.setVisibility(View.GONE);
                logoView.setVisibility(View.GONE);
                setMenuIcon(0);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 213 is handled here; a successful result with data saves the image path and
        // loads the same uri into the action bar icon.
        if (requestCode == 213) {
            if (resultCode == RESULT_OK && data != null) {
                ProfileImageUtil.saveProfileImageAsync(this, CropImage.getActivityResult(data).uri.getPath());
                Picasso.get().load(CropImage.getActivityResult(data).uri).into(actionBarIcon);
            } else if (resultCode == 206) {
                if (ProfileImageUtil.deleteProfileImage(this)) {
                    actionBarIcon.setImageResource(0);
                }
            } else {
                super.onActivityResult(requestCode, resultCode, data);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls see the newest one rather than the
        // intent that first launched the activity.
        setIntent(intent);
    }
}
