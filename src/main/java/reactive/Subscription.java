package reactive;

/**
 * Subscriber connection to a {@link Publisher}, used to both signal
 * demand for data and to cancel demands.
 **/
public interface Subscription {
    public void cancel();
    /**
     * Signals demand for n more elements from the Publisher.
     */
    public void request(long n);
}
