/*
 * Receives the chosen product through showProductAction, splits it into LiveData values the
 * details screen observes, and passes Apply back to the listener the flow set. onEnter injects the
 * dependencies, and handleTitleIntent binds this object to the navigator as the flow's view.
 */
package details;

import android.app.Application;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import ae.selmelor.digitalksa.model.KsaProduct;

import app.component.ComponentHolder;
import app.nav.PaymentContracts;

import com.bridenix.ui.base.BaseViewModel;

import java.util.List;

import lib.ibm.model.Product;

/**
 * The product details step of the product flow: shows the product chosen in the list and hands
 * Apply on to the flow.
 */
public class ProductDetailsViewModel extends BaseViewModel implements PaymentContracts.ProductActionView {

    /**
     * Set by the flow through setProductActionListener and null until then, so onApply does
     * nothing before that.
     */
    public ProductActionListener listener;
    public MutableLiveData<KsaProduct> product;
    public MutableLiveData<String> name;
    public MutableLiveData<String> description;
    public MutableLiveData<String> note;
    public MutableLiveData<List<String>> benefits;

    public ProductDetailsViewModel(@NonNull Application application) {
        super(application);
    }

    @Override
    public void onEnter() {
        ComponentHolder.component.inject(this);
    }

    @Override
    public void handleTitleIntent(Object source, Intent intent) {
        super.handleTitleIntent(source, intent);
        navigator.bind(source, this);
    }

    /**
     * Each getter creates its LiveData on first use, so reading the fields directly can give null;
     * code should go through the getters.
     */
    public MutableLiveData<KsaProduct> getProduct() {
        return product == null ? product = new MutableLiveData<>() : product;
    }

    public MutableLiveData<String> getName() {
        return name == null ? name = new MutableLiveData<>() : name;
    }

    public MutableLiveData<String> getDescription() {
        return description == null ? description = new MutableLiveData<>() : description;
    }

    public MutableLiveData<String> getNote() {
        return note == null ? note = new MutableLiveData<>() : note;
    }

    public MutableLiveData<List<String>> getBenefits() {
        return benefits == null ? benefits = new MutableLiveData<>() : benefits;
    }

    /**
     * The product list fills KsaProduct: model holds the description, description2 the terms
     * note and tags the benefits.
     */
    @Override
    public void showProductAction(Product selected) {
        // The cast throws ClassCastException if the flow passes a Product that is not a
        // KsaProduct.
        KsaProduct ksaProduct = (KsaProduct) selected;
        // postValue hands each value to the main thread, so this method may be called from any
        // thread, and observers see the values on a later main-loop pass.
        getProduct().postValue(ksaProduct);
        getName().postValue(ksaProduct.getName());
        getDescription().postValue(ksaProduct.getModel());
        getNote().postValue(ksaProduct.getDescription2());
        getBenefits().postValue(ksaProduct.getTags());
    }

    @Override
    public PaymentContracts.ProductActionView setProductActionListener(ProductActionListener listener) {
        this.listener = listener;
        // Returns this so the caller can keep chaining calls on the same view.
        return this;
    }

    public void onApply() {
        if (listener != null) listener.apply();
    }
}
