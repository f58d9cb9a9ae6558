/*
 * Shows a list of strings in a RecyclerView, one row per string. onCreateViewHolder builds a
 * holder that finds its text view once, and onBindViewHolder copies the string at the row's
 * position into that view. The list is held by reference, so later changes show only after the
 * adapter is notified.
 */
package app.terms;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import ui.cms.ViewInflater;

public class TermsConditionsAdapter extends RecyclerView.Adapter<TermsConditionsAdapter.TermsViewHolder> {
    public final List<String> terms;

    public TermsConditionsAdapter(List<String> terms) {
        this.terms = terms;
    }

    @NonNull
    @Override
    public TermsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TermsViewHolder(ViewInflater.inflate(parent, R.layout.item_terms_conditions, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TermsViewHolder holder, int position) {
        String term = terms.get(position);
        holder.termsText.setText(term);
    }

    @Override
    public int getItemCount() {
        return terms.size();
    }


    public static class TermsViewHolder extends RecyclerView.ViewHolder {
        public TextView termsText;

        public TermsViewHolder(View itemView) {
            super(itemView);
            // The view is looked up once per holder, so every rebind of a recycled row reuses it.
            termsText = itemView.findViewById(R.id.tv_terms);
        }
    }
}
