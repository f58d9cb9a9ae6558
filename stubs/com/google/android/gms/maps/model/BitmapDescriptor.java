// Stand-in for play-services-maps' BitmapDescriptor: a marker's image, a drawable resource or a bitmap.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapDescriptor {

    private final int resourceId;
    private final Bitmap bitmap;

    BitmapDescriptor(int resourceId, Bitmap bitmap) {
        this.resourceId = resourceId;
        this.bitmap = bitmap;
    }

    void showIn(ImageView view) {
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else {
            view.setImageResource(resourceId);
        }
    }
}
