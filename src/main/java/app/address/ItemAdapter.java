/*
 * Shows address items in a list, each as a single TextView holding the item's label, inflated from
 * a layout chosen by the caller.
 */
package app.address;

import androidx.annotation.NonNull;

import domain.AddressItem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bridenix.R;

import java.util.List;

public class ItemAdapter extends ArrayAdapter<AddressItem> {

    public final int layoutResId;

    public LayoutInflater inflater;


    public ItemAdapter(Context context, List<AddressItem> objects, int layoutRes) {
        super(context, layoutRes, objects);
        layoutResId = layoutRes;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call inflates a new view and does not use convertView. The layout's root must be a
     * TextView for the cast below, and getItem must return a non-null item at position.
     */
    @Override
    @NonNull
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        // Inflates the layout passed to the constructor
        View view = inflater.inflate(layoutResId, parent, false);
        TextView textView = (TextView) view;
        AddressItem item = getItem(position);
        textView.setText(item.getLabel());
        return view;
    }

}
