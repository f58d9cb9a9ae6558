/*
 * Renders ListItem rows in a RecyclerView as one of three kinds: a category header, a product card
 * with an image and a name, or an empty-state row. getItemViewType maps each position to a type
 * number, onCreateViewHolder inflates the layout for that number, and onBindViewHolder fills the
 * holder according to its class. setItems replaces the whole list and redraws it. Until setItems
 * is called, the adapter shows no rows.
 */
package welledex;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaProduct;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util3.ProductImageLoader;

import java.util.List;

import items.CategoryItem;
import app.items.ListItem;
import items.ProductItem;

import ui.cms.ViewInflater;

public class ProductsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public Context context;
    /**
     * null means nothing has been set yet, which gives zero rows. An empty list means there is
     * nothing to show, which gives one empty-state row.
     */
    public List<ListItem> items;

    public ProductsAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<ListItem> items) {
        this.items = items;
        // Full refresh with no diffing: every visible row is rebound.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if(items == null) {
            return 0;
        } else if(items.isEmpty()) {
            // a single row for the empty-state view
            return 1;
        }
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 and 1 both lead to the empty-state layout. 2 marks a CategoryItem. Every other item
        // gets 3 and is later cast to ProductItem, so a list may hold only these two item classes.
        if(items == null) {
            return 0;
        } else if(items.isEmpty()) {
            return 1;
        } else if(items.get(position) instanceof CategoryItem) {
            return 2;
        } else {
            return 3;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Types 0 and 1 share the empty-state layout, so a null list and an empty list look the
        // same if either is ever bound.
        if(viewType == 0 || viewType == 1) {
            View view = ViewInflater.inflate2(parent, R.layout.item_no_history,
                    parent, false);
            return new EmptyViewHolder(view);
        } else if(viewType == 2) {
            View view = ViewInflater.inflate2(parent, R.layout.item_category,
                    parent, false);
            return new CategoryViewHolder(view);
        } else {
            View view = ViewInflater.inflate2(parent, R.layout.item_product,
                    parent, false);
            return new ProductViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // An EmptyViewHolder matches neither branch, so binding the single empty row never calls
        // items.get on an empty list.
        if(holder instanceof CategoryViewHolder) {
            CategoryItem listItem = (CategoryItem) items.get(position);
            CategoryViewHolder actualViewHolder = (CategoryViewHolder) holder;
            actualViewHolder.categoryTitle.setText(listItem.getTitle());
        } else if(holder instanceof ProductViewHolder) {
            ProductItem listItem = (ProductItem) items.get(position);
            ProductViewHolder actualViewHolder = (ProductViewHolder) holder;
            // The image is taken from the product itself, which must be a KsaProduct.
            ProductImageLoader.getInstance(context).loadBackground((KsaProduct) listItem.getProduct(), actualViewHolder.productIcon);
            actualViewHolder.productName.setText(listItem.getProductName());
        }
    }

    /**
     * Caches the header's title view so binding needs no lookup.
     */
    public class CategoryViewHolder extends RecyclerView.ViewHolder {

        public TextView categoryTitle;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryTitle = itemView.findViewById(R.id.tv_category);
        }
    }

    /**
     * Caches the product image and name views, looked up once when the row is inflated.
     */
    public class ProductViewHolder extends RecyclerView.ViewHolder {

        public ImageView productIcon;
        public TextView productName;

        public ProductViewHolder(View itemView) {
            super(itemView);
            productIcon = itemView.findViewById(R.id.ic_product);
            productName = itemView.findViewById(R.id.tv_card_name);
        }
    }

    /**
     * Has no fields because the empty-state layout shows no item data.
     */
    public class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
