/*
 * Adapts a list of FlowItem entries to RecyclerView rows, each inflated from one layout and filled
 * with the item's icon and name. The adapter keeps the selected index itself. A tap stores the new
 * index, redraws every row so exactly that row shows as selected, and then passes the index to the
 * FlowListener, which therefore sees the selection already updated.
 */
package flow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bridenix.R;

import java.util.List;

/**
 * List of choices (icon and name) of which one is marked as selected; a tap tells the listener
 * the position picked.
 */
public class Controller extends RecyclerView.Adapter<Controller.ItemHolder> {

    public Context context;
    public List<FlowItem> items;
    public FlowListener listener;
    /**
     * Starts at -1, which matches no row, so nothing is marked until a tap or setSelectedPosition
     * sets it.
     */
    public int selectedPosition = -1;

    public Controller(Context context, List<FlowItem> items, FlowListener listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        // Rebinds every row, so the previously selected row is cleared as well as the new one
        // marked.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_category_select, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        FlowItem item = items.get(position);
        holder.icon.setImageBitmap(item.getIcon());
        holder.name.setText(item.getName());
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens rather than captured at bind time.
            // NO_POSITION means the holder no longer maps to an item, so the tap is ignored.
            int picked = holder.getAdapterPosition();
            if (picked == RecyclerView.NO_POSITION) return;
            setSelectedPosition(picked);
            listener.onItemSelected(picked);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public static class ItemHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public ItemHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.category_image);
            name = itemView.findViewById(R.id.category_name);
        }
    }
}
