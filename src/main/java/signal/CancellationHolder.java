package signal;

import android.os.CancellationSignal;

/**
 * Holds the platform cancellation signal handed to a fingerprint authentication, so the caller
 * can stop a scan it started.
 */
public class CancellationHolder {

    private final CancellationSignal signal = new CancellationSignal();

    public Object getSignal() {
        return signal;
    }

    public boolean isCanceled() {
        return signal.isCanceled();
    }

    public void cancel() {
        signal.cancel();
    }
}
