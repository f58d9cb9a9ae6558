package picker;

import annotations.l0_2;
import annotations.n0_2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.bridenix.R;
import com.bridenix.ui.BaseActivity;

import java.util.List;

import lib.ibm.model.City;

/**
 * Spinner adapter for cities. The closed view uses item_spinner; ArrayAdapter still builds
 * drop-down rows from textViewResourceId.
 */
public class CityAdapter extends ArrayAdapter<City> {

  public LayoutInflater inflater;

  public List<City> cities;

  public CityAdapter(@l0_2 BaseActivity activity, int textViewResourceId,
      @l0_2 List<City> cities) {
    super(activity, textViewResourceId, cities);
    this.inflater = LayoutInflater.from(activity);
    this.cities = cities;
  }

  public List<City> getCities() {
    return this.cities;
  }

  @l0_2 @Override public View getView(int position, @n0_2 View convertView,
      @l0_2 ViewGroup parent) {
    // Reuses a recycled row when one is given, so only new rows are inflated.
    if (convertView == null) {
      convertView = inflater.inflate(R.layout.item_spinner, parent, false);
    }
    // item_spinner must contain an item_name TextView, or this line or the next fails.
    TextView text = (TextView) convertView.findViewById(R.id.item_name);
    text.setText(getItem(position).getName());
    return convertView;
  }
}
