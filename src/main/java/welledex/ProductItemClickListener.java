/*
 * Forwards a click on any view to its product summary item's onDetailsClick, whichever view was
 * clicked.
 */
package welledex;

import android.view.View;

public final class ProductItemClickListener implements View.OnClickListener {
    public final ProductSummaryItem item;

    public ProductItemClickListener(ProductSummaryItem summaryItem) {
        item = summaryItem;
    }

    @Override
    public final void onClick(View v) {
        this.item.onDetailsClick();
    }
}
