/*
 * Wraps a Volley request as a Runnable. Two wrappers compare exactly as their wrapped requests
 * compare.
 */
package app.network;

import com.android.volley.Request;

public abstract class PrioritizedRequest<T> implements Runnable {
    public final Request<T> request;

    public PrioritizedRequest(Request<T> req) {
        this.request = req;
    }

    public int compareTo(PrioritizedRequest<?> other) {
        return this.request.compareTo((Request<T>) other.request);
    }
}
