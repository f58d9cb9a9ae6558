/*
 * Bill-typed beneficiary creation flow whose name dialog is the name-editor step created by the
 * inherited factory, cast to NameView.
 */
package bill.di;

import app.beneficiary6.BeneficiaryCreateUseCase;
import app.payment.contract.BeneficiaryNameContract;

import navigation.Navigator;

import lib.ibm.model.Bill;

public class BillPresenter extends BeneficiaryCreateUseCase<Bill> {

	public BillPresenter(Navigator navigator) {
		super(navigator);
	}

	@Override
	public BeneficiaryNameContract.NameView createDialog() {
		return (BeneficiaryNameContract.NameView) factory.create(BeneficiaryNameContract.NameEditor.class);
	}
}
