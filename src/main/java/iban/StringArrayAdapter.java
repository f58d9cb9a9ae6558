/*
 * Adapts a list of strings to an AdapterView, writing each string into the text_name view of an
 * item_spinner row.
 */
package iban;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bridenix.R;

import java.util.List;

public class StringArrayAdapter extends ArrayAdapter<String> {
    public LayoutInflater inflater;

    public StringArrayAdapter(@NonNull Context context, int resourceId,
                              @NonNull List<String> objects) {
        super(context, resourceId, objects);
        inflater = LayoutInflater.from(context);
    }

    /**
     * getDropDownView is not overridden, so dropdown rows come from ArrayAdapter's own handling of
     * resourceId.
     */
    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        View spinnerRow;
        // A recycled row is reused when one is given. A new row is inflated with attachToRoot
        // false, because the AdapterView adds the returned view itself.
        if (convertView == null) {
            spinnerRow = inflater.inflate(R.layout.item_spinner, parent, false);
        } else {
            spinnerRow = convertView;
        }
        TextView name = spinnerRow.findViewById(R.id.text_name);

        name.setText(getItem(position));
        return spinnerRow;
    }
}
