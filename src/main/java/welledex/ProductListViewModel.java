/*
 * Turns a list of products into rows for a list screen. showProductList sorts the products by
 * tenor and then quantity, puts a category row before each run of products that share a
 * description, and posts the rows through a lazily created LiveData. onItemClick maps a tapped
 * position back to its product and passes it to the listener set through setProductListListener.
 * Both methods share the rows field, so clicks index into the list built most recently.
 */
package welledex;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.model.KsaProduct;

import android.app.Application;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;

import app.nav.PaymentContracts;

import com.bridenix.ui.base.BaseViewModel;

import app.component.ComponentHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import lib.ibm.model.Product;

import items.CategoryItem;
import app.items.ListItem;
import items.ProductItem;

public class ProductListViewModel extends BaseViewModel implements PaymentContracts.ProductListView {

    /**
     * Orders by tenor, and by quantity when tenors are equal; for example, tenor 6 sorts before
     * tenor 12. Both arguments are cast to KsaProduct, so any other Product type throws
     * ClassCastException.
     */
    public static final Comparator<Product> PRODUCT_COMPARATOR = (a, b) -> {
        int tenorCompared = Integer.compare(((KsaProduct)a).getTenor(), ((KsaProduct)b).getTenor());
        if(tenorCompared != 0) {
            return tenorCompared;
        }

        return Integer.compare(((KsaProduct)a).getQuantity(), ((KsaProduct)b).getQuantity());
    };

    /**
     * Set through setProductListListener, which returns this so calls can be chained; it must be
     * set before onItemClick reaches a product row.
     */
    public PaymentContracts.ProductListView.ProductListListener listener;
    public MutableLiveData<List<ListItem>> itemsLiveData;
    public List<ListItem> rows = new ArrayList<>();

    public ProductListViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public PaymentContracts.ProductListView setProductListListener(PaymentContracts.ProductListView.ProductListListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Created on first use, so showProductList and every observer share one instance.
     */
    public MutableLiveData<List<ListItem>> getItems() {
        if (itemsLiveData == null) {
            itemsLiveData = new MutableLiveData<>();
        }
        return itemsLiveData;
    }

    @Override
    public void showProductList(List<lib.ibm.model.Product> products) {
        // Sorts in place, so the caller's list is reordered too. Headers group only equal
        // descriptions that end up next to each other after this sort.
        Collections.sort(products, PRODUCT_COMPARATOR);
        rows = new ArrayList<>();
        String prevProduct = "";
        // A header is added whenever the description differs from the previous product's, so
        // products A, A, B give [A header, A, A, B header, B]. Rows from earlier calls are
        // replaced.
        for (lib.ibm.model.Product product : products) {
            if (rows.isEmpty()) {
                prevProduct = product.getDescription();
                rows.add(new CategoryItem(prevProduct));
                rows.add(new ProductItem(product));
            } else {
                if(!prevProduct.equals(product.getDescription())) {
                    prevProduct = product.getDescription();
                    rows.add(new CategoryItem(prevProduct));
                }
                rows.add(new ProductItem(product));
            }
        }
        // postValue lets this run off the main thread; observers receive the new list later, on
        // the main thread.
        getItems().postValue(rows);
    }

    public void onItemClick(int position) {
        // position counts header rows too, so tapping a header does nothing. A position outside
        // rows throws.
        if (!rows.isEmpty() && rows.get(position) instanceof ProductItem) {
                listener.onProductSelected(((ProductItem)rows.get(position)).getProduct());
        }
    }

    @Override
    public void handleTitleIntent(Object source, Intent intent) {
        super.handleTitleIntent(source, intent);
        // Hands this view model to the navigator as the product list view.
        navigator.openProductList(source, this);
    }
}
