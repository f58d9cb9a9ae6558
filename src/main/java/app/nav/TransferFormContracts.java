/*
 * Contract for a transfer form: field identifiers, an on/off switch for the submit control, and a
 * listener that receives the submitted account, amount and date.
 */
package app.nav;

import java.util.Date;
import app.lifecycle.ScreenNavigator;

public interface TransferFormContracts {
    interface TransferFormView extends ScreenNavigator {
        /**
         * FIELD_AMOUNT is 0 and the others are bits from 4 to 32, with no field at 2. A mask like
         * FIELD_RECIPIENT | FIELD_DATE is 20, but the amount field cannot be marked in a mask.
         */
        int FIELD_AMOUNT = 0;
        int FIELD_RECIPIENT = 4;
        int FIELD_REFERENCE = 8;
        int FIELD_DATE = 16;
        int FIELD_NOTE = 32;

        void setSubmitEnabled(boolean enabled);

        TransferFormView setTransferListener(TransferListener listener);

        interface TransferListener {
            void onTransferSubmitted(String accountId, String amount, Date date);
        }
    }
}
