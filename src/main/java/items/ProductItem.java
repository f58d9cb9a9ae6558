package items;

import app.items.ListItem;

import lib.ibm.model.Product;

/**
 * Row of the product list showing one product.
 */
public class ProductItem extends ListItem {

    public Product product;

    public ProductItem(Product product) {
        this.product = product;
    }

    public Product getProduct() {
        return product;
    }

    public String getProductName() {
        return product.getName();
    }
}
