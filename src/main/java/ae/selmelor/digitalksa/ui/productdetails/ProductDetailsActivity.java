/*
 * Shows one product's image, name, description, note and benefit list, and sends apply and back
 * actions to a ProductDetailsViewModel. initViews looks up the widgets. setupListeners subscribes
 * them to the view model's LiveData, and the descriptionText::setText and noteText::setText
 * references read those fields at that moment. So initViews must have run before setupListeners,
 * or those references throw a NullPointerException. setupContent wires the apply button.
 */
package ae.selmelor.digitalksa.ui.productdetails;

import ae.selmelor.digitalksa.R;
import ae.selmelor.digitalksa.model.KsaProduct;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import app.ui.adapter.StringListAdapter;
import app.util3.ProductImageLoader;

import com.bridenix.ui.BaseActivity;

import java.util.List;

import details.ProductDetailsViewModel;

public class ProductDetailsActivity extends BaseActivity<ProductDetailsViewModel> {

    public ImageView productImage;
    public TextView nameText;
    public TextView descriptionText;
    public TextView noteText;
    public RecyclerView benefitsList;
    public Button applyButton;

    /**
     * The whole product object goes to the shared image loader, which picks the picture and fills
     * productImage.
     */
    private void showProduct(KsaProduct product) {
        ProductImageLoader.getInstance(this).loadImage(product, productImage);
    }

    private void showName(String name) {
        nameText.setText(name);
    }

    /**
     * Each emission builds a new adapter and layout manager, so the list is rebuilt from the given
     * list rather than updated in place.
     */
    private void showBenefits(List benefits) {
        StringListAdapter benefitsAdapter = new StringListAdapter(benefits);
        benefitsList.setLayoutManager(new LinearLayoutManager(this));
        benefitsList.setAdapter(benefitsAdapter);
        // With nested scrolling off, the list does not use the nested-scroll mechanism for its own
        // scrolling.
        benefitsList.setNestedScrollingEnabled(false);
    }

    /**
     * The clicked view is ignored; the view model decides what applying means.
     */
    private void onApplyClick(View view) {
        viewModel.onApply();
    }

    @Override
    public void initViews() {
        productImage = findViewById(R.id.iv_card);
        nameText = findViewById(R.id.tv_card_name);
        descriptionText = findViewById(R.id.tv_product_description);
        noteText = findViewById(R.id.lbl_note);
        benefitsList = findViewById(R.id.lst_benefits);
        applyButton = findViewById(R.id.btn_apply);
    }

    @Override
    public void setupListeners() {
        // Observers tied to this activity receive values only while it is started and are removed
        // when it is destroyed.
        viewModel.getProduct().observe(this, this::showProduct);
        viewModel.getName().observe(this, this::showName);
        viewModel.getDescription().observe(this, descriptionText::setText);
        viewModel.getNote().observe(this, noteText::setText);
        viewModel.getBenefits().observe(this, this::showBenefits);
    }

    @Override
    public void setupContent() {
        ViewUtils.setClickListener(applyButton, this::onApplyClick);
    }

    @Override
    public ProductDetailsViewModel createViewModel() {
        // Providing with the activity as owner returns the same view model instance after a
        // configuration change.
        return new ViewModelProvider(this).get(ProductDetailsViewModel.class);
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the default finish on back does not happen here; invokeCancel
        // decides what back does.
        viewModel.invokeCancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_product_details;
    }
}
