/*
 * Lists statements by title in a RecyclerView. The adapter keeps a reference to the list it is
 * given, not a copy; setItems swaps that reference, and callers must notify the adapter
 * themselves, as showStatements does. Each row inflates item_account_statement, and the holder's
 * ButterKnife bind fills its title view before onBindViewHolder writes the statement title.
 */
package com.bridenix.ui.accountinfo;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridenix.R;
import com.bridenix.ui.Statement;

import java.util.List;

public class AccountStatementsAdapter extends RecyclerView.Adapter<AccountStatementsAdapter.AccountInformationHolder> {


    public List<Statement> items;

    public AccountStatementsAdapter(List<Statement> list) {
        this.items = list;
    }

    /**
     * The position must fall within the current list, whose get throws otherwise.
     */
    public Statement getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull AccountInformationHolder holder, int position) {
        Statement item = items.get(position);
        holder.title.setText(item.getTitle());
    }

    @NonNull
    @Override
    public AccountInformationHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.item_account_statement, parent, false);
        return new AccountInformationHolder(v);
    }

    public void setItems(List<Statement> items) {
        this.items = items;
    }

    public class AccountInformationHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.statement_title)
        public TextView title;

        public AccountInformationHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
