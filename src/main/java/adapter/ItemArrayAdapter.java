package adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Drop-down and spinner adapter that shows each item's toString in the given row layout.
 */
public class ItemArrayAdapter<T> extends ArrayAdapter<T> {

    public ItemArrayAdapter(Context context, int resource, List<T> objects) {
        super(context, resource, objects);
    }
}
