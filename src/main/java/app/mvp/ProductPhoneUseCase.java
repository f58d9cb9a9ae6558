/*
 * Walks a product and phone registration in order. The gateway loads products for the view to
 * choose from, and the view collects and validates a phone number. The gateway then creates a
 * LoginResult record, the view collects and validates PaymentDetail data, and the gateway submits
 * both and returns a reference that the view shows. A load failure aborts the run, while a
 * validation or manager failure is shown and the run is retried.
 */
package app.mvp;

import app.model.LoginResult;
import registration.Request;

import app.core.AppState;

import com.bridenix.uc.RegistrationException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import payment.PaymentDetail;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import lib.ibm.model.PhoneNumber;
import lib.ibm.model.Product;
import lib.ibm.uc.BaseUseCase;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.ValidationException;

public class ProductPhoneUseCase extends BaseUseCase<Void> {

    @Inject
    public ProductPhoneView view;

    @Inject
    public ProductPhoneGateway gateway;

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            // loadProducts runs before selectProduct, so a LoadDataException here aborts the run
            // before the user is asked for anything.
            Product product = view.selectProduct(gateway.loadProducts());
            PhoneNumber phone = view.getPhoneNumber();
            view.validatePhoneNumber(phone);
            // createRecord runs only after validatePhoneNumber passes, and the LoginResult it
            // returns is the record later passed to submitRequest.
            LoginResult record = gateway.createRecord(product, phone);
            PaymentDetail data = view.getRegistrationData();
            view.validateData(data);
            String reference = gateway.submitRequest(record, data);
            view.showReference(reference);
            completeRun();

        } catch (LoadDataException e) {
            view.showError(e);
            abortRun();
        } catch (ValidationException | ManagerException e) {
            // A ValidationException from either validate call or a ManagerException from
            // createRecord or submitRequest lands here; the error is shown and retryRun() is
            // called.
            view.showError(e);
            retryRun();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // Assigns view and gateway, which onExecute dereferences without a null check.
        AppState.productPhoneComponent().inject(this);
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> set) {
        super.onAddPrimaryActors(set);
        set.add(view);
    }

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> set) {
        set.add(gateway);
    }

    public interface ProductPhoneGateway<E> extends SecondaryActor<E> {

        List<Product> loadProducts() throws InterruptedException, LoadDataException, UndoException;

        /**
         * A ManagerException from this method is treated like a validation failure in onExecute:
         * it is shown and the run is retried.
         */
        LoginResult createRecord(Product product, PhoneNumber phone) throws UndoException, InterruptedException, ManagerException;

        String submitRequest(LoginResult record, PaymentDetail data) throws ManagerException, UndoException, InterruptedException;

        void submitRegistration(PaymentDetail data) throws UndoException, InterruptedException, RegistrationException, ManagerException;

        Request buildRegistrationRequest(PaymentDetail data) throws UndoException, InterruptedException, ManagerException;
    }

    public interface ProductPhoneView<E> extends PrimaryActor<E> {

        PhoneNumber getPhoneNumber() throws UndoException, InterruptedException;

        void validatePhoneNumber(PhoneNumber phone) throws ValidationException;

        PaymentDetail getRegistrationData() throws UndoException, InterruptedException;

        void validateData(PaymentDetail data) throws ValidationException;

        Product selectProduct(List<Product> products) throws UndoException, InterruptedException;

        void showReference(String reference) throws UndoException, InterruptedException;

        void showResult(Request request, PaymentDetail data) throws UndoException, InterruptedException;

        void showForm(PaymentDetail data) throws UndoException, InterruptedException;

        /**
         * showError itself may throw UndoException or InterruptedException, which then propagate
         * out of onExecute from inside a catch block.
         */
        void showError(Exception e) throws UndoException, InterruptedException;
    }
}
