/*
 * Screen contract that shows a list of beneficiaries, typed to any Beneficiary subtype.
 */
package app.nav;

import java.util.List;
import lib.ibm.model.Beneficiary;
import app.lifecycle.ScreenNavigator;

public interface BeneficiaryListContracts {
    interface BeneficiaryListCallback<B extends Beneficiary> extends ScreenNavigator {
        void showBeneficiaryList(List<B> beneficiaries);
    }
}
