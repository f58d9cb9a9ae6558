package reactive;

/**
 * A Subscriber receives the signals of a {@link Publisher}:
 * {@link #onSubscribe(Subscription)}, {@link #onNext(Object)},
 * {@link #onError(Throwable)} and {@link #onComplete()}.
 */
public interface Subscriber<T> {
    /**
     * Delivers the Subscription this Subscriber uses to request elements or cancel.
     */
    public void onSubscribe(Subscription s);

    public void onNext(T t);

    public void onError(Throwable t);

    public void onComplete();
}
