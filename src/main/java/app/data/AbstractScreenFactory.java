/*
 * Partial ScreenFactory that builds the add-bill screen, the account presenter and the OTP screen
 * by passing its arguments straight to new instances; subclasses still have to supply the settings
 * and payment screens.
 */
package app.data;

import android.content.Context;

import navigation.Navigator;

public abstract class AbstractScreenFactory implements ScreenFactory {

    @Override
    public OwnCardUseCase createAddBillScreen(Context context, Navigator api) {
        return new OwnCardUseCase(context, api);
    }

    @Override
    public OwnAccountPresenter createAccountPresenter(Navigator api) {
        return new OwnAccountPresenter(api);
    }

    @Override
    public WelcomeUserPresenter createOtpScreen(Navigator api, FlagState flagState) {
        return new WelcomeUserPresenter(api, flagState);
    }
}
