// Stand-in for play-services-maps' Circle: a circle on the map stand-in (GoogleMap), which makes it
// and draws none; removing it takes it off that map.
package com.google.android.gms.maps.model;

import java.util.function.Consumer;

public final class Circle {

    private final CircleOptions options;
    private final Consumer<Circle> removal;

    public Circle(CircleOptions options, Consumer<Circle> removal) {
        this.options = options;
        this.removal = removal;
    }

    public void remove() {
        removal.accept(this);
    }
}
