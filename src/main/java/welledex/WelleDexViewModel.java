/*
 * Holds the state of a screen that lists term products and tracks which one is selected.
 * handleTitleIntent or requestProducts launches the use case. Results arrive in showAccounts, or
 * in onError as an empty list, which stores the products, selects the first one, builds a summary
 * item and a category title for each product, and refreshes visibility. selectProduct changes the
 * selection, and the publish methods push the selected product's id into LiveData that the UI
 * observes. Each LiveData is created lazily by its getter, so reading a field directly can give
 * null.
 */
package welledex;

import androidx.annotation.NonNull;

import ae.selmelor.digitalksa.R;

import android.app.Application;
import android.content.Intent;
import android.text.Html;
import android.text.Spanned;

import androidx.lifecycle.MutableLiveData;

import app.banking.StatusCode;
import app.component.ComponentHolder;
import app.nav.AccountListContracts;
import app.nav.PaymentContracts;
import app.util2.DateUtil;

import com.bridenix.model.TermDepositAccount;
import com.bridenix.model.TermProduct;
import com.bridenix.ui.base.BaseViewModel;
import com.morkim.tectonic.usecase.UseCaseRunner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class WelleDexViewModel extends BaseViewModel implements AccountListContracts.AccountListView<TermProduct>, PaymentContracts.ProductEmptyView {

    @Inject
    public UseCaseRunner<StatusCode> useCase;

    public List<TermProduct> products;
    /**
     * Stays null until showAccounts receives a non-empty list. The publish methods read its id, so
     * they need a selection first.
     */
    public TermProduct selectedProduct;
    public MutableLiveData<Spanned> maturityMessage;
    public MutableLiveData<Boolean> loanVisible;
    public MutableLiveData<Boolean> emptyStateVisible;
    public MutableLiveData<Boolean> detailsVisible;
    public MutableLiveData<Boolean> multipleProducts;
    public MutableLiveData<Integer> selectedIndex;
    public MutableLiveData<String> selectedId;
    public MutableLiveData<String> loanId;
    public MutableLiveData<String> depositId;
    public MutableLiveData<List<ProductSummaryItem>> items;
    public MutableLiveData<String> currentProductId;
    public MutableLiveData<List<String>> categoryTitles;

    public WelleDexViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<String> getSelectedId() {
        if (selectedId == null) {
            selectedId = new MutableLiveData<>();
        }
        return selectedId;
    }

    public MutableLiveData<Boolean> getEmptyStateVisible() {
        if (emptyStateVisible == null) {
            emptyStateVisible = new MutableLiveData<>();
        }
        return emptyStateVisible;
    }

    public MutableLiveData<Boolean> getLoanVisible() {
        if (loanVisible == null) {
            loanVisible = new MutableLiveData<>();
        }
        return loanVisible;
    }

    public MutableLiveData<Boolean> getDetailsVisible() {
        if (detailsVisible == null) {
            detailsVisible = new MutableLiveData<>();
        }
        return detailsVisible;
    }

    public MutableLiveData<List<ProductSummaryItem>> getItems() {
        if (items == null) {
            items = new MutableLiveData<>();
        }
        return items;
    }

    public MutableLiveData<Integer> getSelectedIndex() {
        if (selectedIndex == null) {
            selectedIndex = new MutableLiveData<>();
        }
        return selectedIndex;
    }

    public MutableLiveData<String> getLoanId() {
        if (loanId == null) {
            loanId = new MutableLiveData<>();
        }
        return loanId;
    }

    public MutableLiveData<String> getDepositId() {
        if (depositId == null) {
            depositId = new MutableLiveData<>();
        }
        return depositId;
    }

    public MutableLiveData<Spanned> getMaturityMessage() {
        if (maturityMessage == null) {
            maturityMessage = new MutableLiveData<>();
        }
        return maturityMessage;
    }

    public MutableLiveData<String> getCurrentProductId() {
        if (currentProductId == null) {
            currentProductId = new MutableLiveData<>();
        }
        return currentProductId;
    }

    public MutableLiveData<Boolean> getMultipleProducts() {
        if(multipleProducts == null) {
            multipleProducts = new MutableLiveData<>();
        }
        return multipleProducts;
    }

    public MutableLiveData<List<String>> getCategoryTitles() {
        if(categoryTitles == null) {
            categoryTitles = new MutableLiveData<>();
        }
        return categoryTitles;
    }

    /**
     * Matches the name without regard to case. Any other name, including null, falls through to
     * the time-deposit title.
     */
    public final String getCategoryTitle(String productName) {
        if("personal loan".equalsIgnoreCase(productName)) {
            return getAppContext().getString(R.string.personal_loan);
        } else if ("mortgage".equalsIgnoreCase(productName)) {
            return getAppContext().getString(R.string.mortgage);
        }else {
            return getAppContext().getString(R.string.time_deposit);
        }
    }

    /**
     * Only publishes the index. Unlike selectProduct, it leaves selectedProduct and visibility
     * unchanged.
     */
    public void setSelectedIndex(int index) {
        getSelectedIndex().setValue(index);
    }

    /**
     * The index refers to the list from the last showAccounts. setValue needs the main thread,
     * while updateVisibility posts its values.
     */
    public void selectProduct(int index) {
        selectedProduct = products.get(index);
        getSelectedIndex().setValue(index);
        updateVisibility();
    }

    public void publishSelectedId() {
        getSelectedId().setValue(selectedProduct.getId());
    }

    /**
     * A TermDepositAccount id goes to depositId and any other product id goes to loanId, so each
     * observer sees only its own kind.
     */
    public void publishProductId() {
        if (selectedProduct instanceof TermDepositAccount) {
            getDepositId().setValue(selectedProduct.getId());
        } else {
            getLoanId().setValue(selectedProduct.getId());
        }
    }

    public void publishCurrentProductId() {
        getCurrentProductId().setValue(selectedProduct.getId());
    }

    /**
     * The empty state and the details section are always opposite. The loan section shows only
     * when a selection exists and is not a TermDepositAccount. For example, a null selection gives
     * empty true, details false and loan false.
     */
    public final void updateVisibility() {
        getEmptyStateVisible().postValue(selectedProduct == null);
        getDetailsVisible().postValue(selectedProduct != null);
        getLoanVisible().postValue(selectedProduct != null && !(selectedProduct instanceof TermDepositAccount));

        // With no selection, the maturity message keeps its previous value.
        if(selectedProduct != null) {
            // For a deposit, the HTML is the maturity text, the start date in bold, a line break,
            // and then the bold maturity-amount label followed by the interest rate. Any other
            // product gets a single space.
            getMaturityMessage().postValue(selectedProduct instanceof TermDepositAccount ?
                    Html.fromHtml(getAppContext().getString(R.string.deposit_maturity_message)
                                    + " <b>" + DateUtil.formatDayMonthYear(selectedProduct.getStartDate()) + "</b>"
                                    + "<br/><b>" + getAppContext().getString(
                                            R.string.maturity_amount) + " : " +
                                    ((TermDepositAccount) selectedProduct).getInterestRate() + "</b>") :
                    Html.fromHtml(" ") );
        }
    }

    @Override
    public void handleTitleIntent(Object source, Intent intent) {
        super.handleTitleIntent(source, intent);
        ComponentHolder.component.inject(this);
        // The same code is passed as the status and, as text, as its label.
        int code = 63;
        String label = String.valueOf(code);
        useCase.launch(StatusCode.ofLabeled(code, label), label);
    }

    public void requestProducts() {
        this.useCase.launch(StatusCode.of(1006));
    }

    @Override
    public void showAccountsLoading() {

    }

    @Override
    public void showAccounts(List<TermProduct> products) {
        // An empty list leaves selectedProduct as it was, so updateVisibility below reflects any
        // earlier selection.
        this.products = products;
        if (!products.isEmpty()) {
            selectedProduct = products.get(0);
        }
        // True only for two or more products.
        getMultipleProducts().postValue(products.size() > 1);

        List<ProductSummaryItem> items = new ArrayList<>();
        List<String> categoryTitles = new ArrayList<>();
        // Titles and items are built in the same order, so index i in each refers to
        // products.get(i), the same index selectProduct uses.
        for(TermProduct product : products) {
            categoryTitles.add(getCategoryTitle(product.getProductName()));
            items.add(new ProductSummaryItem(getAppContext(), product, this));
        }
        getCategoryTitles().postValue(categoryTitles);
        getItems().postValue(items);
        updateVisibility();
    }

    @Override
    public void showAccountsEmpty() {
    }

    @Override
    public void onError(Exception exception) {
        super.onError(exception);
        // After the base handling, an error is shown the same way as an empty product list.
        showAccounts(new ArrayList<>());
    }

    @Override
    public void onIntentReceived(Object source, Intent intent) {
        // The product list attaches when the intent carries a true "products" extra or asks for the list step (code 63).
        if (intent.getBooleanExtra("products", false) || isStepIntent(intent, AccountListContracts.AccountListView.class)) {
            navigator.openProductList(source, this);
        }
    }
}
