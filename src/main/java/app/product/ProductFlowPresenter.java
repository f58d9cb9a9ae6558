/*
 * Drives the screens of a product application flow: each step lazily creates a view through the
 * Navigator, binds listeners to it, then blocks on the UseCaseContext until a listener replies
 * under that step's task id or undoes the step. Calls must start with onStart, which stores the
 * context that every wait and reply uses and creates the empty-product view. selectProduct stores
 * the chosen product that getRegistrationData later shows, so it has to run before it. Views are
 * kept across calls so a step returned to is reused. onUndo drops the ones that must be rebuilt,
 * and clear finishes all of them on completion or abort.
 */
package app.product;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.mvp.ItemAdapter;
import app.mvp.ProductPhoneUseCase;
import app.nav.PaymentContracts;

import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Navigator;
import navigation.Step;

import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import lib.ibm.model.PhoneNumber;
import lib.ibm.model.Product;
import lib.ibm.uc.ValidationException;

import payment.PaymentDetail;

import registration.Request;

/**
 * Presenter
 * ---------
 * Handles the flow of interaction with the app layer
 * and updates the view.
 */
public class ProductFlowPresenter implements ProductPhoneUseCase.ProductPhoneView<StatusCode>,
        ItemAdapter<StatusCode> {

    /**
     * Each step's wait and its reply use the same id, so a listener's reply resumes exactly the
     * step waiting on it; the ids come from UuidStore keyed by index and this class.
     */
    public static final UUID PRODUCTS_TASK_ID = UuidStore.getOrCreateUuid(1, ProductFlowPresenter.class);
    public static final UUID SELECT_PRODUCT_TASK_ID = UuidStore.getOrCreateUuid(2, ProductFlowPresenter.class);
    public static final UUID LEAD_TASK_ID = UuidStore.getOrCreateUuid(3, ProductFlowPresenter.class);
    public static final UUID TENOR_TASK_ID = UuidStore.getOrCreateUuid(4, ProductFlowPresenter.class);

    /**
     * Step views, created lazily on first use and kept so a repeated call reuses them; null means
     * the view must be created and shown again.
     */
    public PaymentContracts.ProductListView productsRequest;
    public PaymentContracts.ProductActionView selectProductRequest;
    public PaymentContracts.PaymentDetailView leadRequest;
    public PaymentContracts.LeadCreateView leadCreateView;
    public PaymentContracts.ProductEmptyView tenorRequest;

    /**
     * Set from the product list step's reply; the product action view and getRegistrationData read
     * it.
     */
    public Product selectedProduct;
    /**
     * Set in onStart; every wait, reply and undo goes through it, so nothing else may run before
     * onStart.
     */
    public UseCaseContext callback;
    public final Navigator requestFactory;
    public InputValidator view;

    @Inject
    public ProductFlowPresenter(Navigator requestFactory, InputValidator view) {
        this.requestFactory = requestFactory;
        this.view = view;
    }

    /*
     * Product list and product details
     */
    @Override
    public Product selectProduct(List<Product> products) throws UndoException, InterruptedException {
        // The list is shown only when the view is first created; on a later call the existing view
        // keeps its content and only its listeners are rebound.
        if (productsRequest == null) {
            productsRequest = requestFactory.create(PaymentContracts.ProductListView.class);
            productsRequest.showProductList(products);
        }

        // Listeners are rebound on every call so a reused view still reports to this presenter.
        productsRequest.setProductListListener(this::onProductSelected)
                .setCallback(this::onProductsFailed);
        // Waits for onProductSelected to reply under PRODUCTS_TASK_ID; the reply value is the
        // chosen product.
        selectedProduct = (Product) callback.waitForStepOutcome(this, productsRequest, PRODUCTS_TASK_ID);

        // onUndo nulls this view, so after undoing back here it is recreated and shows the newly
        // selected product.
        if (selectProductRequest == null) {
            selectProductRequest = requestFactory.create(PaymentContracts.ProductActionView.class);
            selectProductRequest.showProductAction(selectedProduct);
        }

        selectProductRequest.setProductActionListener(this::onSelectProductSuccess)
                .setCallback(this::onSelectProductFailed);
        // The outcome is empty; only the success reply matters, after which the product chosen
        // above is returned.
        callback.waitForStepOutcome(this, selectProductRequest, SELECT_PRODUCT_TASK_ID);

        return selectedProduct;
    }

    private void onProductSelected(Product product) {
        callback.replyTo(PRODUCTS_TASK_ID, product);
    }

    /**
     * Failure on either product screen undoes the last step instead of replying under the step's
     * task id.
     */
    private void onProductsFailed() {
        callback.undoLastStep();
    }

    private void onSelectProductSuccess() {
        callback.replyEmpty(SELECT_PRODUCT_TASK_ID);
    }

    private void onSelectProductFailed() {
        callback.undoLastStep();
    }

    /*
     * Phone number
     */
    @Override
    public PhoneNumber getPhoneNumber() {
        return new PhoneNumber("" , "");
    }

    @Override
    public void validatePhoneNumber(PhoneNumber phoneNumber) {
    }


    @Override
    public void showResult(Request request, PaymentDetail paymentDetail) throws UndoException, InterruptedException {

    }

    /*
     * Registration form
     */
    @Override
    public PaymentDetail getRegistrationData() throws UndoException, InterruptedException {
        // Created and shown with selectedProduct once; onUndo resets it so a revisit shows the
        // current product.
        if (leadRequest == null) {
            leadRequest = requestFactory.create(PaymentContracts.PaymentDetailView.class);
            leadRequest.showProduct(selectedProduct);
        }
        leadRequest.setPaymentListener(this::onLeadSuccess)
                .setCallback(this::onLeadFailed);
        // Returns the PaymentDetail that onLeadSuccess replies with under LEAD_TASK_ID.
        return (PaymentDetail) callback.waitForStepOutcome(this, leadRequest, LEAD_TASK_ID);
    }

    @Override
    public void showForm(PaymentDetail paymentDetail) throws UndoException, InterruptedException {

    }

    @Override
    public void validateData(PaymentDetail paymentDetail) {

    }

    private void onLeadSuccess(PaymentDetail paymentDetail) {
        callback.replyTo(LEAD_TASK_ID, paymentDetail);
    }

    private void onLeadFailed() {
        callback.undoLastStep();
    }



    /*
     * Lead reference
     */
    @Override
    public void showReference(String msg) throws UndoException, InterruptedException {
        // The message is shown only when the view is created; a second call reuses the view
        // without showing the new message, since only clear resets it.
        if (leadCreateView == null) {
            leadCreateView = requestFactory.create(PaymentContracts.LeadCreateView.class);
            leadCreateView.showLeadError(msg);
        }
        // The view's only listener, onTenorFailed, replies empty under TENOR_TASK_ID to end the
        // wait below.
        leadCreateView.setLeadListener(this::onTenorFailed);
        callback.waitForStepOutcome(this, leadCreateView, TENOR_TASK_ID);
    }

    private void onTenorFailed() {
        callback.replyEmpty(TENOR_TASK_ID);
    }


    /*
     * Loading state
     */

    @Override
    public void insertItem(StatusCode state, int position) {
    }

    /**
     * ProductUseCase calls removeItem on its ItemAdapter before each request and addItem after it;
     * here the lead view takes priority over the empty-product view, and at most one of them
     * receives onSuccess.
     */
    @Override
    public void removeItem(StatusCode state) {
        if (leadRequest != null) {
            leadRequest.onSuccess();
        } else if (tenorRequest != null) {
            tenorRequest.onSuccess();
        }
    }

    /**
     * Counterpart of removeItem with the same priority: the lead view, else the empty-product
     * view, receives onCancel.
     */
    @Override
    public void addItem(StatusCode state) {
        if (leadRequest != null) {
            leadRequest.onCancel();
        } else if (tenorRequest != null) {
            tenorRequest.onCancel();
        }
    }

    /*
     * ERROR
     */
    @Override
    public void showError(Exception e) throws UndoException, InterruptedException {
        // Validation errors are split by bits 4 and 8 of the error code, and each set bit is sent
        // separately to the lead view; e.g. code 12 sends 4 then 8 and resets, while code 1 sends
        // nothing and leaves the flow as is.
        if (e instanceof ValidationException) {
            ValidationException validationException = (ValidationException) e;
            int code = validationException.getErrorCode();
            int one = code & 4;
            int two = code & 8;

            if (one != 0) {
                leadRequest.onResultCode(one);
            }
            if (two != 0) {
                leadRequest.onResultCode(two);
            }
            if ((one | two) != 0) {
                callback.reset();
            }
        } else {
            if (leadRequest != null) {
                leadRequest.onError(e);
            } else if (tenorRequest != null
                    ) {
                tenorRequest.onError(e);
            }
            callback.reset();
        }
    }

    /*
     * STATE
     */
    @Override
    public void onComplete(StatusCode state) {
        clear();
    }

    @Override
    public void onStart(StatusCode state, UseCaseContext executor) {
        callback = executor;

        // The empty-product view is created eagerly, so removeItem, addItem and showError can
        // reach it before the lead view exists.
        tenorRequest = requestFactory.create(PaymentContracts.ProductEmptyView.class);
    }

    /**
     * Only when the step used callbacks: the lead and action views are dropped so their next call
     * rebuilds and re-shows them, other views stay cached, and the undone step is finished.
     */
    @Override
    public void onUndo(Step data, boolean usesCallback) {
        if (usesCallback) {
            if (data == leadRequest) {
                leadRequest = null;
            } else if (data == selectProductRequest) {
                selectProductRequest = null;
            }
            data.finish();
        }
    }

    @Override
    public void onAbort(StatusCode state) {
        clear();
    }

    /**
     * Finishes every view that exists, then nulls all five so a new run recreates them; onComplete
     * and onAbort both call it.
     */
    public void clear() {
        if (productsRequest != null) {
            productsRequest.finish();
        }
        if (selectProductRequest != null) {
            selectProductRequest.finish();
        }
        if (leadRequest != null) {
            leadRequest.finish();
        }
        if (leadCreateView != null) {
            leadCreateView.finish();
        }
        if (tenorRequest != null) {
            tenorRequest.finish();
        }
        tenorRequest = null;
        productsRequest = null;
        selectProductRequest = null;
        leadRequest = null;
        leadCreateView = null;
    }

}
