/*
 * Runs the products tab, where a non-swipeable title pager and a horizontal summary pager show the
 * same products and view-model LiveData decide which sections show and which screens open. Views
 * found in initViews and adapters built in setupObservers are used by the observers and callbacks,
 * so those hooks must have run first. Selection flows two ways: swiping the summary pager calls
 * selectProduct, tapping a title calls setSelectedIndex, and the selected-index observer moves
 * both pagers. Top-up and defer clicks only ask the view model to publish an id, and the matching
 * observer starts LeaveInquiryActivity with feature code 7 or 8.
 */
package welledex;

import androidx.annotation.NonNull;

import android.content.Intent;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.widget.ViewPager2;

import app.config2.ViewUtils;

import com.bridenix.ui.DepositDetailsActivity;
import com.bridenix.ui.ItemPagerAdapter;
import com.bridenix.ui.LoanDetailsActivity;
import com.bridenix.ui.PositionListener;
import com.bridenix.ui.comp.HeightWrappingViewPager;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;
import com.bridenix.ui.main.TabFragment;

import ae.selmelor.digitalksa.R;

import java.util.List;

public class ProductsFragment extends TabFragment<WelleDexViewModel> implements PositionListener {

    public View divider;

    public HeightWrappingViewPager titleViewPager;
    public ItemPagerAdapter titleAdapter;
    public ViewPager2 summaryViewPager;
    public ProductSummaryAdapter summaryAdapter;

    public View actionsView;
    public View topUpButton;
    public View deferButton;
    public View applyForLoanLayout;
    public View activeLoanLayout;
    public Button applyButton;
    public TextView nextInstallmentText;

    @Override
    public int getLayoutResId() {
        return R.layout.fragment_products;
    }

    @NonNull
    @Override
    public WelleDexViewModel createViewModel() {
        // ViewModelProvider(this) scopes the view model to this fragment, so it outlives view
        // recreation but not the fragment.
        return new ViewModelProvider(this).get(WelleDexViewModel.class);
    }

    @Override
    public void initViews(View view) {
        divider = view.findViewById(R.id.v_product_divider);
        actionsView = view.findViewById(R.id.product_actions);

        titleViewPager = view.findViewById(R.id.products_title_viewpager);
        summaryViewPager = view.findViewById(R.id.products_summary_viewpager);

        topUpButton = view.findViewById(R.id.btn_top_up_loan);
        deferButton = view.findViewById(R.id.btn_defer_payment);

        applyButton = view.findViewById(R.id.btn_apply_now);
        nextInstallmentText = view.findViewById(R.id.tv_next_installment);

        applyForLoanLayout = view.findViewById(R.id.layout_apply_for_loan);
        activeLoanLayout = view.findViewById(R.id.layout_active_loan);

    }

    @Override
    public void setupObservers() {
        // Passing this as the PositionListener routes title taps back through onPositionSelected.
        titleAdapter = new ItemPagerAdapter(getContext(), this);

        titleViewPager.setAdapter(titleAdapter);
        titleViewPager.setClipToPadding(false);
        // The dimension is read in pixels and truncated to an int margin between title pages.
        titleViewPager.setPageMargin((int) host.getResources().getDimension(R.dimen.offer_page_offset));
        titleViewPager.setCurrentItem(0);
        // With paging off, the title pager moves only through setCurrentItem calls such as
        // setCurrentPage.
        titleViewPager.setPagingEnabled(false);

        // The host serves as the context for inflating summary pages.
        summaryAdapter = new ProductSummaryAdapter(host);

        summaryViewPager.setAdapter(summaryAdapter);
        summaryViewPager.setClipToPadding(false);
        summaryViewPager.setOrientation(ViewPager2.ORIENTATION_HORIZONTAL);

        summaryViewPager.setCurrentItem(0);
        // Keeps one page on each side of the current one built, so neighbouring summaries are
        // ready when swiped to.
        summaryViewPager.setOffscreenPageLimit(1);
    }

    @Override
    public void onViewsReady() {
        // Observers use this fragment as lifecycle owner, so each one receives values only while
        // the fragment is active.
        viewModel.getMultipleProducts().observe(this, this::updateContentVisibility);
        viewModel.getCategoryTitles().observe(this, this::setTitleItems);
        viewModel.getItems().observe(this, this::setSummaryItems);
        viewModel.getSelectedIndex().observe(this, this::setCurrentPage);

        viewModel.getLoanVisible().observe(this, this::setActionsVisible);
        viewModel.getCurrentProductId().observe(this, this::openTopUpLeaveInquiry);
        viewModel.getSelectedId().observe(this, this::openDeferLeaveInquiry);

        viewModel.getEmptyStateVisible().observe(this, this::setApplyForLoanVisible);
        viewModel.getDetailsVisible().observe(this, this::setActiveLoanVisible);
        viewModel.getMaturityMessage().observe(this, this::setNextInstallmentText);

        viewModel.getDepositId().observe(this, this::openDepositDetails);
        viewModel.getLoanId().observe(this, this::openLoanDetails);
    }

    @Override
    public void loadData() {
        // ViewPager2 reports programmatic setCurrentItem moves as well as swipes, so selectProduct
        // also runs when setCurrentPage moves the pager.
        summaryViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                viewModel.selectProduct(position);
            }
        });
        ViewUtils.setClickListener(topUpButton, this::onTopUpClicked);
        ViewUtils.setClickListener(deferButton, this::onDeferClicked);
        ViewUtils.setClickListener(applyButton, this::onApplyClicked);
    }

    @Override
    public void onPositionSelected(int position) {
        viewModel.setSelectedIndex(position);
    }

    private void updateContentVisibility(Boolean visible) {
        // GONE, not INVISIBLE, so the divider and titles take no space when there is only one
        // product.
        divider.setVisibility(visible ? View.VISIBLE : View.GONE);
        titleViewPager.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setTitleItems(List items) {
        titleAdapter.setItems(items);
    }

    private void setSummaryItems(List items) {
        summaryAdapter.setItems(items);
        // Setting the adapter again makes the title pager rebuild its pages after the summary list
        // changes; the title list itself comes from setTitleItems.
        titleViewPager.setAdapter(titleAdapter);
    }

    private void setCurrentPage(Integer position) {
        // Both pagers follow one index: selecting title 2 also moves the summary pager to page 2.
        titleViewPager.setCurrentItem(position);
        summaryViewPager.setCurrentItem(position);
    }

    private void setActionsVisible(Boolean visible) {
        actionsView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Top-up and defer open the same screen and differ only in the feature code, 7 here and 8 for
     * defer.
     */
    private void openTopUpLeaveInquiry(String productId) {
        Intent intent = new Intent(getContext(), LeaveInquiryActivity.class);
        intent.putExtra("leave.inquiry.feature", 7);
        intent.putExtra("leave.inquiry.account.id", productId);
        startActivity(intent);
    }

    private void openDeferLeaveInquiry(String productId) {
        Intent intent = new Intent(getContext(), LeaveInquiryActivity.class);
        intent.putExtra("leave.inquiry.feature", 8);
        intent.putExtra("leave.inquiry.account.id", productId);
        startActivity(intent);
    }

    private void setApplyForLoanVisible(Boolean visible) {
        applyForLoanLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setActiveLoanVisible(Boolean visible) {
        activeLoanLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private void setNextInstallmentText(Spanned text) {
        // SPANNABLE keeps the spans in the message, such as styled parts of the text.
        nextInstallmentText.setText(text, TextView.BufferType.SPANNABLE);
    }

    private void openLoanDetails(String id) {
        Intent intent = new Intent(getContext(), LoanDetailsActivity.class);
        // Loan and deposit details screens both read the id under the same extra key.
        intent.putExtra("tag.produce.id", id);
        startActivity(intent);
    }

    private void openDepositDetails(String id) {
        Intent intent = new Intent(getContext(), DepositDetailsActivity.class);
        intent.putExtra("tag.produce.id", id);
        startActivity(intent);
    }

    private void onTopUpClicked(View v) {
        // Opens nothing itself; the view model publishes the id and the getCurrentProductId
        // observer starts the inquiry.
        viewModel.publishCurrentProductId();
    }

    private void onDeferClicked(View v) {
        // Same pattern as top-up: the getSelectedId observer opens the defer inquiry once the id
        // is published.
        viewModel.publishSelectedId();
    }

    private void onApplyClicked(View v) {
        Intent intent = new Intent(getActivity(), LeaveInquiryActivity.class);
        // Feature 5 is sent with no account id, unlike the top-up and defer inquiries.
        intent.putExtra("leave.inquiry.feature", 5);
        startActivity(intent);
    }
}
