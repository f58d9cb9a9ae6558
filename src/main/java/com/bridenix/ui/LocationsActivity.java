/*
 * Shows bank branches and ATMs as markers on a map, split across two tabs, along with a marker for
 * the user's own position. Loading starts by launching status codes through the injected
 * UseCaseRunner. Results come back through the ErrorView callbacks: showErrorDetails stores and
 * draws the current location, and showErrorItems caches branches and ATMs by type and draws the
 * ones that match the selected tab. Tapping a marker highlights it, records it as selectedLocation
 * and opens a BranchDetailsBottomSheet, which reads that selection and the current location back
 * through getBranch and getLocation. Permission and location-settings requests go through
 * permissionHelper.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import app.banking.StatusCode;
import app.config2.ViewUtils;
import app.core.AppState;
import app.model2.GeoLocation;
import app.nav.ResolvableErrorContracts;
import permissions.ActivityPermissions;
import app.util2.DistanceUtil;

import com.bridenix.R;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.material.tabs.TabLayout;
import com.morkim.tectonic.usecase.UseCaseRunner;

import session.SessionManager;

import models.AtmItem;
import models.BranchItem;
import models.ErrorItem;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Manages the drawing of locations onto a map.
 */

public class LocationsActivity extends BaseActivity implements
		OnMapReadyCallback, ResolvableErrorContracts.ErrorView, TabLayout.OnTabSelectedListener, GoogleMap.OnMarkerClickListener,
		View.OnClickListener, BranchDataHost {

	/**
	 * The two request codes differ so that onRequestPermissionsResult and onActivityResult can
	 * each route an answer to the right branch.
	 */
	public static final int PERMISSION_REQUEST_CODE = 111;
	public static final int RESOLUTION_REQUEST_CODE = 112;
	/**
	 * The tab indices match the order in which setupTabs adds the tabs: branches first, ATMs
	 * second.
	 */
	public static final int TAB_BRANCHES = 0;
	public static final int TAB_ATMS = 1;

	@Inject
	public SessionManager locationsPresenter;

	@Inject
	public ResolvableErrorContracts.ErrorAction permissionHelper;

	/**
	 * Results are cached per type. In onTabSelected an empty list starts a fresh load, and a
	 * non-empty list is redrawn from the cache.
	 */
	public List<ErrorItem> branches = new ArrayList<>();

	public List<ErrorItem> atms = new ArrayList<>();

	public TabLayout tabLayout;

	public GoogleMap map;

	public GeoLocation currentLocation;

	public ErrorItem selectedLocation;

	/**
	 * Holds the branch or ATM markers currently on the map, which onMarkerClick uses to swap
	 * icons. The current-location marker is not in this list.
	 */
	public List<Marker> markers = new ArrayList<>();

	public Circle selectionCircle;

	public BranchDetailsBottomSheet detailsSheet;

	/**
	 * Starts loads by status code. The codes launched in this class are 73 on first creation, 71
	 * for branches and 72 for ATMs.
	 */
	@Inject public UseCaseRunner<StatusCode> presenter = AppState.appComponent().statusTriggers();

	public View locateButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_locations);

		setupTabs();

        // The GoogleMap arrives asynchronously in onMapReady. This local fragment reference
        // shadows the map field, which stays null until that callback runs.
        MapFragment map = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
        map.getMapAsync(this);

        // The initial load is launched only on a fresh start, not when the activity is recreated
        // from saved state.
        if (savedInstanceState==null) {
			presenter.launch(StatusCode.of(73));
        }

        locateButton = findViewById(R.id.btn_locate);
		ViewUtils.setClickListener(locateButton,this);
    }

    @Override
	public GeoLocation getLocation() {
    	return currentLocation;
	}

	public void setupTabs() {
		tabLayout = (TabLayout) findViewById(R.id.tabs);
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.branches)));
		tabLayout.addTab(tabLayout.newTab().setText(getString(R.string.atms)));
		tabLayout.addOnTabSelectedListener(this);
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;
		map.setOnMarkerClickListener(this);
	}

	@Override
	public void showResolvableError(ResolvableApiException resolvableApiException) {
		// Opens the system dialog for the resolvable settings error, and its answer arrives in
		// onActivityResult under RESOLUTION_REQUEST_CODE. If the intent cannot be sent, the error
		// view is hidden instead.
		try {
			resolvableApiException.startResolutionForResult(this, RESOLUTION_REQUEST_CODE);
		} catch (IntentSender.SendIntentException e1) {
			e1.getMessage();
			permissionHelper.setErrorVisible(false);
		}
	}

	@Override
	public void showRetry() {
		// Redraws from cached data. showErrorDetails first clears the map and draws the current
		// location, then showErrorItems re-adds markers for the selected tab only. Copies are
		// passed because showErrorItems may replace the cached lists.
		showErrorDetails(currentLocation);
		if (tabLayout.getSelectedTabPosition()==TAB_BRANCHES) {
			showErrorItems((new ArrayList<>(branches)));
		} else
		if (TAB_ATMS==tabLayout.getSelectedTabPosition()) {
			showErrorItems(new ArrayList<>(atms));
		}
	}

	@Override
	public void showErrorDetails(final GeoLocation location) {
		currentLocation = location;
		// A null location is stored, but nothing is drawn, so the map keeps whatever it already
		// shows.
		if (currentLocation!=null) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					showLocationMarker(location);
				}
			});
		}
	}

	@Override
	public String getDefaultTitle() {
		return getString(R.string.locations_title);
	}

	@Override
	public void showErrorItems(final List<ErrorItem> locations) {

		// Splits the incoming items by type. A type with no items in this batch keeps its previous
		// cache, so loading ATMs does not wipe cached branches. Items of neither type are not
		// cached but are still passed to addMarkers, which filters them out.
		List<ErrorItem> branchList = new ArrayList<>(),
				atmList = new ArrayList<>();

		for (ErrorItem location: locations) {
			if (location instanceof BranchItem) {
				branchList.add(location);
			} else if (location instanceof AtmItem) {
				atmList.add(location);
			}
		}

		if (!branchList.isEmpty()) {
			this.branches = branchList;
		}

		if (!atmList.isEmpty()) {
			this.atms = atmList;
		}

		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				addMarkers(locations);
			}
		});
	}

	private void addMarkers(List locations) {

		LatLngBounds.Builder builder = new LatLngBounds.Builder();

		// Counts the points added to the bounds. LatLngBounds.Builder.build throws
		// IllegalStateException when no point was included, which is why the count is checked
		// before building.
		int markerCount = 0;
		if (currentLocation!=null) {

			LatLng center = new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude());
			builder.include(center);
			markerCount++;

		}

		for (Object o : locations) {

			ErrorItem location = (ErrorItem) o;

			// Only items of the selected tab's type get markers: on the branches tab an AtmItem is
			// skipped, and the reverse on the ATMs tab. The tag lets onMarkerClick recover the
			// item.
			if (tabLayout.getSelectedTabPosition()==TAB_BRANCHES&&location instanceof BranchItem
					|| tabLayout.getSelectedTabPosition()==TAB_ATMS&&location instanceof AtmItem) {

				LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());
				builder.include(latLng);
				markerCount++;

				Marker marker = map.addMarker(new MarkerOptions()
						.position(latLng)
						.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker)));
				marker.setTag(location);

				markers.add(marker);
			}
		}

		if (markerCount > 0) {
			LatLngBounds bounds = builder.build();
			// Fits every included point with 100 px of padding. For example, the current location
			// plus three branches gives a markerCount of 4 and one set of bounds covering all
			// four.
			int padding = 100;
			CameraUpdate updateLocations = CameraUpdateFactory.newLatLngBounds(bounds, padding);
			map.animateCamera(updateLocations);
		}
	}

	@Override
	public boolean onMarkerClick(Marker marker) {

		// Untagged markers, such as the current-location marker, are ignored, but the click is
		// still consumed.
		if (marker.getTag()!=null) {

			selectedLocation = ((ErrorItem) marker.getTag());

			if (selectionCircle!=null) {
				selectionCircle.remove();
			}

			// Walks every tracked marker so that exactly the clicked one shows the selected icon.
			// That icon sits lower on its point (anchor 0.75 instead of 1.0) and gets a 20 metre
			// halo circle, which replaces the circle removed above.
			for (Marker nextMarker: markers) {
				if (nextMarker.equals(marker)) {

					nextMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker_selected));
					nextMarker.setAnchor(0.5f,0.75f);
					selectionCircle = map.addCircle(new CircleOptions()
							.center(nextMarker.getPosition())
							.radius(20)
							.strokeWidth(0)
							.strokeColor(0xbfd9e0ed)
							.fillColor(0xbfd9e0ed));

				} else {
					nextMarker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_marker));
					nextMarker.setAnchor(0.5f,1.0f);
				}
			}

			detailsSheet = createDetailsSheet();
			detailsSheet.show(getSupportFragmentManager(), detailsSheet.getTag());

			map.animateCamera(CameraUpdateFactory.newLatLngZoom(marker.getPosition(), 18));
		}

		// Returning true consumes the click, so the map's default marker handling (info window and
		// camera move) does not run. The camera is moved explicitly instead.
		return true;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case RESOLUTION_REQUEST_CODE:
				// The settings dialog result toggles the error view: it is visible when the user
				// accepted and hidden otherwise.
				permissionHelper.setErrorVisible(Activity.RESULT_OK==resultCode);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			case PERMISSION_REQUEST_CODE:
				// A single granted permission counts as success, for example when fine location is
				// denied but coarse is granted. An empty grantResults, as when the request is
				// cancelled, leaves success false and asks the helper to retry.
				boolean success = false;

				for (int permission: grantResults) {
					success = success || permission == PackageManager.PERMISSION_GRANTED;
				}

				if (success) {
					permissionHelper.dismissError();
				} else {
					permissionHelper.onErrorRetry();
				}
		}
	}

	@NonNull
	public BranchDetailsBottomSheet createDetailsSheet() {
    	return new BranchDetailsBottomSheet();
	}

	@Override
	public void onViewAttached(BaseBottomSheetFragment detailsSheet) {
		// The sheet's attach and dismiss callbacks update detailsSheet while holding the
		// activity's lock.
		synchronized (this) {
			this.detailsSheet = (BranchDetailsBottomSheet) detailsSheet;
		}
	}

	@Override
	public void onDismissed(BaseBottomSheetFragment detailsSheet) {
		synchronized (this) {
			this.detailsSheet  = null;
		}
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Re-injects dependencies and binds the session manager to this activity each time a new
		// intent is delivered.
		AppState.locationsComponent().inject(this);

		locationsPresenter.bind(this);
	}

	private void showLocationMarker(GeoLocation location) {
		// Clearing the map removes every marker and circle, so the list of Marker handles is reset
		// to match.
		map.clear();

		markers = new ArrayList<>();
		LatLng currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());

		map.addMarker(new MarkerOptions()
				.position(currentLatLng)
				.icon(BitmapDescriptorFactory.fromBitmap(DistanceUtil
						.drawableToBitmap(this, R.drawable.ic_current_location))));

		moveCameraToCurrent();
	}

	public final void moveCameraToCurrent() {
		if (currentLocation!=null) {
			LatLng position = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 18));
		}
	}

	@Override
	public void showErrorDismiss() {
		// Requests both location permissions together, and the answer comes back in
		// onRequestPermissionsResult.
		ActivityPermissions.requestPermissions(this, new String[] {
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
	}

	@Override
	public ErrorItem getBranch() {
		return selectedLocation;
	}

	@Override
	public void onTabSelected(TabLayout.Tab tab) {
    	// An empty cache launches a load for that tab's type. Otherwise showRetry redraws from the
    	// cache without making a new request.
    	if (tab.getPosition() == TAB_BRANCHES) {
    		if (branches.isEmpty()) {
				presenter.launch(StatusCode.of(71));
			} else {
    			showRetry();
			}

		} else if (TAB_ATMS == tab.getPosition()) {
			if (atms.isEmpty()) {
				presenter.launch(StatusCode.of(72));
			} else {
				showRetry();
			}
		}
	}

	@Override
	public void onTabUnselected(TabLayout.Tab tab) {

	}

	@Override
	public void onTabReselected(TabLayout.Tab tab) {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_locate) {
			moveCameraToCurrent();
		}
	}
}
