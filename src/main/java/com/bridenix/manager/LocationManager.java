/*
 * Finds the device's position and loads nearby ATMs and branches. getLocation and fetchLocations
 * each call runner.execute with their own UUID and start tracking or a request. Each then waits
 * for a value or exception that the LocationListener callbacks or the request listener publish
 * under that UUID. attach must run first, since it supplies the runner and the StatusCode that
 * picks which kinds of places load and that leaves loader while waiting. locationRequested decides
 * which UUID a settings-resolution failure goes to.
 */
package com.bridenix.manager;

import android.content.Context;
import android.location.Location;

import app.model2.GeoLocation;

import com.bridenix.mfp.locations.GetLocationsRequest;
import com.google.android.gms.common.api.ResolvableApiException;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import colors.ColorUtils;

import app.biometric2.ExceptionRethrower;

import navigation.Step;

import models.AtmItem;
import models.BranchItem;
import models.ErrorItem;

import app.banking.StatusCode;
import app.banking.UuidStore;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import app.mvp.ItemAdapter;

import lib.ibm.model.Address;
import lib.ibm.model.City;
import lib.ibm.model.Country;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.LoadLocations;
import lib.ibm.uc.LocationPermissionsRequired;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.UnresolvedLocationSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.json.JsonOpt;

import app.location2.LocationListener;
import app.location2.LocationTracker;

public class LocationManager implements LoadLocations.LocationProvider<StatusCode>, LocationListener {
    /**
     * Channel for the current position, while LOCATIONS_ID carries the place list. Each publish
     * must use the UUID its execute call waits on.
     */
    public static final UUID CURRENT_LOCATION_ID = UuidStore.getOrCreateUuid(1, LocationManager.class);
    public static final UUID LOCATIONS_ID = UuidStore.getOrCreateUuid(2, LocationManager.class);
    public final Context context;
    public ItemAdapter<StatusCode> loader;

    public UseCaseExecutor runner;
    public StatusCode state;
    /**
     * True while getLocation is waiting, so onResolutionRequired sends its error to the position
     * wait instead of the list wait.
     */
    public boolean locationRequested;

    public LocationManager(Context context, ItemAdapter<StatusCode> loader) {
        this.context = context;
        this.loader = loader;
    }

    public static UUID getLocationsId() {
        return LOCATIONS_ID;
    }

    @Override
    public List<GeoLocation> loadLocations(GeoLocation geoLocation) throws LoadDataException, ManagerException, InterruptedException, UndoException, UnresolvedLocationSettings {
        return fetchLocations(geoLocation);
    }

    /**
     * Waits for the list published by requestLocations. On ExecutionException, ExceptionRethrower
     * is asked to rethrow an UnresolvedLocationSettings cause, then a LoadDataException cause.
     * When it does not throw, list becomes null and is returned. state is back in loader in every
     * case.
     */
    public List<GeoLocation> fetchLocations(GeoLocation geoLocation) throws LoadDataException, UndoException, InterruptedException, UnresolvedLocationSettings {
        List<GeoLocation> list;
        try {
            loader.removeItem(state);

            list = (List<GeoLocation>) runner.execute(this, LOCATIONS_ID, () -> requestLocations(geoLocation));
        } catch (ExecutionException e) {
            ExceptionRethrower exceptionRethrower = new ExceptionRethrower();
            exceptionRethrower.executionException = e;
            exceptionRethrower.rethrowIfCauseIs(UnresolvedLocationSettings.class)
                    .rethrowIfCauseIs(LoadDataException.class);
            list = null;
        } finally {
            loader.addItem(state);
        }
        return list;
    }

    /**
     * Sends the coordinates and builds the list according to the state code. 73 gives ATMs
     * followed by branches, 71 and 101 give ATMs only, 72 gives branches only, and any other code
     * publishes an empty list. Parse and request errors are published as LoadDataException.
     */
    private void requestLocations(GeoLocation geoLocation) {
        new GetLocationsRequest(geoLocation.getLatitude(), geoLocation.getLongitude(), new com.bridenix.mfp.ResponseListener() {

            @Override
            public void onSuccess(int statusCode, JSONObject response) {

                List<ErrorItem> items = new ArrayList<>();
                try {
                    if (state.getCode() == 73
                            || state.getCode() == 71
                            || state.getCode() == 101)

                        items.addAll(buildAtms(response));

                    if (state.getCode() == 73
                            || state.getCode() == 72)

                        items.addAll(buildBranches(response));


                    runner.publish(LOCATIONS_ID, items);

                } catch (JSONException e) {
                    runner.publish(LOCATIONS_ID, new LoadDataException(e));
                }
            }

            @Override
            public void onError(Exception e) {
                runner.publish(LOCATIONS_ID, new LoadDataException(e));
            }
        }).execute();
    }

    /**
     * Reads the ATM array, empty when missing, into AtmItem objects in array order. Missing fields
     * fall back to 0.0 coordinates, empty text and false for isCDM, and emirate becomes the city
     * name of the address. An array entry that is not an object makes getJSONObject throw
     * JSONException.
     */
    public final List<ErrorItem> buildAtms(JSONObject data) throws JSONException {

        List<ErrorItem> list = new ArrayList<>();

        JSONArray array = JsonOpt.optValue(data, "ATM", new JSONArray());

        for (int i = 0; i < array.length(); i++) {
            AtmItem location = new AtmItem();
            location.latitude = JsonOpt.optValue(array.getJSONObject(i), "latitude", 0.0);
            location.longitude = JsonOpt.optValue(array.getJSONObject(i), "longitude", 0.0);
            location.label = JsonOpt.optValue(array.getJSONObject(i), "atmName", "");
            location.isCdm = JsonOpt.optValue(array.getJSONObject(i), "isCDM", false);

            Address address = new Address();
            address.addressLine = JsonOpt.optValue(array.getJSONObject(i), "address", "");

            City city = new City();
            city.name = JsonOpt.optValue(array.getJSONObject(i), "emirate", "");

            address.city = city;

            location.address = address;

            list.add(location);
        }

        return list;
    }

    /**
     * Same pattern for the BRANCH array, filling BranchItem. The name key is BranchName with a
     * capital B, the address gets no city, and telephone, country and closingTime fill mobile,
     * country and time.
     */
    public final List<ErrorItem> buildBranches(JSONObject data) throws JSONException {

        List<ErrorItem> list = new ArrayList<>();

        JSONArray array = JsonOpt.optValue(data, "BRANCH", new JSONArray());

        for (int i = 0; i < array.length(); i++) {
            BranchItem location = new BranchItem();
            location.latitude = JsonOpt.optValue(array.getJSONObject(i), "latitude", 0.0);
            location.longitude = JsonOpt.optValue(array.getJSONObject(i), "longitude", 0.0);
            location.label = JsonOpt.optValue(array.getJSONObject(i), "BranchName", "");

            Address address = new Address();
            address.addressLine = JsonOpt.optValue(array.getJSONObject(i), "address", "");
            location.address = address;

            location.mobile = JsonOpt.optValue(array.getJSONObject(i), "telephone", "");
            location.country = new Country(JsonOpt.optValue(array.getJSONObject(i), "country", ""));
            location.time = JsonOpt.optValue(array.getJSONObject(i), "closingTime", "");

            list.add(location);
        }

        return list;
    }

    @Override
    public void onStepChanged(Step step, boolean enterOrExit) {

    }

    @Override
    public void onEnter(StatusCode status) {

    }

    @Override
    public void onExit(StatusCode status) {

    }

    /**
     * Must run before tracking or requests start, since the waits and every callback publish
     * through runner and read state.
     */
    @Override
    public void attach(StatusCode code, UseCaseExecutor runner) {
        this.state = code;
        this.runner = runner;
    }

    /**
     * Starts a LocationTracker that reports back to this object, then waits on CURRENT_LOCATION_ID
     * for the value from onLocationChanged. Without both permissions it throws
     * LocationPermissionsRequired, which none of the catches here handle, after finally restores
     * state. Other failures, such as an undo or a cause ExceptionRethrower does not rethrow, end
     * in a null return with locationRequested reset.
     */
    @Override
    public GeoLocation getLocation() throws UnresolvedLocationSettings, LocationPermissionsRequired {

        locationRequested = true;

        final LocationTracker tracker = new LocationTracker(context);
        tracker.listener = this;

        try {
            loader.removeItem(state);

            if (isLocationEnabled()) {
                return (GeoLocation) runner.execute(this, CURRENT_LOCATION_ID, tracker::startTracking);
            } else {
                throw new LocationPermissionsRequired();
            }
        } catch (ExecutionException e) {
            ExceptionRethrower exceptionRethrower = new ExceptionRethrower();
            exceptionRethrower.executionException = e;
            exceptionRethrower.rethrowIfCauseIs(UnresolvedLocationSettings.class);
        } catch (InterruptedException | UndoException e) {
            // The interrupt status is kept, and the method falls through and returns null.
            e.getMessage();
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        } finally {
            loader.addItem(state);
        }

        locationRequested = false;

        return null;
    }

    /**
     * Requires both fine and coarse location permission; each check must return 0, so if either is
     * missing the result is false.
     */
    @Override
    public boolean isLocationEnabled() {
        return ColorUtils.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0
                &&
                ColorUtils.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }

    /**
     * Sent to the position wait. getLocation asks only for UnresolvedLocationSettings to be
     * rethrown, so this path ends in a null location.
     */
    @Override
    public void onLocationUnavailable() {
        runner.publish(CURRENT_LOCATION_ID, new LoadDataException("Unable to find my location"));
    }

    @Override
    public void onResolutionRequired(ResolvableApiException e) {
        // Routes the settings error to whichever wait is active: the position wait while
        // getLocation runs, the list wait otherwise.
        runner.publish(locationRequested ? CURRENT_LOCATION_ID : LOCATIONS_ID, new UnresolvedLocationSettings(e));
    }

    /**
     * Passes a list from the tracker straight to the list wait, without the state-code filtering
     * that requestLocations applies.
     */
    @Override
    public void onLocationsReceived(List<ErrorItem> errorItems) {
        runner.publish(LOCATIONS_ID, errorItems);
    }

    /**
     * Publishes an ErrorItem whose getters read the given Location on each call, rather than
     * copying its coordinates.
     */
    @Override
    public void onLocationChanged(final Location location) {
        runner.publish(CURRENT_LOCATION_ID, new ErrorItem() {
            @Override
            public double getLatitude() {
                return location.getLatitude();
            }

            @Override
            public double getLongitude() {
                return location.getLongitude();
            }
        });
    }
}
