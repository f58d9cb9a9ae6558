/*
 * Shows a fixed list of five FAQ categories plus a searchable FAQ list, and switches between them
 * as the user types a query. onCreate wires one adapter to each RecyclerView and feeds them from
 * CategoryViewModel and FaqViewModel LiveData. It then seeds the categories itself and, last, asks
 * FaqViewModel to load the FAQs. A category tap starts FaqsActivity and an FAQ tap starts
 * FaqDetailsActivity, each passing values in a Bundle. onSearchQuery, onBackPressed and three
 * LiveData observers all set the visibility of the empty message and the two containers, so
 * whichever runs last decides what is shown.
 */
package com.bridenix.ui.faqs;

import model.FaqCategory;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ItemClickBinder;
import app.viewmodel4.CategoryViewModel;
import app.viewmodel4.FaqViewModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Faq;

/**
 * Activity displaying FAQ categories.
 */
public class FaqsCategoriesActivity extends BaseActivity {

	/**
	 * Extra key used in both outgoing bundles: it carries a category value to FaqsActivity and an
	 * FAQ priority to FaqDetailsActivity.
	 */
	public static final String FAQ_CATEGORY_KEY = "faq.category";

	@BindView(3065)
	public TextView emptyMessage;
	@BindView(2833)
	public LinearLayout categoriesContainer;
	@BindView(3275)
	public RecyclerView categories;
	@BindView(2845)
	public LinearLayout faqsContainer;
	@BindView(3276)
	public RecyclerView faqs;

	public FaqsCategoriesAdapter categoriesAdapter;
	public FaqsAdapter faqsAdapter;
	/**
	 * Kept as a field because the click and search handlers read its LiveData long after onCreate
	 * returns.
	 */
	public FaqViewModel faqsViewModel;

	/**
	 * Updates the category list adapter with the latest categories.
	 */
	private void updateCategories(List<FaqCategory> items) {
		categoriesAdapter.replaceItems(items);
	}

	/**
	 * Updates the FAQs adapter with the latest FAQ list.
	 */
	private void updateFaqs(List<Faq> values) {
		faqsAdapter.setFaqs(values);
	}

	/**
	 * Opens the FAQs screen filtered by the selected category.
	 */
	private void openFaqsForCategory(final List<FaqCategory> items, RecyclerView recyclerView, int position, View v) {
		// The position indexes the same local list that onCreate pushed into the view model, so
		// rows and categories line up only while that list keeps its order.
		FaqCategory category = items.get(position);

		Bundle bundle = new Bundle();
		bundle.putSerializable(FAQ_CATEGORY_KEY, category.getCategory());

		Intent intent = new Intent(this, FaqsActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Opens detailed view for a selected FAQ.
	 */
	private void openFaqDetails(RecyclerView recyclerView, int position, View v) {
		Bundle bundle = new Bundle();
		// Both values are read from the view model's filtered list at the tapped position, so that
		// list must be non-null and hold at least position + 1 entries when a row is tapped.
		bundle.putSerializable(FAQ_CATEGORY_KEY, faqsViewModel.getFilteredFaqs().getValue().get(position).getPriority());
		bundle.putString("faq", faqsViewModel.getFilteredFaqs().getValue().get(position).getId());

		Intent intent = new Intent(FaqsCategoriesActivity.this, FaqDetailsActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Filters the FAQ list based on the search query entered by the user.
	 */
	@Override
	public void onSearchQuery(String query) {
		// The query is lowercased and trimmed, so " Card " becomes "card" and matches a question
		// such as "Credit Card limits" once that is lowercased as well.
		String input = query.toLowerCase().trim();
		ArrayList<Faq> filteredList = new ArrayList<>();

		List<Faq> faqList = faqsViewModel.getFaqs().getValue();
		// If the FAQs have not loaded yet, nothing matches and the empty message is shown below.
		if (faqList != null) {
			for (int i = 0; i < faqList.size(); i++) {
				String faqQuestion = faqList.get(i).getQuestion().toLowerCase();
				if (faqQuestion.contains(input)) {
					filteredList.add(faqList.get(i));
				}
			}
		}

		// The adapter is handed whatever getFilteredFaqs holds after sortAndMarkFaqs has run on
		// the matches, not filteredList itself.
		faqsViewModel.sortAndMarkFaqs(filteredList);

		faqs.setLayoutManager(new LinearLayoutManager(FaqsCategoriesActivity.this));
		faqsAdapter.setFilteredFaqs(faqsViewModel.getFilteredFaqs().getValue());
		faqsAdapter.notifyDataSetChanged();

		// Show/hide empty state and toggle category/FAQ containers based on result
		if (filteredList.size() == 0) {
			emptyMessage.setVisibility(View.VISIBLE);
			categoriesContainer.setVisibility(View.GONE);
			faqsContainer.setVisibility(View.GONE);
		} else {
			emptyMessage.setVisibility(View.GONE);
			// An empty query matches every FAQ, because any string contains "". With a non-empty
			// list this branch then shows the categories and hides the FAQ list, and any other
			// matching query does the reverse.
			categoriesContainer.setVisibility(input.isEmpty() ? View.VISIBLE : View.GONE);
			faqsContainer.setVisibility(input.isEmpty() ? View.GONE : View.VISIBLE);
		}
	}

	@Override
	public
	String getDefaultTitle() {
		return getResources().getString(R.string.faoTitle);
	}

	/**
	 * Restores the category/FAQ view state when pressing back after search.
	 */
	@Override
	public void onBackPressed() {
		// searching is inherited state; the default layout is restored before the superclass
		// handles back.
		if (searching) {
			emptyMessage.setVisibility(View.GONE);
			categoriesContainer.setVisibility(View.VISIBLE);
			faqsContainer.setVisibility(View.GONE);
		}
		super.onBackPressed();
	}

	/**
	 * Initializes category/FAQ adapters and binds observers to ViewModels.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_faq);
		// Binding must come before any use of the bound view fields below, or they are still null.
		ButterKnife.bind(FaqsCategoriesActivity.this);
		searchTrigger.setVisibility(View.VISIBLE);
		searchView.setQueryHint(getString(R.string.faqcSearchPlaceholder));

		// Both adapters start with empty lists so getItemCount works before the first LiveData
		// emission.
		categoriesAdapter = new FaqsCategoriesAdapter(new ArrayList<>());
		categories.setLayoutManager(new LinearLayoutManager(this));
		categories.setAdapter(categoriesAdapter);

		faqsAdapter = new FaqsAdapter(new ArrayList<>());
		faqs.setLayoutManager(new LinearLayoutManager(this));
		faqs.setAdapter(faqsAdapter);

		// Category ViewModel
		CategoryViewModel categoryViewModel = new ViewModelProvider(FaqsCategoriesActivity.this).get(CategoryViewModel.class);
		// Each emission replaces the adapter's list by reference and redraws every row.
		categoryViewModel.getCategories().observe(this, categories -> updateCategories(categories));

		// FAQ ViewModel
		faqsViewModel = new ViewModelProvider(FaqsCategoriesActivity.this).get(FaqViewModel.class);
		faqsViewModel.getFaqs().observe(FaqsCategoriesActivity.this, faqs -> updateFaqs(faqs));

		// Visibility observers
		categoryViewModel.getUnreadCount().observe(FaqsCategoriesActivity.this, emptyMessage::setVisibility);
		categoryViewModel.getTotalCount().observe(FaqsCategoriesActivity.this, categoriesContainer::setVisibility);
		faqsViewModel.getFaqCount().observe(FaqsCategoriesActivity.this, faqsContainer::setVisibility);

		final List<FaqCategory> items = new ArrayList<>();
		// The third constructor argument runs 1 to 5 in list order.
		items.add(new FaqCategory(getString(R.string.faqcLoginSecurity), R.drawable.icFaqLoginSecurity, 1));
		items.add(new FaqCategory(getString(R.string.faqcCreditCards), R.drawable.icFaqCreditCards, 2));
		items.add(new FaqCategory(getString(R.string.faqcPaySendMoney), R.drawable.icFaqPaySendMoney, 3));
		items.add(new FaqCategory(getString(R.string.faqcAccountandGeneral), R.drawable.icFaqAccountGeneral, 4));
		items.add(new FaqCategory(getString(R.string.faqcAgeSimplify), R.drawable.icFaqAgeSimplify, 5));
		// Setting the value fires the categories observer above, which fills the adapter; the same
		// local list is also captured by the category click listener.
		categoryViewModel.getCategories().setValue(items);
		categoriesContainer.setVisibility(View.VISIBLE);

		// Category click listener
		ItemClickBinder.getOrCreate(categories).setItemClickListener(
				(RecyclerView recyclerView, int position, View v) -> {
					openFaqsForCategory(items, recyclerView, position, v);
		});

		// FAQ click listener
		ItemClickBinder.getOrCreate(faqs).setItemClickListener(
				(RecyclerView recyclerView, int position, View v) -> {
					openFaqDetails(recyclerView, position, v);
		});

		// Loading is requested only after every observer is registered, so the results reach the
		// adapters and containers.
		faqsViewModel.loadFaqs(FaqsCategoriesActivity.this);

	}

}
