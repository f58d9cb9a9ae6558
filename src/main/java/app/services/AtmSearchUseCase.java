/*
 * Finds nearby ATMs with the Google Places text search and turns the matches into GeoLocation
 * items. findAtms builds an "ATM" query biased to a box around the given point, and executeSearch
 * runs it through the shared runner, blocking until a reply keyed by SEARCH_ID arrives; the Places
 * callbacks in runTextSearch send that reply. loadLocations uses the state code to choose ATMs
 * only, the base class's fetchLocations only, or both merged. findAtms writes the placesClient
 * field and runTextSearch reads it, so it must be set before any search starts.
 */
package app.services;

import ae.selmelor.digitalksa.R;

import android.content.Context;

import androidx.annotation.NonNull;

import app.banking.StatusCode;
import app.banking.UuidStore;
import app.model2.GeoLocation;
import app.mvp.ItemAdapter;
import models.ErrorItem;

import com.bridenix.manager.LocationManager;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.api.net.SearchByTextRequest;
import com.google.android.libraries.places.api.net.SearchByTextResponse;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

import lib.ibm.model.Address;
import lib.ibm.uc.LoadDataException;
import lib.ibm.uc.ManagerException;
import lib.ibm.uc.UnresolvedLocationSettings;

public class AtmSearchUseCase extends LocationManager {


    /**
     * Key under which every result or error of this search is replied and awaited, so the wait in
     * executeSearch receives what the Places callbacks send.
     */
    public static final UUID SEARCH_ID = UuidStore.getOrCreateUuid(6, AtmSearchUseCase.class);
    /**
     * runTextSearch dereferences this field, so it must be non-null before executeSearch runs,
     * whether findAtms sets it or a caller assigns it.
     */
    public PlacesClient placesClient;

    public AtmSearchUseCase(Context context, ItemAdapter<StatusCode> loader) {
        super(context, loader);
    }

    /**
     * Starts the asynchronous Places query and answers through the runner instead of returning: a
     * GeoLocation list on success, a LoadDataException otherwise.
     */
    private void runTextSearch(final SearchByTextRequest request) {
        placesClient.searchByText(request).addOnCompleteListener(new OnCompleteListener<SearchByTextResponse>() {
            @Override
            public void onComplete(@NonNull Task<SearchByTextResponse> task) {
                final List<GeoLocation> result = new ArrayList<>();
                if (task.isSuccessful()) {
                    final SearchByTextResponse response = task.getResult();

                    if (response != null) {
                        try {
                            List<Place> places = response.getPlaces();
                            for (int i = 0; i < places.size(); i++) {
                                // Each Place becomes an ErrorItem used as a GeoLocation.
                                // Coordinates depend on the LAT_LNG field that findAtms requests,
                                // and any exception inside the loop replies a LoadDataException
                                // instead of a partial list.
                                GeoLocation geoLocation = new ErrorItem();
                                geoLocation.latitude = places.get(i).getLatLng().latitude;
                                geoLocation.longitude = places.get(i).getLatLng().longitude;
                                geoLocation.label = places.get(i).getName();
                                Address address = new Address();
                                address.addressLine = places.get(i).getAddress();
                                geoLocation.address = address;
                                result.add(geoLocation);
                            }
                            getResultQueue(AtmSearchUseCase.this).replyTo(SEARCH_ID, result);
                        } catch (Exception exception) {
                            getSearchErrorQueue(AtmSearchUseCase.this).replyTo(SEARCH_ID, new LoadDataException(exception));
                        }
                    }
                } else {
                    Exception exception = task.getException();
                    if (exception != null) {
                        getSearchFailureQueue(AtmSearchUseCase.this).replyTo(SEARCH_ID, new LoadDataException(exception));
                    }
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception e) {
                getFailureQueue(AtmSearchUseCase.this).replyTo(SEARCH_ID, new LoadDataException(e));
            }
        });
    }

    public static UUID getSearchId() {
        return SEARCH_ID;
    }

    /**
     * All four queue getters return the same runner, so results, errors and failures reach one
     * context and differ only in what is replied under SEARCH_ID.
     */
    public static UseCaseContext getFailureQueue(AtmSearchUseCase search) {
        return search.runner;
    }

    public static UseCaseContext getSearchErrorQueue(AtmSearchUseCase search) {
        return search.runner;
    }

    public static UseCaseContext getResultQueue(AtmSearchUseCase search) {
        return search.runner;
    }

    public static UseCaseContext getSearchFailureQueue(AtmSearchUseCase search) {
        return search.runner;
    }

    public final List<GeoLocation> findAtms(GeoLocation geoLoc) {
        // Places is initialized once per process with the Maps key from resources, but each call
        // still creates a fresh client.
        if (!Places.isInitialized()) {
            Places.initialize(context, context.getString(R.string.google_maps_api_key));
        }
        placesClient = Places.createClient(context);
        final List<Place.Field> placeFields = Arrays.asList(Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG);
        // search area reaches 0.1 degrees from the given location in each direction
        final RectangularBounds area = RectangularBounds.newInstance(
                new LatLng(geoLoc.getLatitude() - 0.1, geoLoc.getLongitude() - 0.1),
                new LatLng(geoLoc.getLatitude() + 0.1, geoLoc.getLongitude() + 0.1));
        // Returns at most 20 results. The box is a location bias, not a restriction, so matches
        // outside it can still appear. For a point at (10.00, 20.00), the corners are (9.90,
        // 19.90) and (10.10, 20.10).
        final SearchByTextRequest searchRequest = SearchByTextRequest.builder("ATM", placeFields)
                .setMaxResultCount(20)
                .setLocationBias(area)
                .build();
        return executeSearch(searchRequest);
    }

    @Override
    public List<GeoLocation> loadLocations(GeoLocation geoLocation) throws InterruptedException, UnresolvedLocationSettings, ManagerException, UndoException, LoadDataException {
        // Code 71 runs only the ATM search, 72 only fetchLocations, and 73 both with ATMs first;
        // any other code raises ManagerException.
        switch (state.getCode()) {
            case 71:
                return findAtms(geoLocation);
            case 72:
                return fetchLocations(geoLocation);
            case 73: {
                // executeSearch returns null after an error, so a null source is skipped and the
                // other source's items are still returned.
                List<GeoLocation> geoLocations = new ArrayList<>();
                List<GeoLocation> atms = findAtms(geoLocation);
                if (atms != null) {
                    geoLocations.addAll(atms);
                }
                List<GeoLocation> branches = fetchLocations(geoLocation);
                if (branches != null) {
                    geoLocations.addAll(branches);
                }
                return geoLocations;
            }
            default:
                throw new ManagerException(null);
        }
    }

    public final List<GeoLocation> executeSearch(final SearchByTextRequest request)  {
        try {
            // The state is taken out of the loader while the search blocks and re-added in
            // finally, so it comes back even if the wait throws.
            loader.removeItem(state);
            return (List<GeoLocation>) runner.runAndWait(this, SEARCH_ID, () -> {
                runTextSearch(request);
            });
        } catch (ExecutionException e) {
            // The error is replied under SEARCH_ID and the caller gets null instead of an
            // exception.
            runner.replyTo(SEARCH_ID, e);
            return null;
        } catch (InterruptedException | UndoException e) {
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
            e.getMessage();
            runner.replyTo(SEARCH_ID, e);
            return null;
        } finally {
            loader.addItem(state);
        }
    }
}
