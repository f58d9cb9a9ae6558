/*
 * Loads ATM or branch locations near a given Location and passes them to a LocationListener,
 * caching each list for later calls. loadLocations either returns a cached list or sends a
 * GetLocationsRequest and parses the "ATM" or "BRANCH" array in its callbacks. PlacesSearchTask
 * instead queries Google Places text search through buildSearchUrl and fetchJson, then stores its
 * results in the same atms cache. lastLocation, atms and branches are the state shared by these
 * paths. buildSearchUrl reads lastLocation, so loadLocations must have set it before fetchJson or
 * the task runs.
 */
package com.bridenix.ui;

import android.content.Context;
import android.location.Location;
import android.net.Uri;
import android.os.AsyncTask;

import app.config2.ViewUtils;
import app.json.JsonOpt;
import app.location2.LocationListener;
import models.AtmItem;
import models.BranchItem;
import models.ErrorItem;
import app.util2.JsonReader;

import com.bridenix.R;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.locations.GetLocationsRequest;

import java.io.BufferedInputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Address;
import lib.ibm.model.Country;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NearbyLocationsLoader {

    /**
     * Receives every result list, including the empty lists produced on errors.
     */
    public LocationListener callback;
    public Location lastLocation;
    /**
     * A non-empty cached list is returned by later calls without a new request; an empty one
     * causes a new request.
     */
    public List<ErrorItem> branches = new ArrayList<>();
    public List<ErrorItem> atms = new ArrayList<>();
    public final Context context;

    public NearbyLocationsLoader(Context context, LocationListener callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Any failure while connecting, reading or parsing yields an empty JSONObject, so callers see
     * no "results" array rather than an exception.
     */
    public JSONObject fetchJson() throws JSONException {
        try {
            URL url = new URL(buildSearchUrl());
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            return JsonReader.readJsonObject(new BufferedInputStream(ViewUtils.getInputStream(connection)));
        } catch (Exception e) {
            return new JSONObject("{}");
        }

    }

    public void loadLocations(Location location, String filter) {
        lastLocation = location;

        // Filters are compared case-sensitively; any other value, including null, ends the call
        // without invoking the callback.
        if ("Atm".equals(filter)) {
            // The cached list itself is passed, so the callback shares it with the cache.
            if (atms != null && !atms.isEmpty())
                callback.onLocationsReceived(atms);
            else
                new GetLocationsRequest(location.getLatitude(), location.getLongitude(), new ResponseListener() {
                    @Override
                    public void onError(Exception error) {
                        // A request error leaves the cache as it was and delivers a new empty
                        // list.
                        callback.onLocationsReceived(new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        // A new list replaces the cache before parsing, so items from an earlier
                        // response never mix with these.
                        atms = new ArrayList<>();

                        try {
                            JSONArray atmArray = JsonOpt.optValue(response, "ATM", new JSONArray());
                            for (int i = 0; i < atmArray.length(); i++) {
                                AtmItem atm = new AtmItem();
                                // getJSONObject throws JSONException when an element is not an
                                // object, which moves to the catch below; the third argument to
                                // optValue is the fallback (0.0 or an empty string).
                                atm.latitude = JsonOpt.optValue(atmArray.getJSONObject(i), "latitude", 0.0);
                                atm.longitude = JsonOpt.optValue(atmArray.getJSONObject(i), "longitude", 0.0);
                                atm.label = JsonOpt.optValue(atmArray.getJSONObject(i), "BranchName", "");
                                Address address = new Address();
                                address.addressLine = JsonOpt.optValue(atmArray.getJSONObject(i), "address", "");
                                atm.address = address;

                                atms.add(atm);
                            }

                            callback.onLocationsReceived(atms);
                        } catch (JSONException e) {
                            // A malformed element ends parsing. The cache is emptied and the
                            // callback receives an empty list.
                            atms = new ArrayList<>();
                            callback.onLocationsReceived(new ArrayList<>());
                        }
                    }
                }).execute();
        } else if ("Branch".equals(filter)) {
            if (!branches.isEmpty())
                callback.onLocationsReceived(branches);
            else
                new GetLocationsRequest(location.getLatitude(), location.getLongitude(), new ResponseListener() {
                    @Override
                    public void onError(Exception error) {
                        callback.onLocationsReceived(new ArrayList<>());
                    }

                    @Override
                    public void onSuccess(int code, JSONObject response) {
                        // Replaced before parsing, as on the ATM path.
                        branches = new ArrayList<>();

                        try {
                            // Same element shape as the ATM path, plus telephone, country and
                            // closingTime read into extra BranchItem fields.
                            JSONArray branchArray = JsonOpt.optValue(response, "BRANCH", new JSONArray());
                            for (int i = 0; i < branchArray.length(); i++) {
                                BranchItem branch = new BranchItem();
                                branch.latitude = JsonOpt.optValue(branchArray.getJSONObject(i), "latitude", 0.0);
                                branch.longitude = JsonOpt.optValue(branchArray.getJSONObject(i), "longitude", 0.0);
                                branch.label = JsonOpt.optValue(branchArray.getJSONObject(i), "BranchName", "");
                                Address address = new Address();
                                address.addressLine = JsonOpt.optValue(branchArray.getJSONObject(i), "address", "");
                                branch.address = address;
                                branch.mobile = JsonOpt.optValue(branchArray.getJSONObject(i), "telephone", "");
                                branch.country = new Country(JsonOpt.optValue(branchArray.getJSONObject(i), "country", ""));
                                branch.time = JsonOpt.optValue(branchArray.getJSONObject(i), "closingTime", "");

                                branches.add(branch);
                            }

                            callback.onLocationsReceived(branches);
                        } catch (JSONException e) {
                            // The callback receives an empty list here, while branches keeps any
                            // items added before the error, and a later call returns those from
                            // the cache.
                            callback.onLocationsReceived(new ArrayList<>());
                        }
                    }
                }).execute();
        }
    }

    public final String buildSearchUrl() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme("https")
                .authority("maps.googleapis.com")
                .appendPath("maps")
                .appendPath("api")
                .appendPath("place")
                .appendPath("textsearch")
                .appendPath("json")
                .appendQueryParameter("location", lastLocation.getLatitude() + "," + lastLocation.getLongitude())
                .appendQueryParameter("radius", "5000")
                .appendQueryParameter("query", "atm")
                .appendQueryParameter("key", context.getString(R.string.places_api_key));

        return builder.build().toString();
    }

    /**
     * Builds a new list from Places results in the background. onPostExecute then stores it as
     * the atms cache and delivers it on the main thread.
     */
    public class PlacesSearchTask extends AsyncTask<Void, Void, List<ErrorItem>> {

        @Override
        public List<ErrorItem> doInBackground(Void... voids) {
            List<ErrorItem> results = new ArrayList<>();
            try {
                JSONObject places = fetchJson();
                // Results go into a new list, which replaces the cached list on the main thread.

                JSONArray atmArray = JsonOpt.optValue(places, "results", new JSONArray());
                for (int i = 0; i < atmArray.length(); i++) {
                    AtmItem atm = new AtmItem();
                    // Reads results[i].geometry.location.lat and lng; a missing geometry or
                    // location object gives coordinates of 0.0.
                    JSONObject geometry = JsonOpt.optValue(atmArray.getJSONObject(i), "geometry", new JSONObject());
                    JSONObject location = JsonOpt.optValue(geometry, "location", new JSONObject());
                    atm.latitude = JsonOpt.optValue(location, "lat", 0.0);
                    atm.longitude = JsonOpt.optValue(location, "lng", 0.0);
                    atm.label = JsonOpt.optValue(atmArray.getJSONObject(i), "name", "");
                    Address address = new Address();
                    address.addressLine = JsonOpt.optValue(atmArray.getJSONObject(i), "formatted_address", "");
                    atm.address = address;

                    results.add(atm);
                }
            } catch (JSONException e) {
                String message = e.getMessage();
            }

            return results;
        }

        @Override
        public void onPostExecute(List<ErrorItem> items) {
            super.onPostExecute(items);
            // onPostExecute runs on the main thread, so the cache is swapped there; an empty
            // result also replaces it, and the next "Atm" load then requests again.
            atms = items;

            callback.onLocationsReceived(items);
        }
    }
}
