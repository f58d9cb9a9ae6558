/*
 * Declares one injection method for a BeneficiaryOtpUseCase.
 */
package app.di17;

import app.mvp.BeneficiaryOtpUseCase;

public interface Injector {

    void inject(BeneficiaryOtpUseCase useCase);
}
