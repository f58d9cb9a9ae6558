/*
 * Shows a list of CMS categories as RecyclerView rows, each with a localized name and an icon
 * chosen from the category id. onCreateViewHolder inflates item_cms_category through ViewInflater
 * without attaching it to the parent, the holder caches the title and icon views once, and
 * onBindViewHolder fills them from the list entry at that position.
 */
package ui.cms;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.ui.util.CmsCategoryImgUtil;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.model5.CmsCategory;

import java.util.List;

public class CmsCategoryAdapter extends RecyclerView.Adapter<CmsCategoryAdapter.CmsCategoryViewHolder> {

    /**
     * Kept by reference as passed in, so the row count and contents follow whatever that list
     * holds when the RecyclerView asks.
     */
    public final List<CmsCategory> items;

    public CmsCategoryAdapter(List<CmsCategory> itemList) {
        this.items = itemList;
    }

    @Override
    public void onBindViewHolder(@NonNull CmsCategoryViewHolder holder, int index) {
        CmsCategory item = items.get(index);
        // fromCode maps the category id to an entry whose iconRes is applied to the row below.
        CmsCategoryImgUtil v = CmsCategoryImgUtil.fromCode(item.getCategoryId());
        // English only when getTitle() equals "en"; any other value shows the Arabic name,
        // and a null id throws.
        holder.titleText.setText(item.getTitle().equals("en") ? item.getCategoryNameEn() : item.getCategoryNameAr());
        holder.iconView.setImageResource(v.iconRes);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public CmsCategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CmsCategoryViewHolder(ViewInflater.inflate2(parent, R.layout.item_cms_category, parent, false));
    }

    public class CmsCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView titleText;
        public ImageView iconView;

        /**
         * Views are looked up once per holder, so recycled rows reuse them instead of searching
         * the layout on each bind.
         */
        public CmsCategoryViewHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.tv_type);
            iconView = itemView.findViewById(R.id.iv_category_icon);
        }
    }
}
