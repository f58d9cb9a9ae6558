/*
 * Adds nothing to app.di12's BeneficiaryModule; TransferReviewComponent passes it to that graph's
 * builder.
 */
package transferreview;

import app.di12.BeneficiaryModule;

public class TransferReviewModule extends BeneficiaryModule {
}
