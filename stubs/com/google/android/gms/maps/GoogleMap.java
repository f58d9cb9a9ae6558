// Stand-in for play-services-maps' GoogleMap (Google's map renderer is not on this host): a plain
// view that draws no map. It keeps the camera (a point and a zoom, in Web Mercator as the real map
// does), the markers and circles added to it; each marker is a child view showing its icon at its
// position on screen, tagged with its Marker, and a tap on it goes to the marker click listener. A
// tap elsewhere on the map goes to the map click listener with the point's position.
package com.google.android.gms.maps;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    private static final float MAX_ZOOM = 21;

    final FrameLayout view;
    private final float tileSize;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private float touchX = Float.NaN;
    private float touchY = Float.NaN;
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;

    GoogleMap(Context context) {
        tileSize = 256 * context.getResources().getDisplayMetrics().density;
        view = new FrameLayout(context) {
            @Override
            protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
                super.onLayout(changed, left, top, right, bottom);
                placeMarkers();
            }
        };
        view.setOnTouchListener(this::rememberTouch);
        view.setOnClickListener(v -> {
            if (mapClickListener != null) {
                float x = Float.isNaN(touchX) ? view.getWidth() / 2f : touchX;
                float y = Float.isNaN(touchY) ? view.getHeight() / 2f : touchY;
                mapClickListener.onMapClick(position(x, y));
            }
        });
    }

    public Marker addMarker(MarkerOptions options) {
        ImageView markerView = new ImageView(view.getContext());
        Marker marker = new Marker(options, markerView);
        markerView.setTag(marker);
        markerView.setOnClickListener(v -> {
            if (markerClickListener != null) {
                markerClickListener.onMarkerClick(marker);
            }
        });
        markers.add(marker);
        view.addView(markerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
        return marker;
    }

    public Circle addCircle(CircleOptions options) {
        Circle circle = new Circle(options, circles::remove);
        circles.add(circle);
        return circle;
    }

    public void clear() {
        markers.clear();
        circles.clear();
        view.removeAllViews();
    }

    public void animateCamera(CameraUpdate update) {
        if (update.bounds == null) {
            target = update.target;
            zoom = Math.min(update.zoom, MAX_ZOOM);
        } else {
            double west = worldX(update.bounds.southwest.longitude);
            double east = worldX(update.bounds.northeast.longitude);
            double north = worldY(update.bounds.northeast.latitude);
            double south = worldY(update.bounds.southwest.latitude);
            target = new LatLng(latitude((north + south) / 2), longitude((west + east) / 2));
            double width = Math.max(1, view.getWidth() - 2 * update.padding);
            double height = Math.max(1, view.getHeight() - 2 * update.padding);
            double scale = Math.min(width / ((east - west) * tileSize), height / ((south - north) * tileSize));
            zoom = (float) Math.min(MAX_ZOOM, Math.log(scale) / Math.log(2));
        }
        placeMarkers();
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    private boolean rememberTouch(View v, MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        return false;
    }

    private void placeMarkers() {
        double scale = tileSize * Math.pow(2, zoom);
        for (Marker marker : markers) {
            LatLng at = marker.getPosition();
            marker.placeAt((float) (view.getWidth() / 2.0 + (worldX(at.longitude) - worldX(target.longitude)) * scale),
                    (float) (view.getHeight() / 2.0 + (worldY(at.latitude) - worldY(target.latitude)) * scale));
        }
    }

    /** The position shown at a point of the view. */
    private LatLng position(float x, float y) {
        double scale = tileSize * Math.pow(2, zoom);
        return new LatLng(latitude(worldY(target.latitude) + (y - view.getHeight() / 2.0) / scale),
                longitude(worldX(target.longitude) + (x - view.getWidth() / 2.0) / scale));
    }

    /** Web Mercator: the world is a unit square, x east from 180 degrees west, y south from the top. */
    private static double worldX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double longitude(double worldX) {
        return worldX * 360 - 180;
    }

    private static double latitude(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
