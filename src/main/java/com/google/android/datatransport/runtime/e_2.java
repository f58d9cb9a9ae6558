/*
 * Turns events of type T into scheduled sends. Each event is bundled with the transport context,
 * name, transformer and encoding given at construction, then passed to the scheduler. send is a
 * shorter form of schedule that passes no callback of the caller's own.
 */
package com.google.android.datatransport.runtime;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transformer;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportScheduleCallback;

import app.transport.NoOpScheduleCallback;
import app.transport.Scheduler;

/** Implementation of the {@link Transport} interface that hands events to a scheduler. */
public final class e_2<T> implements Transport<T> {
    public final TransportContext a;
    public final String b;
    public final Encoding c;
    /**
     * Turns a T payload into bytes; schedule only passes it along with the request and never calls
     * it here.
     */
    public final Transformer<T, byte[]> d;
    public final Scheduler e;

    public e_2(
            TransportContext transportContext,
            String name,
            Encoding encoding,
            Transformer<T, byte[]> transformer,
            Scheduler scheduler) {
        this.a = transportContext;
        this.b = name;
        this.c = encoding;
        this.d = transformer;
        this.e = scheduler;
    }

    public TransportContext b() {
        return a;
    }

    @Override
    public void schedule(Event<T> event, TransportScheduleCallback callback) {
        // A new request is built on every call, so one transport can schedule many events; the
        // outcome reaches the caller only through the callback.
        e.send(
                new b_2.b_3()
                        .setTransportContext(a)
                        .setEvent(event)
                        .setTransportName(b)
                        .setTransformer(d)
                        .setEncoding(c)
                        .build(),
                callback);
    }

    @Override
    public void send(Event<T> event) {
        // Callers of send give no callback of their own, so they should use schedule if they need
        // to learn how scheduling went.
        schedule(
                event,
                new NoOpScheduleCallback());
    }

    public static void a(Exception ex) {
    }

    public static void c(Exception ex) {
    }
}
