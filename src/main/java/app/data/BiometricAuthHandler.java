/*
 * Presents a biometric check through two steps created through the navigator on first use.
 * showProgress creates the ConfirmAction step and wires its cancel listener to cancel the
 * executor. showResult and showEnrollmentRequired use the ConfirmView step, and the three
 * biometric failure types are shown on the action step. showProgress must run before showResult,
 * showError or onViewDetached, because they use failureStep without a null check.
 */
package app.data;

import app.biometric2.BiometricAuthUseCase;
import app.nav.ConfirmContracts.ConfirmAction;
import app.nav.ConfirmContracts.ConfirmView;

import app.banking.StatusCode;

import com.morkim.tectonic.usecase.UseCaseExecutor;

import navigation.Navigator;
import navigation.Step;

import ai.PasswordValue;

import lib.ibm.uc.BiometricAuthFailed;
import lib.ibm.uc.BiometricAuthTerminated;
import lib.ibm.uc.UnknownBiometricAuthFailure;

public class BiometricAuthHandler implements BiometricAuthUseCase.View<StatusCode>{

  public final Navigator factory;
  public ConfirmView successStep;
  public UseCaseExecutor useCaseRunner;

  public ConfirmAction failureStep;

  public BiometricAuthHandler(Navigator factory) {
    this.factory = factory;
  }

  private void stopFlow() {
    useCaseRunner.cancel();
  }

  @Override
  public void attach(StatusCode s, UseCaseExecutor useCaseExecutor) {
    useCaseRunner = useCaseExecutor;
  }

  @Override
  public void showResult(PasswordValue passwordValue) {
    // The progress step is confirmed before the result step receives the password value.
    failureStep.onConfirm();
    if (successStep == null) {
      successStep = factory.create(ConfirmView.class);
    }

    successStep.setConfirmListener(passwordValue);
  }

  @Override
  public void showEnrollmentRequired() {
    if (successStep == null) {
      successStep = factory.create(ConfirmView.class);
    }

    successStep.showConfirmDialog();
  }

  @Override
  public void showProgress() {
    if (failureStep == null) {
      failureStep = factory.create(ConfirmAction.class);
    }
    // The listener goes through stopFlow, which cancels the executor rather than aborting it.
    failureStep.setCancelListener(() -> stopFlow());
  }

  @Override
  public void showError(Exception error) {
    // Exceptions of any other type are ignored.
    if (error instanceof BiometricAuthTerminated || error instanceof BiometricAuthFailed ||
            error instanceof UnknownBiometricAuthFailure) {
      failureStep.showError(error);
    }
  }

  @Override
  public void onDestroy(StatusCode s) {
    // Like onStop, this skips failureStep if it was never created.
    if (failureStep != null) {
      failureStep.onStepDone();
    }
  }

  @Override
  public void onStop(StatusCode s) {
    if (failureStep != null) {
      failureStep.onStepDone();
    }
  }

  @Override
  public void onViewDetached(Step step, boolean b) {
    failureStep.onCancel();
  }
}
