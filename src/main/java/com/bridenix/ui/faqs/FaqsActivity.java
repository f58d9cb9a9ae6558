/*
 * Lists the FAQs of one category with a search filter and opens the detail screen for a tapped
 * item. setupAnimations loads the category's FAQs from FaqRepository, hands them to FaqViewModel
 * and builds the adapter, and setupListeners keeps the adapter, the empty text and the list
 * container in step with the view model. Searching and back navigation both call
 * viewModel.sortAndMarkFaqs and then give the adapter the view model's filtered list, and a tapped
 * position is looked up in that same filtered list.
 */
package com.bridenix.ui.faqs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.FaqRepository;
import app.util2.ItemClickBinder;
import app.viewmodel4.FaqViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Faq;

public class FaqsActivity extends BaseActivity<FaqViewModel> {

  /**
   * Intent extra key for the FAQ id; FaqDetailsActivity reads the same constant.
   */
  public final static String FAQ_EXTRA = "faq";
  public RecyclerView recyclerView;
  public TextView emptyView;
  public LinearLayout listContainer;

  public int category;
  public FaqsAdapter adapter;
  public List<Faq> faqs;

  private void setFaqs(List<Faq> value) {
    adapter.setFaqs(value);
  }

  @Override
  public void initViews() {
    emptyView = findViewById(R.id.empty_text);
    listContainer = findViewById(R.id.list_container);
    recyclerView = findViewById(R.id.faqs_recycler_view);
  }

  @Override
  public void setupAnimations() {

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      category = (Integer) extras.getSerializable("faq.category");
      faqs = FaqRepository.getInstance().getFaqsByCategory(category);
    }

    titleView.setText(getDefaultTitle());

    searchTrigger.setVisibility(View.VISIBLE);
    searchView.setQueryHint(getString(R.string.search_faqs_hint));

    // Starts with an empty list, and the rows arrive through the getFaqs observer set up in
    // setupListeners.
    adapter = new FaqsAdapter(new ArrayList<>());
    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    recyclerView.setAdapter(adapter);

    viewModel.setFaqs(faqs);
    viewModel.sortAndMarkFaqs(faqs);
  }

  @Override
  public void setupListeners() {
    viewModel.getFaqs().observe(this, this::setFaqs);
    // The observed Integer values go straight to setVisibility, so they must be View visibility
    // constants such as View.VISIBLE or View.GONE.
    viewModel.getSelectedIndex().observe(this, emptyView::setVisibility);
    viewModel.getFaqCount().observe(this, listContainer::setVisibility);
  }

  @Override
  public void setupContent() {
    ItemClickBinder.getOrCreate(recyclerView).setItemClickListener((rv, position, v) -> onFaqClick(rv, position, v));
  }

  private void onFaqClick(RecyclerView rv, int position, View v) {
    Bundle bundle = new Bundle();
    bundle.putSerializable("faq.category", category);
    // The id is taken from the view model's filtered list, not the full one, matching what the
    // adapter was last given after a search or back press.
    bundle.putString(FAQ_EXTRA, viewModel.getFilteredFaqs().getValue().get(position).getId());
    Intent intent = new Intent(FaqsActivity.this, FaqDetailsActivity.class);
    intent.putExtras(bundle);
    startActivity(intent);
  }

  @Override
  public String getDefaultTitle() {
    return getCategoryName(category);
  }

  @Override
  public void onSearchQuery(final String query) {

    // Lowercased and trimmed so matching ignores case and outer spaces, e.g. "  Card " becomes
    // "card" and matches a question containing "credit card".
    String realQuery = query.toLowerCase().trim();

    List<Faq> newList = new ArrayList<Faq>();

    // Each query filters the full list from getFaqs rather than the previous result, so every
    // search starts over.
    List<Faq> filteredFaqs = viewModel.getFaqs().getValue();
    if (filteredFaqs != null) {
      for (int i = 0; i < filteredFaqs.size(); i++) {

        if (filteredFaqs.get(i).getQuestion().toLowerCase().contains(realQuery)) {
          newList.add(filteredFaqs.get(i));
        }
      }
    }

    viewModel.sortAndMarkFaqs(newList);

    recyclerView.setLayoutManager(new LinearLayoutManager(this));
    // setFilteredFaqs only swaps the list reference, so notifyDataSetChanged is needed for the
    // rows to redraw.
    adapter.setFilteredFaqs(viewModel.getFilteredFaqs().getValue());
    adapter.notifyDataSetChanged();

    // With zero matches the empty text shows and the list hides; with one or more it is the other
    // way round.
    if (newList.size() == 0) {
      emptyView.setVisibility(View.VISIBLE);
      listContainer.setVisibility(View.GONE);
    } else {
      emptyView.setVisibility(View.GONE);
      listContainer.setVisibility(View.VISIBLE);
    }
  }

  public String getCategoryName(int category) {
    switch (category) {
    case 1:
      return getString(R.string.faq_category_accounts);
    case 2:
      return getString(R.string.faq_category_relationship);
    case 3:
      return getString(R.string.faq_category_digital_banking);
    case 4:
      return getString(R.string.faq_category_cards_service);
    case 5:
      return getString(R.string.faq_category_travel_notification);
    }
    return "";
  }

  @Override
  public FaqViewModel createViewModel() {
    return new ViewModelProvider(this).get(FaqViewModel.class);
  }

  @Override
  public void onBackPressed() {
    // While searching, reruns sortAndMarkFaqs on the unfiltered list and hands the result to the
    // adapter, so the full list is back before the base class handles the key.
    if (searching) {
      viewModel.sortAndMarkFaqs(viewModel.getFaqs().getValue());
      adapter.setFilteredFaqs(viewModel.getFilteredFaqs().getValue());
      adapter.notifyDataSetChanged();
    }

    super.onBackPressed();
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_faqs;
  }
}
