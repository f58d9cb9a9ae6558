/*
 * Lists content categories supplied by a CmsViewModel. The view model publishes the page title, a
 * heading, the category list and error messages, and each one is bound to a view as it arrives.
 * Tapping a row sends its position back to the view model, which handles opening it. Errors appear
 * in a bottom sheet that only dismisses itself. Pressing back runs the default behaviour and then
 * tells the view model to cancel.
 */
package ae.selmelor.digitalksa.ui.cmscategory;

import ae.selmelor.digitalksa.R;

import android.text.Html;
import android.text.Spanned;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.config2.ViewUtils;
import app.util2.ItemClickBinder;

import com.bridenix.ui.BaseActivity;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.List;

import ui.cms.CmsCategoryAdapter;
import ui.cms.CmsViewModel;

public class CategoryActivity extends BaseActivity<CmsViewModel> {
    public CmsCategoryAdapter adapter;
    public BottomSheetDialog errorSheet;
    /**
     * These references point into the most recent error sheet and are reassigned each time
     * showErrorSheet builds one.
     */
    public TextView errorTitleView, errorMessageView;
    public ImageView errorLogoView;
    public RecyclerView categoriesList;
    public TextView titleTextView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_category;
    }

    @Override
    public void initViews() {
        categoriesList = findViewById(R.id.rv_categories);
        titleTextView = findViewById(R.id.tv_title);
    }

    @Override
    public void setupAnimations() {

    }

    @Override
    public void setupListeners() {
        viewModel.getPageTitle().observe(this, this::setTitle2);
        viewModel.getCategoryTitle().observe(this, this::setTitleText2);
        viewModel.getCategories().observe(this, this::showCategories);
        viewModel.getErrorMessage().observe(this, this::showSorryError);
    }

    @Override
    public void setupContent() {
        // Item clicks are bound on the RecyclerView rather than inside the adapter, and they
        // report only a position.
        ItemClickBinder.getOrCreate(categoriesList)
                .setItemClickListener(this::onCategoryClicked);
    }

    @Override
    public CmsViewModel createViewModel() {
        return new ViewModelProvider(this).get(CmsViewModel.class);
    }

    /* Event Handlers */

    private void showCategories(List categories) {
        // Each emission builds a fresh adapter and layout manager, so the previous list is
        // replaced wholesale rather than updated. The raw List goes straight to the adapter.
        adapter = new CmsCategoryAdapter(categories);

        categoriesList.setLayoutManager(new LinearLayoutManager(this));
        categoriesList.setAdapter(adapter);
    }

    private void setTitleText2(String title) {
        titleTextView.setText(title);
    }

    private void showSorryError(String message) {
        // Every error uses the same "sorry" title and a cancel button. Dismissing the sheet leaves
        // this screen open.
        showErrorSheet(getString(R.string.letter_sorry), message, getString(R.string.cancel));
    }

    public final void showErrorSheet(String title, String msg, String cancel) {
        try {
            errorSheet = new BottomSheetDialog(this);
            View view = getLayoutInflater().inflate(R.layout.bottom_sheet_cms_error, null);
            errorSheet.setContentView(view);

            Button cancelView = errorSheet.findViewById(R.id.btn_cancel);
            errorLogoView = errorSheet.findViewById(R.id.img_logo);
            errorTitleView = errorSheet.findViewById(R.id.txt_title);
            errorMessageView = errorSheet.findViewById(R.id.txt_msg);

            errorLogoView.setImageResource(R.drawable.ic_warning);
            errorTitleView.setText(title);
            // The message is parsed as HTML, so markup in it is shown as formatting. For example,
            // <b>Error</b> appears in bold rather than with its tags.
            Spanned span = Html.fromHtml(msg);
            errorMessageView.setText(span);
            cancelView.setText(cancel);

            errorSheet.show();
            errorSheet.setCanceledOnTouchOutside(false);
            FrameLayout bottomSheet = errorSheet.findViewById(R.id.design_bottom_sheet);
            if (bottomSheet != null) {
                bottomSheet.setBackground(null);
            }

            ViewUtils.setClickListener(cancelView, this::onErrorCancelClicked);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /* Click Listeners */

    private void onCategoryClicked(RecyclerView recyclerView, int position, View view) {
        // The position indexes the list the view model last emitted, so the adapter must keep the
        // rows in that order.
        viewModel.openCategory(position);
    }

    private void onErrorCancelClicked(View view) {
        // Only the sheet closes here. The view model is not notified, unlike on back press.
        errorSheet.dismiss();
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs first, then the view model is told the flow was cancelled.
        super.onBackPressed();
        viewModel.invokeCancel();
    }
}
