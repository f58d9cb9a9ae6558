/*
 * Shows past letter requests in a RecyclerView, one row per history letter, with its code, a
 * status label coloured by status, the request date and a menu button. The list comes from the
 * constructor or from setLetters, which redraws all rows. A tap on a row's menu button passes the
 * bound position to the view model through selectHistoryLetter. The context is taken from the
 * parent in onCreateViewHolder and is then read by onBindViewHolder for strings and colours, so
 * binding relies on a holder having been created first.
 */
package z1;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaZalsaVioHistoryModel;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import ui.cms.ViewInflater;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

public class CustomerLetterHistoryAdapter extends RecyclerView.Adapter<CustomerLetterHistoryAdapter.HistoryViewHolder> {

    public PopupWindow popupWindow;

    public ZalsaVioViewModel viewModel;
    public List<KsaZalsaVioHistoryModel.HistoryLetter> letters;
    /**
     * Set from the parent view in onCreateViewHolder and stays null until the first holder is
     * created.
     */
    public Context context;
    public CustomerLetterHistoryAdapter(List<KsaZalsaVioHistoryModel.HistoryLetter> letters, ZalsaVioViewModel viewModel) {
        this.letters = letters;
        this.viewModel = viewModel;
    }

    @NonNull
    @Override
    public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        return new HistoryViewHolder(ViewInflater.inflate(parent, R.layout.item_customer_letter_history, parent, false));
    }

    /**
     * The view model looks the position up in its own history model rather than in this adapter's
     * list, so both lists must hold the same letters in the same order.
     */
    private void onMenuClicked(int position, View view) {
        viewModel.selectHistoryLetter(position);
    }

    @Override
    public int getItemCount() {
        // letters must not be null, since size is called on it directly.
        return letters.size();
    }

    // Turns an ISO date-time ("yyyy-MM-ddT...") into "dd-MM-yyyy"; empty when missing or unparsable
    public String formatDate(String date) {
        String formattedDate = "";
        if (StringUtils.isNotEmpty(date)) {
            // Element 0 is everything before the first "T", or the whole string when there is no
            // "T"; only that part is parsed as yyyy-MM-dd.
            List<String> extractedCrmDate = Arrays.asList(date.split("T"));
            try {
                // Locale.ENGLISH keeps parsing and output digits independent of the device locale.
                Date crmDate = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(extractedCrmDate.get(0));
                formattedDate = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(crmDate);
            } catch (ParseException ex) {
                ex.getMessage();
            }

        }
        return formattedDate;
    }
    public List<KsaZalsaVioHistoryModel.HistoryLetter> getLetters() {
        return letters;
    }

    /**
     * Replaces the list and redraws every row, since no finer-grained change is reported.
     */
    public void setLetters(List<KsaZalsaVioHistoryModel.HistoryLetter> letters) {
        this.letters = letters;
        notifyDataSetChanged();
    }

    /**
     * Context.getColor is not available on the oldest platform levels, and callers must run on API
     * level N or later.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
        KsaZalsaVioHistoryModel.HistoryLetter letter = letters.get(position);
        holder.letterName.setText(letter.getLetterCode());
        // Status strings are matched exactly and case-sensitively, and a null status throws in the
        // switch. An unmatched status falls to the empty default, which sets neither the button
        // nor the status text.
        switch (letter.getStatus()) {
            // Open and UnderReview both show the in-progress text with a visible but disabled
            // button; only the text colour differs.
            case "Open":
                holder.menuButton.setEnabled(false);
                holder.menuButton.setVisibility(View.VISIBLE);
                holder.statusText.setText(context.getResources().getString(R.string.in_progress));
                holder.statusText.setTextColor(context.getColor(R.color.black));
                break;
            case "UnderReview":
                holder.menuButton.setEnabled(false);
                holder.menuButton.setVisibility(View.VISIBLE);
                holder.statusText.setText(context.getResources().getString(R.string.in_progress));
                holder.statusText.setTextColor(context.getColor(R.color.grey));
                break;
            case "Rejected":
                holder.menuButton.setEnabled(false);
                holder.menuButton.setVisibility(View.INVISIBLE);
                holder.statusText.setText(context.getResources().getString(R.string.rejected));
                holder.statusText.setTextColor(context.getColor(R.color.red));
                break;
            // Completed is the only status that enables the menu button, so only completed letters
            // can be picked. Rejected and Expired hide the button with INVISIBLE, which keeps its
            // space in the row.
            case "Completed":
                holder.menuButton.setEnabled(true);
                holder.menuButton.setVisibility(View.VISIBLE);
                holder.statusText.setText(context.getResources().getString(R.string.completed));
                holder.statusText.setTextColor(context.getColor(R.color.green_status));
                break;
            case "Expired":
                holder.menuButton.setEnabled(false);
                holder.menuButton.setVisibility(View.INVISIBLE);
                holder.statusText.setText(context.getResources().getString(R.string.expired));
                holder.statusText.setTextColor(context.getColor(R.color.red));
                break;
            default:
        }
        holder.dateText.setText(formatDate(letter.getRequestDate()));
        // The lambda captures the position passed to this bind call, so the index reported is the
        // one the row had when it was bound.
        ViewUtils.setClickListener(holder.menuButton, v -> onMenuClicked(position, v));
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView letterName;
        public TextView statusText;
        public TextView dateText;
        public Button menuButton;

        /**
         * Looks up the four views once per inflated row so that binding does not repeat
         * findViewById.
         */
        public HistoryViewHolder(View itemView) {
            super(itemView);
            letterName = itemView.findViewById(R.id.tv_letter_name);
            statusText = itemView.findViewById(R.id.tv_status);
            dateText = itemView.findViewById(R.id.tv_date_name);
            menuButton = itemView.findViewById(R.id.btn_menu);
        }
    }
}
