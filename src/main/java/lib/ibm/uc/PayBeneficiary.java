package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.TriggerEvent;

import java.util.Set;

import javax.inject.Inject;

import domain.Payment;
import lib.ibm.model.Beneficiary;

/**
 * Builds a payment for the selected beneficiary, records it and has it processed.
 */

public class PayBeneficiary extends BaseUseCase<Void> {

    /**
     * PayBeneficiaryInjector assigns this and the next two fields directly, so they must stay
     * accessible from that class.
     */
    @Inject public PaymentView view;

    @Inject public PaymentRecorder recorder;

    @Inject public PaymentProcessor processor;

    /**
     * savePayment runs before processPayment, so a payment that then fails with ManagerException
     * has already been passed to the recorder. Success and error both end with completeRun(). UndoException
     * and InterruptedException are not caught and leave this method.
     */
    @Override
    public void onExecute() throws InterruptedException, UndoException {
        try {
            Beneficiary beneficiary = view.getBeneficiary();
            Payment payment = view.buildPayment(beneficiary);
            recorder.savePayment(payment);
            Beneficiary result = processor.processPayment(beneficiary, payment);
            view.showResult(result);
            completeRun();
        } catch (ManagerException e) {
            view.showError(e);
            completeRun();
        }
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        app.inject.CallbackRegistry.getPayloadListener(getInstanceId()).onEvent(this);
    }

    /**
     * The view goes in after whatever super.onAddPrimaryActors added.
     */
    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> views) {
        super.onAddPrimaryActors(views);
        views.add(view);
    }

    /**
     * This does not call super, so the set gets only recorder and processor from here.
     */
    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> gateways) {
        gateways.add(recorder);
        gateways.add(processor);
    }

    public interface PaymentView<E extends TriggerEvent, B extends Beneficiary> extends PrimaryActor<E> {

        void showError(Exception e);

        B getBeneficiary();

        Payment buildPayment(B beneficiary) throws UndoException, InterruptedException;

        void showResult(B result) throws UndoException, InterruptedException;
    }

    public interface PaymentProcessor<E extends TriggerEvent, B extends Beneficiary> extends SecondaryActor<E> {

        Beneficiary processPayment(B beneficiary, Payment payment) throws InterruptedException, ManagerException, UndoException;
    }

    public interface PaymentRecorder<E extends TriggerEvent> extends SecondaryActor<E> {

        void savePayment(Payment payment);
    }

}
