/*
 * Payment processor for beneficiaries. processPayment overwrites the beneficiary's label with the
 * payment's IBAN, then syncs its stored image, keyed by beneficiary number: the image is deleted
 * when the code is null and saved asynchronously otherwise. It returns the same object it was
 * given. The step lifecycle callbacks do nothing.
 */
package app.beneficiary5;

import android.content.Context;

import app.banking.StatusCode;
import navigation.Step;
import domain.Payment;

import app.util2.BeneficiaryImages;

import com.morkim.tectonic.usecase.UseCaseContext;

import javax.inject.Inject;

import lib.ibm.model.Beneficiary;
import lib.ibm.model.def.BaseBeneficiary;
import lib.ibm.uc.PayBeneficiary;

public class BeneficiaryUpdater implements PayBeneficiary.PaymentProcessor<StatusCode, Beneficiary> {

    public final Context context;

    @Inject
    public BeneficiaryUpdater(
            Context context) {
        this.context = context;
    }

    @Override
    public void onStepEnded(StatusCode status) {

    }

    @Override
    public void initialize(StatusCode status, UseCaseContext callbacks) {

    }

    @Override
    public Beneficiary processPayment(Beneficiary what, Payment why) {
        ((BaseBeneficiary) what).setLabel(why.getIban());

        // Both branches key the image by getNumber(), so a beneficiary whose code becomes null
        // loses the image stored for that same number.
        if (what.getCode() == null) {
            BeneficiaryImages.deleteBeneficiaryImage(context, what.getNumber());
        } else {
            BeneficiaryImages.saveImageAsync(context, what.getCode(), what.getNumber());
        }

        return what;
    }

    @Override
    public void onStepCancelled(StatusCode status) {

    }

    @Override
    public void onCompleted(Step step, boolean isSuspend) {

    }
}
