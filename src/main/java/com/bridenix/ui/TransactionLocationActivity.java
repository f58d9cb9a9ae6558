/*
 * Shows on a map where a transaction took place and, once location access is available, the user's
 * own position. setupAnimations looks up the transaction by the account number and id from the
 * intent. When it is found, the title is set, the map is requested asynchronously and the two
 * buttons are wired. Location access goes through a permission request and a LocationTracker,
 * whose callbacks feed currentLocation and may ask for a settings resolution handled in
 * onActivityResult. onMapReady draws the transaction's marker, and the open-maps button passes its
 * coordinates to an external viewer.
 */
package com.bridenix.ui;

import androidx.annotation.NonNull;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.view.View;

import app.banking.AccountRegistry;
import app.config2.ViewUtils;
import app.core.AppState;
import app.location2.LocationListener;
import app.location2.LocationTracker;
import permissions.ActivityPermissions;
import app.util2.DistanceUtil;

import com.bridenix.R;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import colors.ColorUtils;

import models.ErrorItem;

import java.util.List;

import javax.inject.Inject;

import lib.ibm.model.BankAccount;
import lib.ibm.model.Transaction;

/**
 * Provides a view with the {@link Transaction}'s location
 * marker drawn on a {@link GoogleMap}.
 */

public class TransactionLocationActivity extends BaseActivity implements
		OnMapReadyCallback, View.OnClickListener, LocationListener {

	public static final String ACCOUNT_NUMBER_EXTRA = "account.number";
	public static final String TRANSACTION_ID_EXTRA = "transaction.id";
	/**
	 * The two request codes differ so that the permission answer and the settings-resolution
	 * answer reach their own handlers.
	 */
	public static final int PERMISSION_REQUEST_CODE = 111;
	public static final int RESOLUTION_REQUEST_CODE = 112;

	@Inject
	public AccountRegistry accountService;

	public View locateButton, openMapsButton;

	public GoogleMap map;

	public Location currentLocation;

	public Transaction transaction;

	@Override
	public void initViews() {
		locateButton = findViewById(R.id.btn_locate);
		openMapsButton = findViewById(R.id.btn_open_maps);
	}

	@Override
	public void setupAnimations() {

		String accountNumber = getIntent().getStringExtra(ACCOUNT_NUMBER_EXTRA);
		final String transactionId = getIntent().getStringExtra(TRANSACTION_ID_EXTRA);

		// The transaction is matched by id among the account's transactions, and the first match
		// is kept. If the account or id is not found, transaction stays null, the map is never
		// requested and the buttons get no listeners.
		BankAccount account = accountService.findOwnAccount(accountNumber);

		if (account != null) {
			for (Transaction transaction : account.getTransactions()) {
				if (transaction.getId().equals(transactionId)) {
					this.transaction = transaction;
					break;
				}
			}
		}

		if (transaction!=null) {
			showTransactionDetails();
		}

		// Location tracking starts whether or not the transaction was found.
		if (lacksLocationPermission()) {
			requestLocationPermission();
		} else {
			showLocationDialog();
		}
	}

	@Override
	public void injectDependencies() {
		AppState.getComponent().injectTransactionLocation(this);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_transaction_location;
	}

	public final boolean lacksLocationPermission() {
		// Returns true only when both fine and coarse location are denied, since holding either
		// one is enough to track.
		return PackageManager.PERMISSION_GRANTED != ColorUtils.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
				&& PackageManager.PERMISSION_GRANTED != ColorUtils.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	public final void loadMap() {
		MapFragment map = (MapFragment) getFragmentManager().findFragmentById(R.id.map);
		map.getMapAsync(this);
	}

	public final void showTransactionDetails() {
		titleView.setText(transaction.getBeneficiary().getName());

		loadMap();

		ViewUtils.setClickListener(openMapsButton,this);
		ViewUtils.setClickListener(locateButton, this);
	}

	@NonNull
	public BitmapDescriptor createMarkerIcon() {
		return BitmapDescriptorFactory.fromBitmap(DistanceUtil.drawableToBitmap(this, R.drawable.ic_marker_selected));
	}

	public final void centerOnCurrentLocation() {
		if (currentLocation != null) {
			LatLng position = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 18));
		}
	}

	public final void showLocationDialog() {

		// Each call creates and starts a new LocationTracker that reports back to this activity.
		LocationTracker locationTracker = new LocationTracker(this);
		locationTracker.listener = this;
		locationTracker.startTracking();
	}

	public final void requestLocationPermission() {
		ActivityPermissions.requestPermissions(this, new String[] {
				Manifest.permission.ACCESS_FINE_LOCATION,
				Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
	}

	@Override
	public void onLocationsReceived(List<ErrorItem> locations) {

	}

	@Override
	public void onLocationChanged(Location location) {

		currentLocation = location;

		// Updates that arrive before the map is ready are only stored, and centerOnCurrentLocation
		// can still use the stored value later. Each drawn update adds a new current-location
		// marker.
		if (map == null) {
			return;
		}

		LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());

		map.addMarker(new MarkerOptions()
				.position(latLng)
				.icon(BitmapDescriptorFactory.fromBitmap(DistanceUtil
						.drawableToBitmap(this, R.drawable.ic_current_location))));
	}

	@Override
	public void onLocationUnavailable() {

	}

	@Override
	public void onResolutionRequired(ResolvableApiException exception) {
		try {
			// Shows the settings dialog, and the user's acceptance comes back through
			// onActivityResult.
			exception.startResolutionForResult(this, RESOLUTION_REQUEST_CODE);
		} catch (IntentSender.SendIntentException e1) {
			e1.getMessage();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
			case RESOLUTION_REQUEST_CODE:
				// After the user accepts the settings change, permission is checked again before
				// tracking restarts. A declined dialog does nothing.
				if (Activity.RESULT_OK == resultCode) {
					if (lacksLocationPermission()) {
						requestLocationPermission();
					} else {
						showLocationDialog();
					}
				}
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id==R.id.btn_locate) {
			centerOnCurrentLocation();
		} else if (id==R.id.btn_open_maps) {
			// Builds a map query URI of the form q=latitude,longitude (for example, 24.7 and 46.6
			// give q=24.7,46.6) and opens it with ACTION_VIEW.
			String uri = "http://maps.google.com/?q=" + transaction.getAddress().getLatitude() + "," + transaction.getAddress().getLongitude();
			Intent mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
			startActivity(mapsIntent);
		}
	}

	@Override
	public void onMapReady(GoogleMap googleMap) {
		map = googleMap;

		double latitude = transaction.getAddress().getLatitude();
		double longitude = transaction.getAddress().getLongitude();

		// Positive infinity in either coordinate means the transaction has no usable location, so
		// no marker, camera move or toolbar change is made.
		if (latitude != Double.POSITIVE_INFINITY
				&& longitude != Double.POSITIVE_INFINITY) {

			LatLng currentLatLng = new LatLng(latitude, longitude);

			map.addMarker(new MarkerOptions()
					.position(currentLatLng)
					.icon(createMarkerIcon()));
			// Zoom 15 frames the transaction's area, which is wider than the zoom 18 used when
			// centering on the user.
			map.animateCamera(CameraUpdateFactory.newLatLngZoom(currentLatLng, 15f));

			UiSettings mapSettings;

			mapSettings = map.getUiSettings();
			mapSettings.setMapToolbarEnabled(false);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);

		switch (requestCode) {
			case PERMISSION_REQUEST_CODE:
				// Any granted permission starts tracking. A full denial or an empty result leaves
				// the map without the user's position.
				boolean granted = false;

				for (int permission: grantResults) {
					granted = granted || permission == PackageManager.PERMISSION_GRANTED;
				}

				if (granted) {
					showLocationDialog();
				}
		}

	}

	@Override
	public String getDefaultTitle() {
		return getResources().getString(R.string.transaction_location_title);
	}
}
