/*
 * Shows a list of CmsRequestType entries as single-line labels: setItems swaps in a list and
 * redraws, onCreateViewHolder inflates item_cms_types, and onBindViewHolder maps each entry's
 * request type to a string resource. Until setItems is called the list is null, getItemCount
 * reports zero, and so no bind runs.
 */
package app.cms.ui2;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model5.CmsRequestType;

import ui.cms.ViewInflater;

public class CmsTypesAdapter extends RecyclerView.Adapter<CmsTypesAdapter.TypeViewHolder> {

  public Context context;

  public List<CmsRequestType> items;

  public CmsTypesAdapter(Context context) {
    this.context = context;
  }

  @NonNull
  @Override
  public TypeViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new TypeViewHolder(ViewInflater.inflate(parent, R.layout.item_cms_types, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull TypeViewHolder holder, int position) {
    // Matching is exact and case-sensitive, and a type other than the three below leaves the
    // holder's text unchanged. A null request type throws from the switch.
    String requestType = items.get(position).getRequestType();

    switch (requestType) {
      case "ServiceRequest":
        holder.typeText.setText(R.string.raise_service);
        break;

      case "Complaint":
        holder.typeText.setText(R.string.raise_complaint);
        break;

      case "Suggestion":
        holder.typeText.setText(R.string.raise_suggestion);
        break;

    }
  }

  @Override
  public int getItemCount() {
    return items == null ? 0 : items.size();
  }

  public void setItems(List<CmsRequestType> items) {
    this.items = items;
    // notifyDataSetChanged rebinds every visible row because no per-item change is computed.
    notifyDataSetChanged();
  }

  public class TypeViewHolder extends RecyclerView.ViewHolder {

    public TextView typeText;

    public TypeViewHolder(View itemView) {
      super(itemView);
      typeText = itemView.findViewById(R.id.tv_type);
    }
  }
}
