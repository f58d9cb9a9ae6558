/*
 * Adds nothing to app.beneficiary.di's BeneficiaryModule; TransferResultComponent passes it to
 * that graph's builder.
 */
package transferresult;

import app.beneficiary.di.BeneficiaryModule;

public class TransferResultModule extends BeneficiaryModule {
}
