package app.reactive;

import functions.Consumer;

import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.observable.ObservableRefCount;
import io.reactivex.internal.operators.observable.ObservableAutoConnect;

import androidx.annotation.NonNull;

import observable.Observable;

import plugins.AssemblyHooks;

/**
 * An Observable whose upstream subscription is started by a {@link #connect()} call.
 */

public abstract class ConnectableObservable<T> extends Observable<T> {
    /**
     * Connects to the source and hands the Disposable of the connection to the given consumer.
     * @param subscription receives the Disposable of the connection
     */
    public abstract void connect(@NonNull Consumer<? super io.reactivex.disposables.Disposable> subscription);

    /**
     * Returns an Observable that stays connected to this ConnectableObservable as long
     * as there is at least one subscription to this ConnectableObservable.
     * @return an Observable that stays connected to this ConnectableObservable as long
     * as there is at least one subscription to this ConnectableObservable
     */
    @NonNull
    public Observable<T> refCount() {
        // The wrapper goes through AssemblyHooks.onAssembly, so any installed assembly hook can
        // see or replace it before it is returned.
        return AssemblyHooks.onAssembly(new ObservableRefCount<T>(this));
    }

    /**
     * Returns an Observable that automatically connects to this ConnectableObservable
     * when the first Observer subscribes.
     * @return an Observable that automatically connects to this ConnectableObservable
     * when the first Observer subscribes
     */
    @NonNull
    public Observable<T> autoConnect() {
        // Same as autoConnect(1): the first subscriber triggers the connection.
        return autoConnect(1);
    }

    /**
     * Returns an Observable that automatically connects to this ConnectableObservable
     * when the specified number of Observers subscribe to it.
     * @param numberOfSubscribers the number of subscribers to await before calling connect
     * on the ConnectableObservable. A non-positive value will cause the ConnectableObservable
     * to connect immediately.
     * @return an Observable that automatically connects to this ConnectableObservable
     * when the specified number of Observers has subscribed to it
     */
    @NonNull
    public Observable<T> autoConnect(int numberOfSubscribers) {
        return autoConnect(numberOfSubscribers, Functions.g());
    }

    /**
     * Returns an Observable that automatically connects to this ConnectableObservable
     * when the specified number of Observers subscribe to it and passes the
     * Disposable of the connection to the given callback. A non-positive count
     * connects immediately.
     */
    @NonNull
    public Observable<T> autoConnect(int numberOfSubscribers, @NonNull Consumer<? super io.reactivex.disposables.Disposable> connection) {
        // A count of zero or less connects at once and returns this instance itself, passed
        // through the connectable assembly hook, not a wrapper.
        if (numberOfSubscribers <= 0) {
            connect(connection);
            return AssemblyHooks.onConnectableAssembly(this);
        }
        // A positive count is handed to i_2 with the callback; with 2, for example, connection
        // waits for a second subscriber.
        return AssemblyHooks.onAssembly(new ObservableAutoConnect<T>(this, numberOfSubscribers, connection));
    }

    /**
     * Connects to the underlying Observable.
     * @return the Disposable of the connection
     */
    public final io.reactivex.disposables.Disposable connect() {
        // connector is passed as the Consumer to connect(Consumer), and connector.K is read only
        // after that call returns, so these steps must stay in this order.
        final io.reactivex.internal.util.ConnectConsumer connector = new io.reactivex.internal.util.ConnectConsumer();
        connect(connector);
        return connector.K;
    }
}
