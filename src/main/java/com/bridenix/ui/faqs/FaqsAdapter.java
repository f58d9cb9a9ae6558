/*
 * Feeds a RecyclerView with FAQ rows that show a category label, a question and an answer. Rows
 * are read straight from the faqs list reference: setFaqs replaces it and notifies the view, while
 * setFilteredFaqs replaces it silently and the caller must notify. The Context used for category
 * labels is captured in onCreateViewHolder, which RecyclerView runs before any onBindViewHolder,
 * so getCategoryLabel depends on at least one holder having been created.
 */
package com.bridenix.ui.faqs;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;

import java.util.List;

import lib.ibm.model.Faq;

public class FaqsAdapter extends RecyclerView.Adapter<FaqsAdapter.FaqHolder> {

  public List<Faq> faqs;
  public Context context;

  public FaqsAdapter(List<Faq> faqs) {
    this.faqs = faqs;
  }

  public void setFaqs(List<Faq> faqs) {
    this.faqs = faqs;
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return faqs.size();
  }

  @Override
  public FaqHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Kept for getCategoryLabel, which has no other source of a Context.
    context = parent.getContext();
    return new FaqHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_faq, parent, false));
  }

  @Override
  public void onBindViewHolder(FaqHolder holder, int position) {
    Faq faq = faqs.get(position);
    // The category header row shows only for FAQs where isPublished is true.
    holder.categorySection.setVisibility(faq.isPublished() ? View.VISIBLE : View.GONE);
    holder.category.setText(getCategoryLabel(faq));
    holder.question.setText(faq.getQuestion());
    holder.answer.setText(faq.getAnswer());
  }

  public final String getCategoryLabel(Faq faq) {
    // The FAQ's priority, not a category field, picks the label: 1 to 5 map to the five category
    // strings and anything else to an empty string.
    switch (faq.getPriority()) {
    case 1:
      return context.getString(R.string.faq_category_accounts);
    case 2:
      return context.getString(R.string.faq_category_relationship);
    case 3:
      return context.getString(R.string.faq_category_digital_banking);
    case 4:
      return context.getString(R.string.faq_category_cards_service);
    case 5:
      return context.getString(R.string.faq_category_travel_notification);
    }
    return "";
  }

  public static class FaqHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.category_section)
    public View categorySection;
    @BindView(R.id.category_text)
    public TextView category;
    @BindView(R.id.question_text)
    public TextView question;
    @BindView(R.id.answer_text)
    public TextView answer;

    public FaqHolder(View itemView) {
      super(itemView);
      // Fills the annotated fields through FaqsAdapter$FaqHolder_ViewBinding.
      ButterKnife.bind(this, itemView);
    }
  }

  /**
   * Unlike setFaqs, this does not notify the view, so callers follow it with notifyDataSetChanged.
   */
  public void setFilteredFaqs(List<Faq> filteredFaqs) {
    faqs = filteredFaqs;
  }
}
