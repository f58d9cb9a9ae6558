/*
 * Shows one FAQ's question and answer under a title that names its category. setupAnimations reads
 * the category number and FAQ id that FaqsActivity.onFaqClick puts into the intent, looks the FAQ
 * up in FaqRepository and pushes its question and answer into the TextViewModel. setupListeners
 * copies that view model's two LiveData values into the two text views.
 */
package com.bridenix.ui.faqs;

import android.os.Bundle;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import app.util2.FaqRepository;
import app.viewmodel4.TextViewModel;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import lib.ibm.model.Faq;

public class FaqDetailsActivity extends BaseActivity<TextViewModel> {

  public int category;
  public TextView questionText;
  public TextView answerText;

  private void setQuestionText(String text) {
    questionText.setText(text);
  }

  private void setAnswerText(String text) {
    answerText.setText(text);
  }

  @Override
  public void initViews() {
    questionText = findViewById(R.id.question_text);
    answerText = findViewById(R.id.answer_text);
  }

  @Override
  public void setupAnimations() {

    Bundle extras = getIntent().getExtras();
    if (extras != null) {
      // The key matches the one FaqsActivity.onFaqClick writes; the value is stored as a
      // Serializable Integer and unboxed into the int field.
      category = (Integer) extras.getSerializable("faq.category");
    }

    // Set after category is read because getDefaultTitle derives the title from it; before that,
    // category holds the default 0, which maps to an empty title.
    titleView.setText(getDefaultTitle());

    String faqId = extras.getString(FaqsActivity.FAQ_EXTRA, "");
    Faq faq = FaqRepository.getInstance().getFaqById(faqId);

    // An id with no match changes nothing, and both texts keep whatever the view model already
    // holds.
    if (faq != null) {
      viewModel.getFirstText().setValue(faq.getQuestion());
      viewModel.getSecondText().setValue(faq.getAnswer());
    }
  }

  @Override
  public void setupListeners() {
    viewModel.getFirstText().observe(this, this::setQuestionText);
    viewModel.getSecondText().observe(this, this::setAnswerText);
  }

  @Override
  public String getDefaultTitle() {
    return getCategoryName(category);
  }

  /**
   * Category numbers 1 to 5 map to string resources; any other number, including the default 0,
   * gives an empty string.
   */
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
  public TextViewModel createViewModel() {
    return new ViewModelProvider(this).get(TextViewModel.class);
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_faq_details;
  }
}
