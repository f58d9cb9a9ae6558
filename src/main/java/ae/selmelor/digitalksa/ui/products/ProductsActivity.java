/*
 * Lists products in a vertical RecyclerView and reports taps to a ProductListViewModel.
 * setupAnimations creates the adapter and attaches it. setupListeners binds
 * productsAdapter::setItems, which evaluates productsAdapter immediately, so setupAnimations must
 * have run first or that line throws. setupContent attaches the click listener through
 * ItemClickBinder, and only the tapped position reaches the view model.
 */
package ae.selmelor.digitalksa.ui.products;

import ae.selmelor.digitalksa.R;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.ItemClickBinder;

import com.bridenix.ui.BaseActivity;

import welledex.ProductListViewModel;
import welledex.ProductsAdapter;

public class ProductsActivity extends BaseActivity<ProductListViewModel>  {

    public ProductsAdapter productsAdapter;
    public RecyclerView productsList;

    /**
     * Only the adapter position is forwarded; the parent and row view are not used.
     */
    private void onProductClicked(RecyclerView parent, int position, View view) {
        viewModel.onItemClick(position);
    }

    @Override
    public void initViews() {
        productsList = findViewById(R.id.v_products);
    }

    @Override
    public void setupAnimations() {
        // The adapter lives in a field because the LiveData observer in setupListeners needs this
        // same instance.
        productsAdapter = new ProductsAdapter(this);
        productsList.setLayoutManager(new LinearLayoutManager(this));
        productsList.setAdapter(productsAdapter);
    }

    @Override
    public void setupListeners() {
        viewModel.getItems().observe(this, productsAdapter::setItems);
    }

    @Override
    public void setupContent() {
        ItemClickBinder.getOrCreate(productsList).setItemClickListener(this::onProductClicked);
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.apply_for_product);
    }

    @Override
    public ProductListViewModel createViewModel() {
        return new ViewModelProvider(this).get(ProductListViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so back does not finish the activity by default; invokeCancel
        // handles it.
        viewModel.invokeCancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_products;
    }
}
