/*
 * Declares a read view that adds an alias string to a beneficiary of type B, plus an empty marker
 * interface.
 */
package app.payment.contract;

import lib.ibm.model.Beneficiary;

public interface BeneficiaryAliasContract {
    interface AliasView<B extends Beneficiary> extends BeneficiaryBaseContract.BeneficiaryReadView<B> {
        @Override
        B getBeneficiary();

        String getAlias();
    }

    interface AliasMarker {
    }
}
