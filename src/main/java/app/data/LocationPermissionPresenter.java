/*
 * Drives the permission and location-settings steps of a location-loading use case through an
 * error view created by the navigator. attach picks a resolvable error view for status code 101
 * and a plain error view otherwise, and keeps it until clear() drops it on destroy or on a state
 * change. requestLocationPermission and resolveLocationSettings block on the use-case context, and
 * the view's actions answer them: dismissError and onErrorRetry reply on PERMISSION_TASK_ID, and
 * setErrorVisible replies on LOCATION_TASK_ID.
 */
package app.data;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.model2.GeoLocation;
import app.mvp.ItemAdapter;
import app.nav.ResolvableErrorContracts;

import com.google.android.gms.common.api.ResolvableApiException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import navigation.Navigator;
import navigation.Step;

import models.ErrorItem;

import lib.ibm.uc.LoadLocations;
import lib.ibm.uc.PermissionDenied;
import lib.ibm.uc.UnresolvedLocationSettings;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

public class LocationPermissionPresenter implements
        LoadLocations.LocationView<StatusCode, ErrorItem>, ItemAdapter<StatusCode>,
        ResolvableErrorContracts.ErrorAction {

    /**
     * Separate task keys keep the permission wait and the settings wait apart, so a reply only
     * reaches its own step.
     */
    public static final UUID PERMISSION_TASK_ID =
            UuidStore.getOrCreateUuid(1, LocationPermissionPresenter.class);
    public static final UUID LOCATION_TASK_ID =
            UuidStore.getOrCreateUuid(2, LocationPermissionPresenter.class);
    public ResolvableErrorContracts.ErrorView view;
    public Navigator apiFactory;
    public UseCaseContext useCase;
    public StatusCode item;

    public LocationPermissionPresenter(Navigator apiFactory) {
        this.apiFactory = apiFactory;
    }

    @Override
    public void onDestroy(StatusCode item) {
        clear();
    }

    @Override
    public void attach(StatusCode items, UseCaseContext useCase) {

        item = items;
        this.useCase = useCase;

        // The view is chosen only once; later attach calls keep it until clear() runs.
        if (view == null) {
            if (items.getCode() == 101) {
                view = apiFactory.create(ResolvableErrorContracts.ResolvableErrorView.class);
            } else {
                view = apiFactory.create(ResolvableErrorContracts.ErrorView.class);
            }
        }
    }

    @Override
    public void removeItem(StatusCode position) {
        view.onSuccess();
    }

    @Override
    public void showError(Exception e) {
        // The cancel signal reaches the view before the error itself.
        addItem(item);
        view.onError(e);
    }

    @Override
    public void requestLocationPermission() throws PermissionDenied, UndoException, InterruptedException {
        view.showErrorDismiss();
        try {
            // dismissError's empty reply lets this return normally, and a PermissionDenied cause,
            // as sent by onErrorRetry, is rethrown. An ExecutionException with any other cause
            // ends the wait without an exception.
            useCase.waitForStep(this, view, PERMISSION_TASK_ID);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof PermissionDenied) {
                throw (PermissionDenied) e.getCause();
            }
        }
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onStateChanged(StatusCode statusCode) {
        // After showing retry the view is dropped, so the next attach creates a new one.
        view.showRetry();
        clear();
    }

    @Override
    public void addItem(StatusCode position) {
        view.onCancel();
    }

    @Override
    public void insertItem(StatusCode position, int item) {

    }

    @Override
    public void showLocations(GeoLocation location, List<ErrorItem> data) {
        view.showErrorDetails(location);
        view.showErrorItems(data);
    }

    @Override
    public void onClosed(Step close, boolean isNext) {

    }

    public final void clear() {
        view = null;
    }

    @Override
    public void setErrorVisible(boolean visible) {
        useCase.replyTo(LOCATION_TASK_ID, visible);
    }

    @Override
    public void dismissError() {
        useCase.replyEmpty(PERMISSION_TASK_ID);
    }

    @Override
    public void resolveLocationSettings(UnresolvedLocationSettings ex) throws UndoException, InterruptedException, UnresolvedLocationSettings {
        // Only a ResolvableApiException cause is shown and waited on; any other cause makes the
        // method return at once.
        if (ex.getCause() instanceof ResolvableApiException) {
            ResolvableApiException resolvable = (ResolvableApiException) ex.getCause();
            view.showResolvableError(resolvable);

            // Waits for setErrorVisible: true returns normally, and false throws a new
            // UnresolvedLocationSettings with no cause.
            boolean visible = useCase.waitForStepOutcome(this, view, LOCATION_TASK_ID);
            if (!visible) {
                throw new UnresolvedLocationSettings(null);
            }
        }
    }

    @Override
    public void onErrorRetry() {
        useCase.replyTo(PERMISSION_TASK_ID, new PermissionDenied());
    }
}
