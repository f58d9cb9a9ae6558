/*
 * Shows one row per daily limit from a DailyLimitsModel in a RecyclerView. Each row has a label
 * and icon looked up from the limit's ID, the utilized, remaining and total amounts in SAR, and a
 * progress bar of utilized against total. onCreateViewHolder stores the parent's Context in a
 * field that onBindViewHolder then uses for strings and drawables, so binding relies on a holder
 * having been created first. The row count is read from the model's limit list on every call.
 */
package app.dailylimits;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.cms.DailyLimitsModel;
import ae.selmelor.digitalksa.ui.util.CmsDailyLimitsUtil;

import android.content.Context;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.CurrencyFormatter;
import text.numeric.NumberFormats;
import ui.cms.ViewInflater;

import java.util.Currency;

public class DailyLimitsAdapter extends RecyclerView.Adapter<DailyLimitsAdapter.DailyLimitsViewHolder> {

    /**
     * Read on every bind and count, so a change to its limit list shows only after the adapter is
     * notified.
     */
    public final DailyLimitsModel limitsModel;
    /**
     * Null until the first onCreateViewHolder call.
     */
    public Context context;

    public DailyLimitsAdapter(DailyLimitsModel limitsModel) {
        this.limitsModel = limitsModel;
    }

    @Override
    public void onBindViewHolder(@NonNull DailyLimitsViewHolder holder, int position) {
        final DailyLimitsModel.DailyLimit limit = limitsModel.getLimits().get(position);
        // Maps the limit ID to the string and drawable resources used for the row's label and
        // icon.
        CmsDailyLimitsUtil limitsUtil = CmsDailyLimitsUtil.fromCode(limit.getLimitId());
        holder.typeView.setText(context.getString(limitsUtil.labelRes));
        holder.utilizedView.setText(NumberFormats.format_text(limit.getUtilizedLimit().doubleValue()) + " " + CurrencyFormatter.getCurrencyLabel(context, Currency.getInstance("SAR")));
        holder.remainingView.setText(NumberFormats.format_text(limit.getRemainingLimit().doubleValue()) + " " + CurrencyFormatter.getCurrencyLabel(context, Currency.getInstance("SAR")));
        // The formatted total is the format argument of the R.string.cms_dl_total_limit template.
        String limitString = NumberFormats.format_text(limit.getTotalLimit()) + " " + CurrencyFormatter.getCurrencyLabel(context, Currency.getInstance("SAR"));
        holder.totalView.setText(context.getResources().getString(R.string.cms_dl_total_limit, limitString));
        holder.iconView.setImageResource(limitsUtil.iconRes);
        // A progress drawable is loaded on each bind. The casts assume a layer list whose progress
        // layer is a ClipDrawable wrapping a GradientDrawable, and throw ClassCastException
        // otherwise.
        LayerDrawable progressDrawable = (LayerDrawable) context.getDrawable(R.drawable.daily_limit_progressbar);
        ClipDrawable p = (ClipDrawable) progressDrawable.findDrawableByLayerId(android.R.id.progress);
        GradientDrawable progressDrawableGradient = (GradientDrawable)  p.getDrawable();

        progressDrawableGradient.setCornerRadius(40);

        // Max is set before progress because ProgressBar clamps progress to the current max. Both
        // values are rounded, so a total of 1500.6 gives max 1501 and utilized 200.4 gives
        // progress 200.
        holder.progressView.setMax((int) Math.round(limit.getTotalLimit()));
        holder.progressView.setProgress((int) Math.round(limit.getUtilizedLimit()));
        holder.progressView.setProgressDrawable(progressDrawable);
    }

    @Override
    public int getItemCount() {
        return limitsModel.getLimits().size();
    }

    @NonNull
    @Override
    public DailyLimitsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        final View view = ViewInflater.inflate2(parent, R.layout.item_cms_daily_limit, parent, false);
        return new DailyLimitsViewHolder(view);
    }

    /**
     * Looks up the row's views once per inflated item, so binding does not search the layout
     * again.
     */
    public class DailyLimitsViewHolder extends RecyclerView.ViewHolder {

        public TextView typeView;
        public TextView utilizedView;
        public TextView remainingView;
        public TextView totalView;
        public ProgressBar progressView;
        public ImageView iconView;

        public DailyLimitsViewHolder(View itemView) {
            super(itemView);
            typeView = itemView.findViewById(R.id.tv_type);
            utilizedView = itemView.findViewById(R.id.tv_utilized_limit);
            remainingView = itemView.findViewById(R.id.tv_remaining_limit);
            totalView = itemView.findViewById(R.id.tv_total_limit);
            iconView = itemView.findViewById(R.id.iv_limit_icon);
            progressView = itemView.findViewById(R.id.progressbar_daily_limit);
        }
    }

}
