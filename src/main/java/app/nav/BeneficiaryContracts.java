/*
 * Contracts for screens that expose a single beneficiary or add and remove entries in a
 * beneficiary list.
 */
package app.nav;

import lib.ibm.model.Beneficiary;
import app.lifecycle.ScreenNavigator;

public interface BeneficiaryContracts {
    interface BeneficiarySource extends ScreenNavigator {
        Beneficiary getBeneficiary();
    }

    interface BeneficiaryListView extends ScreenNavigator {
        void addBeneficiary(Beneficiary beneficiary);
        void removeBeneficiary(Beneficiary beneficiary);
    }
}
