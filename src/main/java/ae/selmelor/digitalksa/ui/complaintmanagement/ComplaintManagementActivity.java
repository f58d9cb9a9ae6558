/*
 * Complaint management screen with two tabs, "new request" and "history". Each tab selection is
 * passed to CmsViewModel, whose boolean LiveData values then show or hide the request pane, the
 * history pane and the tab strip. Complaint types fill a list whose adapter is created once and
 * refreshed through setItems. History entries replace the history adapter on each update, or
 * switch to an empty message. Taps on a type row and back presses are forwarded to the view model.
 */
package ae.selmelor.digitalksa.ui.complaintmanagement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.cms.ui2.CmsTypesAdapter;
import app.cms.ui2.CmsViewModel;
import app.cms.ui2.HistoryAdapter;
import app.util2.ItemClickBinder;

import com.bridenix.ui.BaseActivity;
import com.google.android.material.tabs.TabLayout;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.cms.HistoryModel;

import java.util.ArrayList;

/** Activity - Complaint Management. */
public class ComplaintManagementActivity
		extends BaseActivity<CmsViewModel>
		implements TabLayout.OnTabSelectedListener {

	@Override
	public void initViews() {
		tabLayout = findViewById(R.id.tl_content_tabs);
		requestView = findViewById(R.id.v_request);
		historyView = findViewById(R.id.v_history);
		// This label is shown in place of the history list when the history has no entries.
		empty_state_view = findViewById(R.id.lbl_history_empty_message);
		typesList = findViewById(R.id.rv_types);
		historyList = findViewById(R.id.lst_history);
	}

	@Override
	public void setupAnimations() {
		// The types adapter is created once here. Later emissions only swap its items in
		// showTypes.
		complaintTypesAdapter = new CmsTypesAdapter(this);
		typesList.setLayoutManager(new LinearLayoutManager(this));
		typesList.setAdapter(complaintTypesAdapter);

		// The tabs are added in order, so position 0 is the new-request tab and position 1 is the
		// history tab. onTabSelected forwards these positions.
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.new_request)));
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.history)));
		tabLayout.addOnTabSelectedListener(this);
		// getTabAt(0) cannot be null here, because two tabs were added just above.
		tabLayout.getTabAt(0).select();
	}

	@Override
	public void setupListeners() {
		viewModel.getFirstTabVisible().observe(this, this::setRequestVisible);
		viewModel.getSecondTabVisible().observe(this, this::setHistoryVisible);
		// The empty-state flag controls the tab strip: true shows the tabs and false removes them
		// with GONE.
		viewModel.getEmptyStateVisible().observe(this, this::setTabsVisible);
		viewModel.getItemsLiveData().observe(this, this::showTypes);
		viewModel.getHistoryLiveData().observe(this, this::showHistory);
	}

	@Override
	public void setupContent() {
		// Row taps on the types list are delivered to onTypeClick with the adapter position.
		ItemClickBinder.getOrCreate(typesList).setItemClickListener(this::onTypeClick);
	}

	private void onTypeClick(RecyclerView parent, int position, @NonNull View view) {
		// The row position is forwarded unchanged to the view model's onItemClick.
		viewModel.onItemClick(position);
	}

	@Override
	public String getDefaultTitle() {
		return getString(R.string.customer_support);
	}

	@Override
	public void onBackPressed() {
		// Default back handling runs first, then the view model's invokeCancel.
		super.onBackPressed();
		viewModel.invokeCancel();
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
		// The tab index (0 for new request, 1 for history) and this activity go to the view model,
		// which drives pane visibility through the observed flags.
		viewModel.onTabSelected(tab.getPosition(), this);
	}

	@NonNull
	@Override
	public CmsViewModel createViewModel() {
		return new ViewModelProvider(this).get(CmsViewModel.class);
	}

	/**
	 * Re-tapping the tab that is already selected triggers nothing here.
	 */
	@Override
	public void onTabReselected(TabLayout.Tab tab) {
		// Do nothing
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {
		// Do nothing
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_complaint_management;
	}

	//region --------------------------- Methods ---------------------------
	private void setRequestVisible(@NonNull Boolean visible) {
		// GONE rather than INVISIBLE, so a hidden pane takes no layout space.
		requestView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setHistoryVisible(@NonNull Boolean visible) {
		historyView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setTabsVisible(@NonNull Boolean visible) {
		tabLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void showTypes(ArrayList typesList) {
		// This reuses the adapter built in setupAnimations instead of creating a new one.
		complaintTypesAdapter.setItems(typesList);
	}

	private void showHistory(HistoryModel history) {
		// A non-empty history builds a fresh adapter and layout manager on every update and hides
		// the empty message; an empty one hides the list and shows the empty message.
		if (history.getEntries().size() > 0) {
			empty_state_view.setVisibility(View.GONE);
			historyList.setVisibility(View.VISIBLE);
			// The adapter also receives the view model, so history rows can call back into it.
			this.adapter = new HistoryAdapter(history.getEntries(), this.viewModel);
			historyList.setLayoutManager(new LinearLayoutManager(this));
			historyList.setAdapter(adapter);
		}
		else {
			historyList.setVisibility(View.GONE);
			empty_state_view.setVisibility(View.VISIBLE);
		}
	}
	//endregion

	//region --------------------------- Vars, Consts, Props ---------------------------
	public TabLayout          tabLayout;
	public View               requestView;
	public View               historyView;
	public RecyclerView       typesList;
	public RecyclerView       historyList;
	/**
	 * Created once in setupAnimations and fed new items through setItems.
	 */
	public CmsTypesAdapter    complaintTypesAdapter;
	/**
	 * Replaced with a new instance on every non-empty history update.
	 */
	public HistoryAdapter     adapter;
	public TextView           empty_state_view;
	//endregion
}
