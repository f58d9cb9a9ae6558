/*
 * Shows the user's accounts as horizontally swiped pages above a transaction list, with
 * AccountTransactionsViewModel as the source of everything shown. initViews finds the views and
 * setupObservers creates the AccountsAdapter and styles the pager. onViewsReady subscribes to the
 * view model's LiveData, and loadData wires swipe, page, button and row input back to the view
 * model. showAccounts and updateAccounts use accountsAdapter, so setupObservers must have run
 * before any account list is delivered. Screens opened for a result report back through
 * onActivityResult, told apart by the two request codes.
 */
package app.accounts;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.KsaFilterActivity;
import ae.selmelor.digitalksa.ui.accountinfo.KsaAccountInformationActivity;
import ae.selmelor.digitalksa.ui.help.KsaHelpActivity;
import ae.selmelor.digitalksa.ui.transactiondetails.KsaTransactionDetailsActivity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.accounts2.TransactionListFragment;
import app.config2.ViewUtils;
import transition.SceneTransitionOptions;
import app.util2.DisplayUtils;
import app.util2.ItemClickBinder;
import app.util2.SpacingItemDecoration;

import com.bridenix.ui.base.BaseViewModel;
import com.bridenix.ui.comp.SwipeToRefreshLayout;
import com.google.android.material.snackbar.Snackbar;

import java.util.List;

public class AccountsFragment extends TransactionListFragment<AccountTransactionsViewModel> {

  /**
   * onActivityResult uses these request codes to tell a reply from the filter screen apart from
   * one from the account information screen.
   */
  public static final int REQUEST_FILTER = 100;
  public static final int REQUEST_ACCOUNT_INFO = 101;

  public ViewPager2 viewPager;
  public TextView titleView;
  public SwipeToRefreshLayout refreshLayout;
  public View activateCardView;
  public AccountsAdapter accountsAdapter;
  public Snackbar snackbar;
  public Button activateCardButton;

  @NonNull
  @Override
  public AccountTransactionsViewModel createViewModel() {
    return new ViewModelProvider(this).get(AccountTransactionsViewModel.class);
  }

  @Override
  public void onHostResume() {
    // Opens the filter screen for a result, tagged with the current account id; its answer arrives
    // under REQUEST_FILTER.
    viewModel.loadAccountDetails();
    Intent intent = new Intent(host, KsaFilterActivity.class);
    intent.putExtra("account.id", viewModel.getAccountId());
    startActivityForResult(intent, REQUEST_FILTER);
  }

  @Override
  public void onRefresh() {
    Intent intent = new Intent(getContext(), KsaHelpActivity.class);
    intent.putExtra("leave.inquiry.feature", 1);
    startActivity(intent);
  }

  @Override
  public void initViews(View fragmentView) {
    super.initViews(fragmentView);
    viewPager = fragmentView.findViewById(R.id.accounts_viewpager);
    titleView = fragmentView.findViewById(R.id.lbl_transactions_title);
    refreshLayout = fragmentView.findViewById(R.id.str_transactions);
    activateCardView = fragmentView.findViewById(R.id.layout_activate_card);
    activateCardButton = fragmentView.findViewById(R.id.btn_activate_card);
    countView = host.findViewById(R.id.notification_count);
  }

  @Override
  public void setupObservers() {
    // accountsAdapter must exist before bindViewModel runs, because the bound reference
    // accountsAdapter::setAccounts throws NullPointerException on a null receiver.
    accountsAdapter = new AccountsAdapter(host);
    viewPager.setAdapter(accountsAdapter);
    viewPager.setClipToPadding(false);
    viewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);
    viewPager.setCurrentItem(0);
    // Keeping one page laid out on each side lets the neighbouring pages stay visible beside the
    // current one.
    viewPager.setOffscreenPageLimit(1);

    final float pageMarginPx = host.getResources().getDimension(R.dimen.viewpager_next_item_visible);
    // offsetPx is the current item's horizontal margin plus the visible slice of the next page,
    // which is the distance applyPageTransform shifts a page for each unit of position.
    final float offsetPx = host.getResources().getDimension(R.dimen.viewpager_current_item_horizontal_margin) + pageMarginPx;

    viewPager.setPageTransformer((page, position) -> applyPageTransform(offsetPx, page, position));

    viewPager.addItemDecoration(new SpacingItemDecoration((int) host.getResources().getDimension(R.dimen.viewpager_current_item_horizontal_margin)));
  }

  @Override
  public void onViewsReady() {
    super.onViewsReady();

    // Each observer is bound to this fragment's lifecycle and is dropped when the fragment is
    // destroyed. The Boolean handlers unbox their value, so a null posted to those LiveData would
    // throw.
    viewModel.getRefreshing().observe(this, this::setRefreshing);
    viewModel.getAccountItems().observe(this, this::showAccounts);
    viewModel.getAccountOpenedEvent().observe(this, this::openAccountInfo);
    viewModel.getListUpdates().observe(this, this::updateAccounts);
    viewModel.getLoadingState().observe(this, this::setTitleVisible);
    viewModel.getTitle().observe(this, this::setTitleText);
    viewModel.getNavigationEvent().observe(this, this::showRefreshSnackbar);
    viewModel.getLoading().observe(this, this::setActivateCardVisible);
    viewModel.getEmptyState().observe(this, this::setRefreshVisible);
  }

  @Override
  public void loadData() {
    refreshLayout.setOnRefreshListener(this::onSwipeRefresh);

    viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
      @Override
      public void onPageSelected(int position) {
        // position indexes the adapter's list, which mirrors the last list given to showAccounts.
        viewModel.selectAccount(position);
      }
    });

    ViewUtils.setClickListener(activateCardButton, this::onActivateCardClick);

    ItemClickBinder.getOrCreate(recyclerView).setItemClickListener(this::onAccountClick);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    if (requestCode == REQUEST_ACCOUNT_INFO) {
      // Any result from the account information screen, including a cancel, is treated as an
      // account update.
      viewModel.notifyAccountUpdated();
    } else if (requestCode == REQUEST_FILTER) {
      if (resultCode == Activity.RESULT_OK) {
        // Only RESULT_OK replies are read, and a reply without the extra selects tab 0.
        viewModel.selectTab(data.getIntExtra("number_of_filters_applied", 0));
      }
    } else {
      super.onActivityResult(requestCode, resultCode, data);
    }
  }

  private void onSnackbarRefreshClick(View view) {
    viewModel.beginRefresh();
  }

  private void onSwipeRefresh() {
    viewModel.beginRefresh();
  }

  // Pulls neighbouring pages towards the centre and shrinks them slightly.
  private void applyPageTransform(float offsetPx, View page, float position) {
    // With offsetPx 60 and a direction sign of 1, the page at position 1 moves 60 px back toward
    // the centre and its height is scaled to 0.9; the current page at position 0 is left
    // unchanged.
    page.setTranslationX(-offsetPx * position * DisplayUtils.getLayoutDirectionSign(viewPager));
    page.setScaleY(1 - StrictMath.abs(position) * 0.1f);
  }

  private void onAccountClick(RecyclerView parent, int position, View view) {
    viewModel.selectTransaction(position);

    // The value is checked for null first because unboxing a null Boolean would throw.
    if (viewModel.getHasSelection().getValue() != null
            && viewModel.getHasSelection().getValue()) {
      Intent intent = new Intent(host, KsaTransactionDetailsActivity.class);
      intent.putExtra("transaction.details.account.number", viewModel.getAccount().getId());
      intent.putExtra("transaction.details.transaction.id", viewModel.getSelectedTransaction().getId());
      intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

      View icIcon = view.findViewById(R.id.ic_icon);
      // The row's ic_icon view is animated into the details screen as a shared element named
      // merchant_icon.
      startActivity(intent, SceneTransitionOptions.makeSceneTransitionAnimation(host, icIcon, "merchant_icon").toBundle());
    }
  }

  @Override
  public TransactionsAdapter createAdapter() {
    return new TransactionsAdapter();
  }

  private void onActivateCardClick(View view) {
    viewModel.reloadTransactions();
  }

  private void showRefreshSnackbar(Bundle bundle) {
    // Snackbar takes the duration 10000 as milliseconds, so the bar shows for ten seconds unless
    // it is dismissed earlier.
    snackbar = Snackbar.make(refreshLayout,
            host.getString(R.string.refresh_to_update_transactions),
            10000)
            .setAction(host.getString(R.string.refresh), this::onSnackbarRefreshClick);
    View snackbarView = snackbar.getView();
    // The cast holds only when the snackbar sits in a CoordinatorLayout, which Snackbar.make picks
    // when refreshLayout has one above it. The margins lift the bar 80 dp and inset it 10 dp on
    // each side.
    CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) snackbarView.getLayoutParams();
    params.setMargins((int) DisplayUtils.dpToPx(host, 10.0F),
            0,
            (int) DisplayUtils.dpToPx(host, 10.0F),
            (int) DisplayUtils.dpToPx(host, 80.0F));
    snackbarView.setLayoutParams(params);

    snackbar.setActionTextColor(host.getColor(R.color.lightBlue));
    TextView textView = snackbarView.findViewById(R.id.snackbar_text);
    textView.setTextColor(host.getColor(R.color.white));
    snackbar.show();
  }

  private void setActivateCardVisible(Boolean visible) {
    activateCardView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setRefreshVisible(Boolean visible) {
    refreshLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  // A new list keeps the selected account (see showAccounts in the view model): its page is the one shown.
  private void showAccounts(List<AccountSummary> accounts) {
    accountsAdapter.setAccounts(accounts);
    // indexOf returns -1 when the selected account is not in the list, and Math.max turns that
    // into page 0; false jumps to the page without a scroll animation.
    viewPager.setCurrentItem(Math.max(viewModel.accounts.indexOf(viewModel.getAccount()), 0), false);
  }

  private void setRefreshing(Boolean refreshing) {
    refreshLayout.setRefreshing(refreshing);
  }

  private void openAccountInfo(Bundle bundle) {
    Intent intent = new Intent(getContext(), KsaAccountInformationActivity.class);
    intent.putExtras(bundle);
    startActivityForResult(intent, REQUEST_ACCOUNT_INFO);
  }

  private void updateAccounts(List<BaseViewModel.ListUpdate> listUpdates) {
    for (BaseViewModel.ListUpdate listUpdate : listUpdates) {
      // Only UPDATE entries reach the adapter, each redrawing the page at its position; every
      // other operation is ignored here.
      switch (listUpdate.operation) {
        case UPDATE:
          accountsAdapter.notifyItemChanged(listUpdate.position);
          break;
        default:
          break;
      }
    }
  }

  private void setTitleVisible(Boolean visible) {
    titleView.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setTitleText(String title) {
    titleView.setText(title);
  }
}
