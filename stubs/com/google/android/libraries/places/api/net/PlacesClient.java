// Stand-in for the Places SDK (not served): the client; the place service is not reachable from
// this stand-in, so a search gives a failed task.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PlacesClient {

    public PlacesClient() {
    }

    public Task<SearchByTextResponse> searchByText(SearchByTextRequest request) {
        return Tasks.forException(new IllegalStateException("The place service is not available: " + request.getTextQuery()));
    }
}
