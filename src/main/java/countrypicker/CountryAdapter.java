/*
 * Binds a list of CountryViewModel rows into the picker dialog's RecyclerView and turns a row tap
 * into a selection on the owning CountryCodeView. onBindViewHolder fills each row's code, name,
 * flag and section header from its model. A tap calls onCountrySelected, which passes the choice
 * to the CountryCodeView, hides the keyboard and dismisses the dialog. updateCountries swaps the
 * backing list, copies it into the CountryCodeView, then rebinds every row.
 */
package countrypicker;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;

import com.bridenix.R;
import com.bridenix.ui.comp.countrycodepicker.CountryViewModel;
import com.squareup.picasso.Picasso;

import java.util.List;

import app.util2.CountryRepository;

import app.cards.TextBuilder;

import app.config2.ViewUtils;

public class CountryAdapter extends RecyclerView.Adapter<CountryAdapter.CountryViewHolder> {

    public List<CountryViewModel> countries;
    public CountryCodeView countryCodeView;
    public Dialog dialog;

    public CountryAdapter(List<CountryViewModel> countries, CountryCodeView countryCodeView, Dialog dialog) {
        this.countries = countries;
        this.countryCodeView = countryCodeView;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public CountryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_country, parent, false);
        return new CountryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull CountryViewHolder holder, int position) {


        // A null entry hides its code and name but still gets the click listener below;
        // onCountrySelected ignores it.
        CountryViewModel country = countries.get(position);
        if (country != null) {
            // The bracketed code shows only for primary entries; for example, a getFlagUrl value
            // of "123" renders as "(+123)".
            holder.codeText.setVisibility(country.isPrimary() ? View.VISIBLE : View.GONE);
            holder.nameText.setVisibility(View.VISIBLE);
            holder.codeText.setText(TextBuilder.start("(+").append(country.getFlagUrl()).append(")").toString());
            holder.nameText.setText(country.getName());
            // The section header belongs to the highlighted row. CountryPicker highlights at most
            // one shown row per list it builds: the first one not marked selected.
            holder.container.setVisibility(country.isHighlighted() ? View.VISIBLE : View.GONE);


            // The flag is looked up by dial code, not by the getFlagUrl value.
            Picasso.get().load(CountryRepository.getInstance().getFlagResId(holder.itemView.getContext(), country.getDialCode()))
                    .into(holder.flagImage);
        } else {
            holder.codeText.setVisibility(View.GONE);
            holder.nameText.setVisibility(View.GONE);
        }



        // The listener goes on the divider row view, not the root. Rebinding replaces it, so a
        // recycled holder always acts on the model at its current position.
        ViewUtils.setClickListener(holder.divider, view -> {
            onCountrySelected(country, view);
        });
    }

    private void onCountrySelected(CountryViewModel country, View view) {
        if (view != null && country != null) {
            // The getFlagUrl value goes to setSelectedCountry(String), which looks it up as a
            // phone code.
            countryCodeView.setSelectedCountry(country.getFlagUrl());
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null)
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

            // The keyboard is hidden using the row's window token before the dialog, and with it
            // that window, is dismissed.
            dialog.dismiss();
        }
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public class CountryViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout root, container;
        public View divider;
        public TextView codeText, nameText;
        public ImageView flagImage;

        /**
         * The casts assume the item layout's root is a LinearLayout and that these ids are a
         * TextView and an ImageView. Any other layout fails here with ClassCastException.
         */
        public CountryViewHolder(View root) {
            super(root);
            this.root = (LinearLayout) root;
            this.container = root.findViewById(R.id.section_header);
            this.divider = this.root.findViewById(R.id.country_row);
            this.codeText = (TextView) this.root.findViewById(R.id.country_code);
            this.nameText = (TextView) this.root.findViewById(R.id.country_name);
            this.flagImage = (ImageView) this.root.findViewById(R.id.country_flag);
        }
    }

    public void updateCountries(List<CountryViewModel> countryViewModelList) {
        countries = countryViewModelList;
        this.countryCodeView.setCountries(countryViewModelList);
        // Every row is rebound; no diff is computed.
        notifyDataSetChanged();
    }
}
