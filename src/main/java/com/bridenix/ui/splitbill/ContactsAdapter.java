/*
 * RecyclerView adapter that shows contacts with name and phone, plus either their initials or a
 * check mark when selected. Row taps and binding of the last row are passed to a
 * ContactSelectionListener by position. The adapter never changes a contact's selection itself;
 * the listener flips it and then asks for a redraw.
 */
package com.bridenix.ui.splitbill;

import androidx.annotation.NonNull;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Contact;

public class ContactsAdapter extends RecyclerView.Adapter<ContactsAdapter.ContactsHolder> {

    /**
     * Held by reference, so the caller's list is what is shown; setContacts swaps it for another
     * list.
     */
    public List<Contact> contacts;
    public ContactSelectionListener listener;

    public ContactsAdapter(List<Contact> contacts, ContactSelectionListener listener){
        // A null list becomes an empty one, so getItemCount returns 0 instead of failing.
        this.contacts = contacts == null ? new ArrayList<Contact>() : contacts;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return contacts.size();
    }

    public void setContacts(List<Contact> contacts) {
        this.contacts = contacts;
        notifyDataSetChanged();
    }

    /**
     * Returns null when position is at or past the end, for example position 3 on a list of 3.
     */
    public Contact getContact(int position) {
        return contacts != null && contacts.size() > position
                ? contacts.get(position)
                : null;
    }

    @NonNull
    @Override
    public ContactsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ContactsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_contact, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ContactsHolder holder, int position) {
        holder.name.setText(contacts.get(position).getName());
        holder.phoneNumber.setText(contacts.get(position).getPhone());
        holder.initials.setText(contacts.get(position).getInitials());

        // isFavorite marks a selected contact. A selected contact shows the check and hides the
        // initials; an unselected one shows the reverse.
        holder.checkedContact.setVisibility(contacts.get(position).isFavorite() ?
                View.VISIBLE : View.GONE);
        holder.initials.setVisibility(contacts.get(position).isFavorite() ?
                View.GONE : View.VISIBLE);
        // The listener is set again on each bind and captures the position bound at that moment.
        ViewUtils.setOnClickListener(holder.rootView,(v)-> onItemClick(position, v));

        // Fires on every bind of the final row, which can happen again as that row scrolls back
        // into view.
        if(position == contacts.size() - 1) {
            if(listener != null)
                listener.onLastItemBound();
        }
    }

    public static class ContactsHolder extends RecyclerView.ViewHolder{
        public View rootView;
        /**
         * ButterKnife ids given as numeric literals; ButterKnife.bind in the constructor fills
         * these fields.
         */
        @BindView(3550) public TextView name;
        @BindView(3547) public TextView phoneNumber;
        @BindView(3507) public TextView initials;
        @BindView(2989) public ImageView checkedContact;

        public ContactsHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    private void onItemClick(int position, View v) {
        if(listener != null){
            listener.onContactToggled(position);
        }
    }
}
