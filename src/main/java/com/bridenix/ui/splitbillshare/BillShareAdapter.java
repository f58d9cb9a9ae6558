/*
 * RecyclerView adapter showing one editable row per contact of a split bill, with a share button
 * per row. Each contact's email field carries that person's share amount as text: binding copies
 * it into the amount input, and the row's text watcher writes edits back into the same Contact
 * object. Because the list passed in is kept by reference, those edits are visible to whoever owns
 * the list, and the share button reports the row position to the ResultListener. Row 0 is treated
 * as the current user: it can show the profile photo and has no share button.
 */
package com.bridenix.ui.splitbillshare;

import androidx.annotation.NonNull;

import android.content.Context;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cards.TextBuilder;
import app.config2.ViewUtils;
import app.util2.CurrencyFormatter;
import app.util2.DisplayUtils;
import app.util2.ProfileImageUtil;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;
import com.bridenix.ui.ResultListener;
import com.bridenix.ui.comp.ActionableTextInputLayout;
import com.bridenix.ui.comp.TextDrawable;
import com.bridenix.ui.comp.TextWatcherAdapter;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import org.apache.commons.lang3.StringUtils;

import text.numeric.NumberFormats;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Contact;

public class BillShareAdapter extends RecyclerView.Adapter<BillShareAdapter.ContactsHolder> {
    public Context context;
    public List<Contact> contacts;
    public ResultListener listener;

    public BillShareAdapter(Context context, List<Contact> members, ResultListener listener) {
        this.context = context;
        // A null list becomes an empty one so getItemCount never dereferences null.
        this.contacts = members != null ? members : new ArrayList<>();
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void setContacts(List<Contact> contacts) {
        // The list is kept by reference, not copied, so amount edits land in the caller's Contact
        // objects.
        this.contacts = contacts;
        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(@NonNull ContactsHolder holder, int position) {
        // Only row 0 can show the profile image; NO_CACHE skips Picasso's memory cache, so a
        // changed photo at the same URI is reloaded.
        if (position == 0 && ProfileImageUtil.hasProfileImage(context)) {
            Picasso.get()
                    .load(ProfileImageUtil.getProfileImageUri(context))
                    .memoryPolicy(MemoryPolicy.NO_CACHE)
                    .into(holder.contactPicture);
            holder.contactPicture.setVisibility(View.VISIBLE);
        } else {
            // Cancelling matters for recycled holders: a load started for row 0 could otherwise
            // finish later into a view now showing another contact.
            Picasso.get().cancelRequest(holder.contactPicture);
            holder.contactPicture.setImageDrawable(null);
        }
        holder.name.setText(contacts.get(position).getName());
        holder.phoneNumber.setText(contacts.get(position).getPhone());
        holder.initials.setText(contacts.get(position).getInitials());
        if (holder.amountWatcher != null) {
            // Holders are recycled, so the previous binding's watcher is removed first; otherwise
            // watchers would pile up and the setText below would run the stale one.
            holder.amount.getEditText().removeTextChangedListener(holder.amountWatcher);
        }
        holder.amount.setText(contacts.get(position).getEmail());
        String currencyText = CurrencyFormatter.format(context, this.contacts.get(position).getCurrency());
        TextDrawable currencyDrawable = new TextDrawable(context, currencyText);
        holder.amount.getEditText().setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, currencyDrawable, null);
        // The padding leaves room for the currency text drawn at the end of the field.
        holder.amount.getEditText().setCompoundDrawablePadding((int) DisplayUtils.spToPx(context, 22.5f));
        holder.amountWatcher = new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // A zero right after a minus is dropped, for example "-05" becomes "-5"; the
                // rewritten text fires this watcher again.
                if (s.toString().startsWith("-") && s.toString().length() > 1 && s.toString().charAt(1) == '0') {
                    holder.amount.setText(TextBuilder.start("-").append(s.toString().substring(2)).toString());
                } else if (s.toString().startsWith("0") && s.toString().length() == 1) {
                    holder.amount.setText("");
                } else if (s.toString().startsWith(".")) {
                    holder.amount.setText(TextBuilder.start("0").append(s.toString()).toString());
                    holder.amount.getEditText().setSelection(holder.amount.getEditText().getText().length());
                } else {
                    // Only this branch stores the value: the share button is enabled for non-blank
                    // text and the trimmed text becomes the contact's amount.
                    holder.share.setEnabled(!StringUtils.isEmpty(s.toString().trim()));
                    // getAdapterPosition is read at edit time, so the write targets the row the
                    // holder currently shows.
                    contacts.get(holder.getAdapterPosition()).setEmail(s.toString().trim());
                }
            }
        };
        holder.amount.getEditText().addTextChangedListener(holder.amountWatcher);
        // Reformats the entered amount once the field loses focus
        holder.amount.setEditTextOnFocusChangeListener((View view, boolean focused) -> {
            // When the field loses focus with text in it, the amount is parsed and re-rendered in
            // the standard format.
            if (!holder.amount.getEditText().isFocused() && !StringUtils.isEmpty(holder.amount.getText()))
                holder.amount.setText(NumberFormats.formatAmount(NumberFormats.parseAmount(holder.amount.getText())));
        });

        if (position == 0) {
            // INVISIBLE rather than GONE keeps row 0 the same height and layout as the others.
            holder.share.setVisibility(View.INVISIBLE);
        } else {
            holder.share.setVisibility(View.VISIBLE);
        }

        // The position captured at bind time is passed on, so it indexes the same list the
        // listener reads from.
        ViewUtils.setOnClick(holder.share, (View v) -> shareContact(position, v));

    }

    private void shareContact(int position, View view) {
        if (listener != null) {
            listener.onResult(position);
        }
    }

    @NonNull
    @Override
    public ContactsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.billShareItem, parent, false);
        return new ContactsHolder(view);
    }

    public static class ContactsHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.contactName)
        public TextView name;
        @BindView(R.id.contactPhoneNumber)
        public TextView phoneNumber;
        @BindView(R.id.contactInitials)
        public TextView initials;
        @BindView(R.id.shareButton)
        public ImageButton share;
        @BindView(R.id.amountInput)
        public ActionableTextInputLayout amount;
        @BindView(R.id.contactPicture)
        public ImageView contactPicture;
        TextWatcherAdapter amountWatcher;

        public ContactsHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

}
