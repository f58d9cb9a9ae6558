/*
 * Shows Toggle items in a RecyclerView with at most one selected row, tracked by index in
 * selectedPosition. Each view holder records its row's default text colors, divider background and
 * clickability when created, and each bind first restores those defaults, because recycled holders
 * would otherwise keep a previous row's selected or greyed styling. Selection styling is applied
 * next, then the isEnabled() styling, so the latter sets the text color last.
 */
package app.ui.list;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model5.Toggle;
import ui.cms.ViewInflater;

import java.util.List;

public class MonthAdapter extends RecyclerView.Adapter<MonthAdapter.MonthViewHolder> {
    public Context context;
    public final List<Toggle> items;
    /**
     * -1 means no row is selected.
     */
    public int selectedPosition =-1;

    public MonthAdapter(List<Toggle> items) {
        this.items = items;
    }

    /**
     * Redraws the old row, if any, and the new one; the rebind happens in a later layout pass, by
     * which time selectedPosition holds the new index. Example: moving from 2 to 5 notifies 2,
     * then 5, and stores 5.
     */
    public void setSelectedPosition(int position){
        if(selectedPosition!=-1){
            notifyItemChanged(selectedPosition);
        }
        notifyItemChanged(position);
        selectedPosition = position;
    }

    @Override public void onBindViewHolder(@NonNull MonthViewHolder holder,@SuppressLint("RecyclerView") final int pos) {
        Toggle data = items.get(pos);
        String name = data.getLabel();
        holder.nameView.setText(name);
        holder.nameView.setTextColor(holder.defaultTextColors);
        // A new Drawable is built from the saved ConstantState on each bind, since
        // setBackgroundColor below replaces the background and the original must be recoverable.
        holder.dividerView.setBackground(holder.defaultDividerBackground == null ? null : holder.defaultDividerBackground.newDrawable());
        holder.dividerView.setClickable(holder.defaultDividerClickable);
        if(pos==selectedPosition){
            holder.nameView.setTextColor(context.getColor(R.color.darkGrey));
            holder.dividerView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        if(items.get(pos).isEnabled()){
            holder.dividerView.setClickable(false);
            holder.nameView.setTextColor(context.getColor(R.color.lightGrey));
        }
    }

    @Override public int getItemCount() {
        return items.size();
    }

    @NonNull @Override public MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context=parent.getContext();
        View itemView = ViewInflater.inflate2(parent, R.layout.item_month,parent, false);
        return new MonthViewHolder(itemView);
    }


    public class MonthViewHolder extends RecyclerView.ViewHolder {

       public TextView nameView;
       public View dividerView;
       private final ColorStateList defaultTextColors;
       private final Drawable.ConstantState defaultDividerBackground;
       private final boolean defaultDividerClickable;

        public MonthViewHolder(View itemView) {
            super(itemView);

            nameView = itemView.findViewById(R.id.tv_name);
            dividerView = itemView.findViewById(R.id.v_customer_letters);
            // Read before any bind changes them, so these are the layout's own values.
            defaultTextColors = nameView.getTextColors();
            Drawable background = dividerView.getBackground();
            defaultDividerBackground = background == null ? null : background.getConstantState();
            defaultDividerClickable = dividerView.isClickable();
        }
    }
}
