/*
 * Contract for the current timeout and retry count. retry either returns to allow another attempt
 * or rethrows to stop.
 */
package app.network;

import com.android.volley.VolleyError;

public interface RetryPolicy {
    int getCurrentRetryCount();

    int getCurrentTimeout();

    void retry(VolleyError volleyError) throws VolleyError;
}
