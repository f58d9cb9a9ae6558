/*
 * Tracks retries and a growing timeout for one request. Each call to retry raises the count and
 * grows the timeout by the backoff multiplier, then rethrows the error once the count passes the
 * allowed maximum. Callers read the current timeout before each attempt, so retry has to run
 * between attempts.
 */
package app.network;

import com.android.volley.VolleyError;

public class DefaultRetryPolicy implements RetryPolicy {
    public static final float DEFAULT_BACKOFF_MULT = 1.0f;
    public static final int DEFAULT_MAX_RETRIES = 1;
    public static final int DEFAULT_TIMEOUT_MS = 2500;
    public final float backoffMultiplier;
    public int currentRetryCount;
    public int currentTimeoutMs;
    public final int maxNumRetries;

    public DefaultRetryPolicy() {
        this(2500, 1, 1.0f);
    }

    @Override
    public void retry(VolleyError error) throws VolleyError {
        this.currentRetryCount++;
        int i = this.currentTimeoutMs;
        // The float product is cut to an int before it is added. With the defaults, 2500 plus 2500
        // × 1.0 gives 5000 ms after the first retry.
        this.currentTimeoutMs = i + ((int) (((float) i) * this.backoffMultiplier));
        if (!hasAttemptRemaining()) {
            throw error;
        }
    }

    @Override
    public int getCurrentTimeout() {
        return this.currentTimeoutMs;
    }

    @Override
    public int getCurrentRetryCount() {
        return this.currentRetryCount;
    }

    public float getBackoffMultiplier() {
        return this.backoffMultiplier;
    }

    public boolean hasAttemptRemaining() {
        // The check uses <=, so maxNumRetries retries are allowed after the first attempt. With a
        // maximum of 1, the first retry makes the count 1 and passes; the second makes it 2 and
        // throws.
        return this.currentRetryCount <= this.maxNumRetries;
    }

    public DefaultRetryPolicy(int initialTimeoutMs2, int maxNumRetries2, float backoffMultiplier2) {
        this.currentTimeoutMs = initialTimeoutMs2;
        this.maxNumRetries = maxNumRetries2;
        this.backoffMultiplier = backoffMultiplier2;
    }
}
