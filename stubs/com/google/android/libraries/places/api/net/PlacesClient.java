// Stand-in for the Places SDK (not served): the client; the place service is not reachable from
// this stand-in, so a search finds no places (an empty success; it invents none).
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;

public class PlacesClient {

    public PlacesClient() {
    }

    public Task<SearchByTextResponse> searchByText(SearchByTextRequest request) {
        return Tasks.forResult(new SearchByTextResponse(new ArrayList<>()));
    }
}
