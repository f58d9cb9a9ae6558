/*
 * ButterKnife binding for TransactionHolder. The constructor looks up each view by id in the item
 * view and assigns it to the matching holder field. unbind nulls every field and may run only
 * once.
 */
package com.bridenix.ui;

import annotations.DocumentedMethod;
import androidx.annotation.UiThread;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bridenix.R;

import lib.ibm.utils.ui.AmountTextView;

public class TransactionsDetailsAdapter$TransactionHolder_ViewBinding implements Unbinder {
  public TransactionsDetailsAdapter.TransactionHolder target;

  @UiThread
  public TransactionsDetailsAdapter$TransactionHolder_ViewBinding(
      TransactionsDetailsAdapter.TransactionHolder target, View source) {
    this.target = target;

    // findRequiredView throws if the id is missing from source, naming the field in the message.
    target.day = Utils.findRequiredView(source, R.id.dayHeader, "field 'day'");
    target.date = Utils.findRequiredViewAsType(source, R.id.transactionDate, "field 'date'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.transactionIcon, "field 'icon'", ImageView.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.transactionDescription, "field 'description'", TextView.class);
    target.category = Utils.findRequiredViewAsType(source, R.id.transactionCategory, "field 'category'", TextView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.transactionAmount, "field 'amount'", AmountTextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.transactionTime, "field 'time'", TextView.class);
  }

  @Override
  @DocumentedMethod
  public void unbind() {
    TransactionsDetailsAdapter.TransactionHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.day = null;
    target.date = null;
    target.icon = null;
    target.description = null;
    target.category = null;
    target.amount = null;
    target.time = null;
  }
}
