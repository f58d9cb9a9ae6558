/*
 * Renders the More tab: initViews looks up seven row views in the fragment_more layout, and
 * loadData later attaches a click handler to each of them. Four rows start a screen directly, one
 * hands a web URL to an external viewer, and two delegate to MoreViewModel, which launches a use
 * case. The handlers read the row fields set in initViews, so loadData relies on initViews having
 * run first; otherwise the listeners would be attached to null fields.
 */
package app.ksa.more;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.help.KsaHelpActivity;
import ae.selmelor.digitalksa.ui.settings.KsaSettingsActivity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.bridenix.ui.InviteFriendActivity;
import com.bridenix.ui.leaveinquiry.LeaveInquiryActivity;
import com.bridenix.ui.main.TabFragment;

import app.config2.ViewUtils;

public class MoreFragment extends TabFragment<MoreViewModel> {

    public View applyForProductRow;
    public View settingsRow;
    public View helpRow;
    public View rateRow;
    public View customerServiceRow;
    public View zalsaVioRow;
    public View inviteFriendRow;

    @NonNull
    @Override public MoreViewModel createViewModel() {
        // The view model is obtained from a provider scoped to host rather than to this fragment,
        // so any other caller asking the same host for MoreViewModel gets this same instance.
        return new ViewModelProvider(host).get(MoreViewModel.class);
    }

    @Override public int getLayoutResId() {
        return R.layout.fragment_more;
    }

    @Override public void initViews(View rootView) {

        applyForProductRow = rootView.findViewById(R.id.v_apply_for_product);
        settingsRow = rootView.findViewById(R.id.v_settings);
        helpRow = rootView.findViewById(R.id.v_help);
        rateRow = rootView.findViewById(R.id.v_rate);
        customerServiceRow = rootView.findViewById(R.id.v_customer_service);
        // zalsaVioRow is bound to the v_customer_letters view, and its click goes to the view
        // model's secondary action.
        zalsaVioRow = rootView.findViewById(R.id.v_customer_letters);
        inviteFriendRow = rootView.findViewById(R.id.v_invite_friend);
    }

    @Override public void setupObservers() {

    }

    @Override public void onViewsReady() {

    }

    /**
     * Listeners are attached here rather than in initViews, and every handler below ignores its
     * View argument.
     */
    @Override public void loadData() {
        ViewUtils.setClickListener(applyForProductRow, this::onApplyForProductClicked);
        ViewUtils.setClickListener(helpRow, this::onHelpClicked);
        ViewUtils.setClickListener(settingsRow, this::onSettingsClicked);
        ViewUtils.setClickListener(rateRow, this::onRateClicked);
        ViewUtils.setClickListener(customerServiceRow, this::onCustomerServiceClicked);
        ViewUtils.setClickListener(zalsaVioRow, this::onZalsaVioClicked);
        ViewUtils.setClickListener(inviteFriendRow, this::onInviteFriendClicked);
    }

    private void onInviteFriendClicked(View view) {
        startActivity(new Intent(getContext(), InviteFriendActivity.class));
    }

    private void onZalsaVioClicked(View view) {
        viewModel.requestSecondaryAction();
    }

    private void onCustomerServiceClicked(View view) {
        Intent intent = new Intent(getContext(), LeaveInquiryActivity.class);
        // Unlike the other launches, this one carries an int extra, 1 under the key
        // "leave.inquiry.feature".
        intent.putExtra("leave.inquiry.feature", 1);
        startActivity(intent);
    }

    private void onRateClicked(View view) {
        // No target class is named, so the system picks an app that handles ACTION_VIEW for this
        // URL. If no such app exists, startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=ae.selmelor.digitalksa")));
    }

    private void onSettingsClicked(View view) {
        startActivity(new Intent(getActivity(), KsaSettingsActivity.class));
    }

    private void onHelpClicked(View view) {
        startActivity(new Intent(getContext(), KsaHelpActivity.class));
    }

    private void onApplyForProductClicked(View view) {
        viewModel.requestPrimaryAction();
    }
}
