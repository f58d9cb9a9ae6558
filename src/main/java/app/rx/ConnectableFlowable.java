package app.rx;

import androidx.annotation.NonNull;

import functions.Consumer;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.operators.flowable.FlowableAutoConnect;
import io.reactivex.internal.operators.flowable.FlowableRefCount;
import io.reactivex.internal.util.ConnectConsumer;

import plugins.RxPlugins;

import reactive.Flowable;

/**
 * A {@link Flowable} that starts emitting to its subscribers only once it has been connected.
 *
 * @param <T> the value type
 */
public abstract class ConnectableFlowable<T> extends Flowable<T> {

    /**
     * Connects to the upstream source.
     *
     * @param connection
     *            receives the {@link Disposable} that allows disconnecting
     */
    public abstract void doConnect(@NonNull Consumer<? super Disposable> connection);

    /**
     * Returns a {@link Flowable} that connects to this source when the first subscriber subscribes.
     *
     * @return the auto-connecting {@code Flowable}
     */
    @NonNull
    public Flowable<T> autoConnect() {
        // A threshold of one means the first subscriber triggers the connection.
        return autoConnectWith(1);
    }
    /**
     * Returns a {@link Flowable} that connects to this source once the given number of
     * subscribers have subscribed.
     *
     * @param numberOfSubscribers
     *            the number of subscribers to wait for; non-positive values connect immediately
     * @return the auto-connecting {@code Flowable}
     */
    @NonNull
    public Flowable<T> autoConnectWith(int numberOfSubscribers) {
        // The empty consumer drops the connection Disposable, so the caller cannot disconnect
        // through it.
        return autoConnectWithConsumer(numberOfSubscribers, Functions.emptyConsumer());
    }
    /**
     * Returns a {@link Flowable} that connects to this source once the given number of
     * subscribers have subscribed.
     *
     * @param numberOfSubscribers
     *            the number of subscribers to wait for; non-positive values connect immediately
     * @param connection
     *            receives the {@link Disposable} that allows disconnecting
     * @return the auto-connecting {@code Flowable}
     */
    @NonNull
    public Flowable<T> autoConnectWithConsumer(int numberOfSubscribers, @NonNull Consumer<? super Disposable> connection) {
        // Zero or negative counts connect here, before this method returns, and skip the
        // auto-connect wrapper.
        if (numberOfSubscribers <= 0) {
            doConnect(connection);
            return RxPlugins.wrap(this);
        }
        // FlowableAutoConnect counts subscriptions and connects when the count reaches
        // numberOfSubscribers. With 2, the second subscription connects.
        return RxPlugins.onAssembly(new FlowableAutoConnect<T>(this, numberOfSubscribers, connection));
    }
    /**
     * Connects to the upstream source and returns the resulting {@link Disposable}.
     *
     * @return the {@code Disposable} that allows disconnecting
     */
    public final Disposable connectSync() {
        // ConnectConsumer keeps the Disposable handed to it. Reading it on return assumes
        // doConnect called the consumer before returning.
        ConnectConsumer dh = new ConnectConsumer();
        doConnect(dh);
        return dh.disposable;
    }

    /**
     * Returns a {@link Flowable} that stays connected to this source as long as it has
     * at least one subscriber.
     *
     * @return the reference-counted {@code Flowable}
     */
    @NonNull
    public Flowable<T> refCount() {
        // Connects on the first subscriber and disconnects when the subscriber count drops back to
        // zero.
        return RxPlugins.onAssembly(new FlowableRefCount<T>(this));
    }
}
