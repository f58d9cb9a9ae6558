// Stand-in for the Places SDK (not served): a text search request.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.RectangularBounds;

import java.util.List;

/**
 * The Places SDK's request has getters for each field, but this stub exposes none.
 */
public final class SearchByTextRequest {

    private final String textQuery;
    private final List<Place.Field> placeFields;
    private final int maxResultCount;
    private final RectangularBounds locationBias;

    SearchByTextRequest(Builder builder) {
        textQuery = builder.textQuery;
        placeFields = builder.placeFields;
        maxResultCount = builder.maxResultCount;
        locationBias = builder.locationBias;
    }

    public static Builder builder(String textQuery, List<Place.Field> placeFields) {
        return new Builder(textQuery, placeFields);
    }

    public static final class Builder {
        final String textQuery;
        final List<Place.Field> placeFields;
        int maxResultCount = 20;
        RectangularBounds locationBias;

        Builder(String textQuery, List<Place.Field> placeFields) {
            this.textQuery = textQuery;
            this.placeFields = placeFields;
        }

        public Builder setMaxResultCount(int count) {
            maxResultCount = count;
            return this;
        }

        public Builder setLocationBias(RectangularBounds bounds) {
            locationBias = bounds;
            return this;
        }

        public SearchByTextRequest build() {
            return new SearchByTextRequest(this);
        }
    }
}
