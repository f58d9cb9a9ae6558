/*
 * Refreshes configuration after clearing the static GetProductsRequest.lastResponse, so the old
 * value is gone before the base refresh runs.
 */
package app.services;

import ae.selmelor.digitalksa.mfp.GetProductsRequest;

import android.content.Context;

import com.bridenix.manager.ConfigInitializer;

public class ResettableManager extends ConfigInitializer {
    public ResettableManager(Context context) {
        super(context);
    }

    @Override
    public void refresh() {
        GetProductsRequest.lastResponse = null;
        super.refresh();
    }
}
