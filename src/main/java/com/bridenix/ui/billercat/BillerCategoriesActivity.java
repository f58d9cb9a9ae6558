/*
 * Shows bill categories in one list and, during search, a filtered biller list in a second, with
 * both driven by the view model's LiveData. The observers and click binders use the fields
 * initViews fills, so initViews must run first. Category and biller taps pass a row position back
 * to the view model, which uses it as an index into the list it posted. Opening search asks the
 * view model for the full biller list, and closing it restores the category panel by setting the
 * views directly.
 */
package com.bridenix.ui.billercat;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ItemClickBinder;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import java.util.List;

public class BillerCategoriesActivity
		extends BaseActivity<BillerCategoriesViewModel> {

	public RecyclerView categoriesRecycler;
	public RecyclerView billersRecycler;
	public View emptyView;
	public View loadingView;

	public CategoryAdapter categoryAdapter;
	public BillersAdapter billersAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_biller_category;
	}

	@Override
	public void initViews() {
		categoriesRecycler = findViewById(R.id.categories_view);
		billersRecycler = findViewById(R.id.filtered_categories_view);
		emptyView = findViewById(R.id.empty_view);
		loadingView = findViewById(R.id.progress_layout);
	}

	@Override
	public void setupListeners() {
		// All of these observers are tied to this activity's lifecycle, so updates arrive only
		// while it is started and stop when it is destroyed.
		viewModel.getCategories().observe(this, this::showCategories);
		viewModel.getLoadingVisible().observe(this, this::setLoadingVisible);
		viewModel.getCategoriesVisible().observe(this, this::setCategoriesVisible);
		viewModel.getBillersVisible().observe(this, this::setBillersVisible);
		viewModel.getEmptyVisible().observe(this, this::setEmptyVisible);

		viewModel.getBillers().observe(this, this::showBillers);
	}

	@Override
	public void setupContent() {
		// Taps arrive with a row position, which the view model uses as an index into the list it
		// last posted.
		ItemClickBinder.getOrCreate(categoriesRecycler)
		               .setItemClickListener(this::onCategoryClick);
		ItemClickBinder.getOrCreate(billersRecycler)
		               .setItemClickListener(this::onBillerClick);
	}

	@Override
	public String getDefaultTitle() {
		return getString(R.string.bill_category_title);
	}

	@Override
	public void setupAnimations() {
		searchTrigger.setVisibility(View.VISIBLE);
	}

	@Override
	public BillerCategoriesViewModel createViewModel() {
		return new ViewModelProvider(this).get(BillerCategoriesViewModel.class);
	}

	@Override
	public void onSearchOpened() {
		viewModel.selectAll();
	}

	@Override
	public void onSearchClosed() {
		// Changes the views directly, leaving the view model's visibility LiveData values as
		// search last set them.
		loadingView.setVisibility(View.VISIBLE);
		billersRecycler.setVisibility(View.GONE);
		categoriesRecycler.setVisibility(View.VISIBLE);
	}

	@Override
	public void onBackPressed() {
		// While search is open, Back closes it and restores the category panel; otherwise
		// invokeCancel handles it and the inherited Back behaviour is not called.
		if ( searching ) {
			closeSearch();
			onSearchClosed();
		} else {
			viewModel.invokeCancel();
		}
	}

	@Override
	public void onSearchQuery(String query) {
		viewModel.search(query);
	}

	private void setLoadingVisible(Boolean visible) {
		loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setCategoriesVisible(Boolean visible) {
		categoriesRecycler.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setBillersVisible(Boolean visible) {
		billersRecycler.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void setEmptyVisible(Boolean visible) {
		emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	private void showCategories(List<CategoryItem> categories) {
		// A new adapter and layout manager are built on every emission, so each category update
		// replaces the whole list.
		categoryAdapter = new CategoryAdapter(categories);
		categoriesRecycler.setLayoutManager(new LinearLayoutManager(this));
		categoriesRecycler.setAdapter(categoryAdapter);
	}

	private void showBillers(List<BillerItem> billers) {
		// The first emission installs the adapter; later ones swap its list and redraw every row.
		if ( billersAdapter == null ) {
			billersAdapter = new BillersAdapter(billers);
			billersRecycler.setLayoutManager(new LinearLayoutManager(this));
			billersRecycler.setAdapter(billersAdapter);
		} else {
			billersAdapter.updateBillers(billers);
		}
	}

	private void onCategoryClick(
			RecyclerView parent, int position, View view) {
		viewModel.selectCategory(position);
	}

	private void onBillerClick(RecyclerView parent, int position, View view) {
		viewModel.selectBiller(position);
		// After a pick, search is closed and the category panel is restored, the same way Back
		// does it.
		closeSearch();
		onSearchClosed();
	}

}
