/*
 * Declares a name view that shows a name and reports edits through a NameCallback, plus
 * NameEditor, which adds nothing to it.
 */
package app.payment.contract;

import app.lifecycle.ScreenNavigator;

public interface BeneficiaryNameContract extends BeneficiaryBaseContract {
    interface NameView extends ScreenNavigator {
        void showName(String name);

        NameView withNameCallback(NameCallback nameEditor);

        interface NameCallback {
            void onNameChanged(String name);
        }
    }

    interface NameEditor extends NameView {

    }
}
