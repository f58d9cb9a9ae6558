/*
 * Lists the letter types a customer can request, one text row per letter, in a RecyclerView. Each
 * row shows the English label when the letter's placeholder is exactly "en" and the Arabic label
 * otherwise. setLetters swaps the list and redraws all rows, and this adapter sets up no click
 * handling.
 */
package z1;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaZalsaVioModel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import ui.cms.ViewInflater;

import java.util.List;

public class CustomerSoltaVelAdapter extends RecyclerView.Adapter<CustomerSoltaVelAdapter.RequestViewHolder> {

    public List<KsaZalsaVioModel.CustomerLetter> letters;
    public PopupWindow popupWindow;

    public CustomerSoltaVelAdapter(List<KsaZalsaVioModel.CustomerLetter> letters) {
        this.letters = letters;
    }

    @Override
    public @NonNull
    CustomerSoltaVelAdapter.RequestViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RequestViewHolder(ViewInflater.inflate(parent, R.layout.item_customer_letter_request, parent, false));
    }

    public List<KsaZalsaVioModel.CustomerLetter> getLetters() {
        return letters;
    }

    /**
     * Replaces the list and refreshes every row; a null list would make getItemCount throw.
     */
    public void setLetters(List<KsaZalsaVioModel.CustomerLetter> letters) {
        this.letters = letters;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return letters.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RequestViewHolder holder, int position) {
        KsaZalsaVioModel.CustomerLetter customerLetter = letters.get(position);
        // Any placeholder other than "en", including null or "EN", selects the Arabic label,
        // because equals is called on the literal and is case-sensitive.
        holder.letterTypeView.setText("en".equals(customerLetter.getPlaceholder()) ? customerLetter.getLabelEnglishName() : customerLetter.getLabelArabicName());
    }

    public class RequestViewHolder extends RecyclerView.ViewHolder {
        public TextView letterTypeView;

        public RequestViewHolder(View itemView) {
            super(itemView);
            letterTypeView = itemView.findViewById(R.id.tv_letterType);
        }
    }
}
