/*
 * Displays label and value rows from two insertion-ordered maps in a RecyclerView, with one row
 * per entry of keys. The bilingual flag is fixed at construction and picks both the layout and the
 * bind path for every row. Bilingual rows show the keys entry beside an entry of values taken two
 * positions earlier, and monolingual rows show only the keys entry. Values go through
 * CardFormatter.maskLastFour: in bilingual mode only the part after the last dash, in monolingual
 * mode the whole value under four specific labels.
 */
package letter;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.CardFormatter;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ui.cms.ViewInflater;

public class LetterDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final boolean bilingual;
    /**
     * Primary rows: the size of this map alone sets the item count, and its iteration order sets
     * the row order.
     */
    public final LinkedHashMap<String, String> keys;
    /**
     * Secondary rows, shown in the Arabic views of the bilingual layout and not read in
     * monolingual mode.
     */
    public final LinkedHashMap<String, String> values;

    public LetterDetailsAdapter(LinkedHashMap<String, String> keys, LinkedHashMap<String, String> values, boolean bilingual) {
        this.keys = keys;
        this.values = values;
        this.bilingual = bilingual;
    }

    @Override
    public int getItemCount() {
        return this.keys.size();
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The viewType argument is ignored, so every holder of one adapter has the same class, and
        // onBindViewHolder casts on the same flag.
        if (this.bilingual) {
            return new BilingualViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_customer_bilingual_letter_details, viewGroup, false));
        }
        return new MonolingualViewHolder(ViewInflater.inflate(viewGroup, R.layout.item_customer_letter_details, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        if (this.bilingual) {
            BilingualViewHolder bilingualViewHolder = (BilingualViewHolder) viewHolder;
            // Map views have no index access, so each bind copies the keys and values into lists.
            // With a LinkedHashMap, position i gets the i-th inserted entry, at a cost linear in
            // the map size on every bind.
            ArrayList labels = new ArrayList(this.keys.keySet());
            ArrayList texts = new ArrayList(this.keys.values());
            ArrayList arabicLabels = new ArrayList(this.values.keySet());
            ArrayList arabicTexts = new ArrayList(this.values.values());
            bilingualViewHolder.typeView.setText((String) labels.get(i));
            String value = (String) texts.get(i);
            // The part after the last '-' is formatted separately
            int dashIndex = value.lastIndexOf(45);
            // 45 is the character code of '-'. For "Card - 1234" the dash is at 5, giving "Card -"
            // + " " + maskLastFour("1234").
            if (dashIndex != -1) {
                // trim drops the space after the dash, so only the trailing text with no leading
                // blank reaches maskLastFour.
                String masked = CardFormatter.maskLastFour(value.substring(dashIndex + 1).trim());
                bilingualViewHolder.valueView.setText(value.substring(0, dashIndex + 1) + " " + masked);
            }else {
                bilingualViewHolder.valueView.setText(value);
            }
            // Arabic rows are shifted by two positions against the primary rows
            if (values.size() > 0 && i >= 2) {
                // Rows 0 and 1 get empty Arabic views. Row i needs at least i-1 entries in
                // values, otherwise the list lookup throws.
                int position = i - 2;
                // For i = 3 this reads the entry at index 1 of values.
                bilingualViewHolder.typeArView.setText((String) arabicLabels.get(position));
                String arabicValue = (String) arabicTexts.get(position);
                int arabicDashIndex = arabicValue.lastIndexOf(45);
                if (arabicDashIndex != -1) {
                    String arabicMasked = CardFormatter.maskLastFour(arabicValue.substring(arabicDashIndex + 1).trim());
                    bilingualViewHolder.valueArView.setText(arabicValue.substring(0, arabicDashIndex + 1) + " " + arabicMasked);
                }else {
                    bilingualViewHolder.valueArView.setText(arabicValue);
                }
            } else {
                // Holders are reused across positions, so the Arabic views must be blanked here or
                // they would keep the text of an earlier row.
                bilingualViewHolder.typeArView.setText("");
                bilingualViewHolder.valueArView.setText("");
            }
            return;
        }
        MonolingualViewHolder monolingualViewHolder = (MonolingualViewHolder) viewHolder;
        ArrayList labels = new ArrayList(this.keys.keySet());
        ArrayList texts = new ArrayList(this.keys.values());
        monolingualViewHolder.typeView.setText((String) labels.get(i));
        // Labels are trimmed and compared ignoring case against two English and two Arabic labels.
        // On a match the whole value, with no dash splitting, goes to maskLastFour.
        if (((String) labels.get(i)).trim().equalsIgnoreCase("Savings Account Number") || ((String) labels.get(i)).trim().equalsIgnoreCase("Credit Card Account Number") || ((String) labels.get(i)).trim().equalsIgnoreCase("رقم الايبان") || ((String) labels.get(i)).trim().equalsIgnoreCase("رقم حساب البطاقة الإئتمانية")) {
            monolingualViewHolder.valueView.setText(CardFormatter.maskLastFour((String) texts.get(i)));
        }else {
            monolingualViewHolder.valueView.setText((String) texts.get(i));
        }
    }

    public static class MonolingualViewHolder extends RecyclerView.ViewHolder {
        public TextView typeView;
        public TextView valueView;

        public MonolingualViewHolder(View view) {
            super(view);
            this.typeView = view.findViewById(R.id.tv_type);
            this.valueView = view.findViewById(R.id.tv_value);
        }
    }

    /**
     * Holds the primary pair and the Arabic pair of views for one bilingual row.
     */
    public static class BilingualViewHolder extends RecyclerView.ViewHolder {
        public TextView typeArView;
        public TextView typeView;
        public TextView valueArView;
        public TextView valueView;

        public BilingualViewHolder(View view) {
            super(view);
            this.typeView = view.findViewById(R.id.tv_type);
            this.valueView = view.findViewById(R.id.tv_value);
            this.typeArView = view.findViewById(R.id.tv_type_ar);
            this.valueArView = view.findViewById(R.id.tv_value_ar);
        }
    }
}
