/*
 * Creates the screens and presenters for the settings, add-bill, account, payment and OTP steps.
 * Each method takes the navigator, plus whatever context, input validator, use-case runner or flag
 * state that screen needs.
 */
package app.data;

import android.content.Context;

import app.banking.StatusCode;

import com.bridenix.ui.InputValidator;
import com.morkim.tectonic.usecase.UseCaseRunner;

import navigation.Navigator;

public interface ScreenFactory {
    AbstractLoginUseCase createSettingsScreen(Context context, Navigator api, InputValidator inputValidator);

    OwnCardUseCase createAddBillScreen(Context context, Navigator api);

    OwnAccountPresenter createAccountPresenter(Navigator api);

    LoginUseCase createPaymentScreen(Navigator api, UseCaseRunner<StatusCode> useCase, FlagState flagState, InputValidator inputValidator);

    WelcomeUserPresenter createOtpScreen(Navigator api, FlagState flagState);
}
