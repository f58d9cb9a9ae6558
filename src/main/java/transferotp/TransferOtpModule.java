/*
 * Adds nothing to app.beneficiary2's BeneficiaryModule; TransferOtpComponent passes it to that
 * graph's builder.
 */
package transferotp;

import app.beneficiary2.BeneficiaryModule;

public class TransferOtpModule extends BeneficiaryModule {
}
