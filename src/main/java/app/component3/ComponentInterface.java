package app.component3;

import app.signup.SignUpViewModel;
import app.viewmodel2.BeneficiaryViewModel;

/**
 * Fills the sign-up and beneficiary view models; ComponentImpl builds it.
 */
public interface ComponentInterface {

    void inject(SignUpViewModel viewModel);

    void inject(BeneficiaryViewModel viewModel);
}
