// Stand-in for play-services-maps' Marker: a marker of the map stand-in (GoogleMap), which makes it
// with the view that shows it. It keeps its position, icon, anchor and tag.
package com.google.android.gms.maps.model;

import android.widget.ImageView;

public final class Marker {

    private final LatLng position;
    private final ImageView view;
    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private Object tag;

    public Marker(MarkerOptions options, ImageView view) {
        this.position = options.position;
        this.view = view;
        if (options.icon != null) {
            options.icon.showIn(view);
        }
    }

    public LatLng getPosition() {
        return position;
    }

    public void setIcon(BitmapDescriptor icon) {
        icon.showIn(view);
    }

    public void setAnchor(float anchorU, float anchorV) {
        this.anchorU = anchorU;
        this.anchorV = anchorV;
        view.requestLayout();
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    /** Puts the marker's anchor at the given point of the map's view (called by the map stand-in). */
    public void placeAt(float x, float y) {
        view.setX(x - anchorU * view.getWidth());
        view.setY(y - anchorV * view.getHeight());
    }
}
