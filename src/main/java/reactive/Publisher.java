package reactive;

/**
 * A Publisher is a provider of sequenced elements
 * that are published to its Subscriber(s).
 **/
public interface Publisher<T> {
    /**
     * Attaches the given Subscriber so it can receive this Publisher's signals.
     */
    public void subscribe(Subscriber<? super T> s);
}
