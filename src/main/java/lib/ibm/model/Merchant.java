package lib.ibm.model;

import lib.ibm.model.def.BaseBeneficiary;

/**
 * Beneficiary with no balance: getBalance returns 0 and setBalance ignores its argument.
 */
public class Merchant extends BaseBeneficiary {

	@Override
	public double getBalance() {
		return 0;
	}

	@Override
	public void setBalance(double balance) {}
}
