/*
 * Binds HistoryModel entries to item_cms_history rows, each showing topic, request type, case
 * number, a colored status and a reformatted creation date. onCreateViewHolder stores the parent's
 * Context in the context field, and onBindViewHolder then uses it for strings and colors, so
 * binding depends on a holder having been created first. The entry list is passed to the
 * constructor, must not be null, and is read on every count and bind.
 */
package app.cms.ui2;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.cms.HistoryModel;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

import app.cards.TextBuilder;

import ui.cms.ViewInflater;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {

  public final List<HistoryModel.HistoryEntry> items;
  public Context context;
  public CmsViewModel listener;

  public HistoryAdapter(List<HistoryModel.HistoryEntry> items,CmsViewModel listener) {
    this.items = items;
    this.listener = listener;
  }

  /**
   * Keeps only the part before "T" and reads it as "yyyy-MM-dd", then writes it as "dd MMM yyyy".
   * Returns "" when the StringUtils.isNotEmpty check fails or the date part does not parse.
   */
  public String formatDate(String isoDateString) {
    String outputDateString = "";
    if (StringUtils.isNotEmpty(isoDateString)) {
      // Input without "T" leaves the whole string as element 0; SimpleDateFormat.parse reads only
      // the leading date, so trailing text after the day does not stop parsing.
      String[] splittedDate = isoDateString.split("T");
      List<String> dateList = Arrays.asList(splittedDate);
      try {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
        Date date = inputFormat.parse(dateList.get(0));
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH);
       return outputFormat.format(date);
      } catch (ParseException e) {
        // A parse failure falls through to the empty result.
        String errorMessage = e.getMessage();
      }
    }
    return outputDateString;
  }

  @Override
  public int getItemCount() {
    return items.size();
  }


  @Override
  public void onBindViewHolder(@NonNull HistoryViewHolder holder, int position) {
    HistoryModel.HistoryEntry entry = items.get(position);

    // This check ignores case, unlike the type and status switches below, so a lower-case
    // "suggestion" gets the fixed topic string but leaves the type text unchanged.
    if(entry.getRequestType().equalsIgnoreCase("Suggestion")){
      HistoryViewHolder.getTopicView(holder).setText(context.getString(R.string.suggestion_history_cms_requesttype));
    }else{
      // remarks holds the language code set during parsing; "en" selects the English topic name
      // and any other value the Arabic one.
      HistoryViewHolder.getTopicView(holder).setText(TextBuilder.start(" ").append(entry.getRemarks().equals("en") ? entry.getTopicNameEn() : entry.getTopicNameAr()).toString());

    }

    switch (entry.getRequestType()) {
      case "ServiceRequest":
        // A ServiceRequest whose categoryId equals "58", ignoring case, shows the
        // service_request_daily_limit label, and every other category shows the plain label. A
        // null categoryId throws here.
        if(entry.getCategoryId().equalsIgnoreCase("58")){
          HistoryViewHolder.getTypeView(holder).setText(R.string.service_request_daily_limit);
        }else{
          HistoryViewHolder.getTypeView(holder).setText(R.string.service_request);
        }
        break;

      case "Complaint":
        HistoryViewHolder.getTypeView(holder).setText(R.string.complaint);
        break;

      case "Suggestion":
        HistoryViewHolder.getTypeView(holder).setText(R.string.suggestion);
        break;
    }


    HistoryViewHolder.getRefNumberView(holder).setText(entry.getCaseNumber());
    // Open and the UnderReview/InProgress group share the in_progress text and differ only in
    // color, black versus grey. An unlisted status leaves the status text and color unchanged.
    switch (entry.getRequestStatus()) {
      case "Open":
        holder.statusView.setText(context.getResources().getString(R.string.in_progress));
        holder.statusView.setTextColor(context.getColor(R.color.black));
        break;
      case "UnderReview":
      case "InProgress":
        holder.statusView.setText(context.getResources().getString(R.string.in_progress));
        holder.statusView.setTextColor(context.getColor(R.color.grey));
        break;
      case "Completed":
        holder.statusView.setText(context.getResources().getString(R.string.cms_completed));
        holder.statusView.setTextColor(context.getColor(R.color.green_status));
        break;
      case "Rejected":
        holder.statusView.setText(context.getResources().getString(R.string.rejected));
        holder.statusView.setTextColor(context.getColor(R.color.red));
        break;
      case "Submitted":
        holder.statusView.setText(context.getResources().getString(R.string.cms_submitted));
        holder.statusView.setTextColor(context.getColor(R.color.grey));
        break;
      case "Expired":
        holder.statusView.setText(context.getResources().getString(R.string.expired));
        holder.statusView.setTextColor(context.getColor(R.color.red));
        break;
    }
    // An empty or unparseable createdOn shows as an empty date.
    String s = formatDate(entry.getCreatedOn());
    holder.dateView.setText(s);
  }

  @NonNull
  @Override
  public HistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    // Saved here because onBindViewHolder reads context and nothing else sets it.
    context =  parent.getContext();
    return new HistoryViewHolder(ViewInflater.inflate(parent, R.layout.item_cms_history, parent, false));
  }

  public class HistoryViewHolder extends RecyclerView.ViewHolder {

    public final TextView typeView;
    public final TextView statusView;
    public final TextView dateView;
    public final TextView topicView;
    public final TextView refNumberView;


    public HistoryViewHolder(View itemView) {
      super(itemView);
      typeView = itemView.findViewById(R.id.tv_type);
      statusView = itemView.findViewById(R.id.tv_status);
      dateView = itemView.findViewById(R.id.tv_date);
      topicView = itemView.findViewById(R.id.tv_topic_name);
      refNumberView = itemView.findViewById(R.id.tv_ref_number);
    }

    /**
     * These static accessors return the holder's views; onBindViewHolder reads some views through
     * them and others directly as fields.
     */
    public static TextView getTopicView(HistoryViewHolder holder) {
      return holder.topicView;
    }

    public static TextView getTypeView(HistoryViewHolder holder) {
      return holder.typeView;
    }

    public static TextView getRefNumberView(HistoryViewHolder holder) {
      return holder.refNumberView;
    }

    public static TextView getStatusView(HistoryViewHolder holder) {
      return holder.statusView;
    }

    public static TextView getDateView(HistoryViewHolder holder) {
      return holder.dateView;
    }
  }
}
