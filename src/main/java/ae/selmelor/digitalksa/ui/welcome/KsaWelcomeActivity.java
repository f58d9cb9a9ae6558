package ae.selmelor.digitalksa.ui.welcome;

import androidx.lifecycle.ViewModelProvider;

import app.onboarding.OnboardingActivity;
import app.welcome.ui.WelcomeViewModel;

/**
 * KSA welcome screen: the onboarding pages driven by the welcome view model. Once the view model
 * reports the user registered (code 66 answered), the welcome flow is told to go on.
 */
public class KsaWelcomeActivity extends OnboardingActivity<WelcomeViewModel> {

    @Override
    public WelcomeViewModel createViewModel() {
        return new ViewModelProvider(this).get(WelcomeViewModel.class);
    }

    @Override
    public void setupListeners() {
        super.setupListeners();
        viewModel.getRegisteredState().observe(this, registered -> {
            if (Boolean.TRUE.equals(registered)) {
                viewModel.navigateToWelcome();
            }
        });
    }
}
