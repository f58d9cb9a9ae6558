/*
 * Gets the current position from the provider, loads locations around it, shows both in the view,
 * then completes. A missing permission makes the view request it and the run retry. The first
 * denial is reported through onPermissionDenied and retried, while later denials abort. Unresolved
 * settings go to the view to resolve and abort if resolving throws again. Manager and load-data
 * failures show the error and abort. permissionRequested lives on the instance and is never reset
 * in this code.
 */
package lib.ibm.uc;

import app.model2.GeoLocation;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import app.inject.CallbackRegistry;

/**
 * Loads locations around the current position. Permission and settings problems are retried
 * through retryRun() before the flow gives up with abortRun().
 */
public class LoadLocations extends BaseUseCase<Void> {

    @Inject public LocationView view;
    @Inject public LocationProvider locationProvider;

    /**
     * Starts false and is set true on the first PermissionDenied; once it is set, every later
     * denial on this instance aborts.
     */
    public boolean permissionRequested;

    @Override
    public void execute() throws InterruptedException, UndoException {
            try {
                // LoadDataException and UnresolvedLocationSettings can come from either provider
                // call, while LocationPermissionsRequired can come only from getLocation.
                GeoLocation target = locationProvider.getLocation();
                List<GeoLocation> locations = locationProvider.loadLocations(target);
                // The view gets the same target the list was loaded for, not a fresh reading.
                view.showLocations(target, locations);
                completeRun();
            } catch(LocationPermissionsRequired e) {
                // The permission request has its own try, so a PermissionDenied is caught here
                // instead of escaping execute. For example, on the first denial the flag goes from
                // false to true, then onPermissionDenied and retryRun run; on a second denial the
                // flag is already true and the flow aborts.
                try {
                    // After permission is granted, retryRun() runs the flow again.
                    view.requestLocationPermission();
                    retryRun();
                } catch (PermissionDenied e1) {
                    // the denial is reported only once, a second denial aborts
                    if(!permissionRequested ) {
                        // The flag is set before the view is told, so any later denial goes
                        // straight to abortRun().
                        permissionRequested = true;
                        view.onPermissionDenied();
                        retryRun();
                    }
                    else abortRun();
                }
            }  catch (ManagerException e) {
                // Manager and load-data failures are caught in separate blocks with the same
                // effect: show the error, then abort without retrying.
                view.showError(e);
                abortRun();
            } catch (LoadDataException e) {
                view.showError(e);
                abortRun();
            } catch (UnresolvedLocationSettings unresolvedLocationSettings) {
                // A settings failure gets one resolve attempt per pass; if resolveLocationSettings
                // throws again, the run aborts instead of retrying.
                try {
                    // If the view resolves the settings, retryRun() runs the flow again.
                    view.resolveLocationSettings(unresolvedLocationSettings);
                    retryRun();
                } catch (UnresolvedLocationSettings urls) {
                    abortRun();
                }
            }
    }

    @Override
    public void initComponent() {
        super.initComponent();
        // After base setup, this use case is handed to the registry's request listener.
        CallbackRegistry.getRequestListener().onEvent(this);
    }

    @Override
    public void registerDispatchers(Set<com.morkim.tectonic.usecase.PrimaryActor> dispatchers){
        super.registerDispatchers(dispatchers);
        dispatchers.add(view);
    }

    @Override
    public void registerCallbacks(Set<SecondaryActor> callbacks) {

        callbacks.add(locationProvider);
    }

    public interface LocationView<E, L extends GeoLocation> extends PrimaryActor<E> {

        void showLocations(GeoLocation location, List<L> locations) throws UndoException, InterruptedException;

        void resolveLocationSettings(UnresolvedLocationSettings unresolvedLocationSettings) throws UndoException, InterruptedException, UnresolvedLocationSettings;

        void showError(Exception e);

        void requestLocationPermission() throws PermissionDenied, UndoException, InterruptedException;

        void onPermissionDenied();
    }

    public interface LocationProvider<E> extends SecondaryActor<E> {

        List<GeoLocation> loadLocations(GeoLocation location) throws InterruptedException, ManagerException, UndoException, LoadDataException, UnresolvedLocationSettings;

        GeoLocation getLocation() throws UndoException, InterruptedException, LoadDataException, UnresolvedLocationSettings, LocationPermissionsRequired;

        boolean isLocationEnabled();
    }
}
