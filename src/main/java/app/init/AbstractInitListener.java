/*
 * Base for device initializers. It keeps a DeviceHolder for subclasses and makes each callback it
 * implements, including initialize, a no-op, so subclasses override only what they need.
 */
package app.init;

import com.bridenix.uc.Init;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import app.banking.DeviceController;
import app.banking.StatusCode;

import navigation.Step;

public abstract class AbstractInitListener implements Init.DeviceInitializable {
    /**
     * Device holder given at construction for subclasses to use.
     */
    public final DeviceController.DeviceHolder delegate;

    public AbstractInitListener(DeviceController.DeviceHolder delegate) {
        this.delegate = delegate;
    }

    @Override
    public void initialize() {
        //do nothing
    }

    @Override
    public void onDismissed(StatusCode request) {
        //do nothing
    }

    @Override
    public void onPaused(StatusCode request) {
        //do nothing
    }

    @Override
    public void attach(StatusCode request, UseCaseExecutor useCase) {
        //do nothing
    }

    @Override
    public void onAction(Step action, boolean proceed) {
        //do nothing
    }
}
