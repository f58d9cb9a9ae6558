/*
 * Presenter for the beneficiary flow that serves as payment view, payment recorder and list
 * adapter at once. Its own logic builds a Payment from a Beneficiary and copies the alias shown in
 * the attached alias view.
 */
package app.beneficiary5;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import domain.Payment;
import app.payment.contract.BeneficiaryAliasContract;
import app.usecase.beneficiary.BeneficiaryController;

import lib.ibm.model.Beneficiary;
import lib.ibm.uc.PayBeneficiary;

public class BeneficiaryPresenter extends BeneficiaryController<Beneficiary, BeneficiaryAliasContract.AliasView<Beneficiary>> implements PayBeneficiary.PaymentView<StatusCode, Beneficiary>, PayBeneficiary.PaymentRecorder<StatusCode>, ItemAdapter<StatusCode> {

    public BeneficiaryPresenter(Navigator presenter) {
        super(presenter);
    }

    @Override
    public Payment buildPayment(Beneficiary bean) {
        Payment payment = new Payment(bean);
        // view, inherited from BeneficiaryController, must be attached before this runs, or the
        // dereference throws NullPointerException.
        payment.alias = view.getAlias();
        return payment;
    }
}
