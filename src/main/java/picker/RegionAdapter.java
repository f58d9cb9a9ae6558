/*
 * Shows Region objects in a spinner: getView inflates item_spinner only when no view is recycled
 * and sets its item_name text to the region's name. It looks the region up with getItem, so the
 * position must be in range.
 */
package picker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import java.util.List;

import lib.ibm.model.Region;

public class RegionAdapter extends ArrayAdapter<Region> {

  public LayoutInflater inflater;

  /**
   * Kept as a reference to the list handed to ArrayAdapter, which keeps using it as its data, so
   * getRegions sees the adapter's changes.
   */
  public List<Region> regions;

  public RegionAdapter(@NonNull BaseActivity activity, int textViewResourceId,
      @NonNull List<Region> regions) {
    super(activity, textViewResourceId, regions);
    this.inflater = LayoutInflater.from(activity);
    this.regions = regions;
  }

  public List<Region> getRegions() {
    return this.regions;
  }

  @NonNull @Override public View getView(int position, @Nullable View convertView,
      @NonNull ViewGroup parent) {
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_spinner, parent, false);
    }
    TextView text = (TextView) convertView.findViewById(R.id.item_name);
    text.setText(getItem(position).getName());
    return convertView;
  }
}
