/*
 * Shows each TopicItem's name in a single-choice row and checks only the row at selectedPosition.
 * setSelectedPosition stores a position and redraws all rows; a tap only reports the row's current
 * position to the FlowListener and does not move the check itself.
 */
package topics;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import flow.FlowListener;

import java.util.List;

/**
 * Lists the topics with the current one checked; a tap reports the row's position.
 */
public class TopicAdapter extends RecyclerView.Adapter<TopicAdapter.TopicHolder> {

    public final Context context;
    public final List<TopicItem> items;
    public final FlowListener listener;
    /**
     * -1 matches no row, so nothing is checked until a position is set.
     */
    public int selectedPosition = -1;

    public TopicAdapter(Context context, List<TopicItem> items, FlowListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Redraws every row, since the old and new checked rows both change.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        return new TopicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        holder.name.setChecked(position == selectedPosition);
        // Reads the position when tapped, not the bound one, so it stays right after rows move.
        holder.itemView.setOnClickListener(v -> listener.onItemSelected(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class TopicHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView name;

        public TopicHolder(View itemView) {
            super(itemView);
            name = (CheckedTextView) itemView;
        }
    }
}
