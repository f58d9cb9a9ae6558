// Stand-in for the tectonic use-case library: the triggers, which map an event (a numeric code in
// this app) to the use case it starts. The app's FlowController implements it.
package com.morkim.tectonic.usecase;

public interface n_2<E> {

    /** Starts the use case of the event. */
    E k2(E event);

    /** Starts the use case of the event under an instance id. */
    E a1(E event, String instanceId);

    /** Starts the use case of the event with a result actor. */
    E Q1(E event, g_2 resultActor);

    /** Starts the use case of the event with a result actor and the event that ends the flow. */
    E m2(E event, g_2 resultActor, E finalEvent);

    /** Starts the use case of the event with an instance id, a result actor and a final event. */
    E E2(E event, String instanceId, g_2 resultActor, E finalEvent);

    /** The event that stands for a use case class started from inside another use case. */
    E K1(Class<? extends p_2> useCase, E contextEvent);

    /**
     * Called before a sub use case starts from a use case of the context event; returns the
     * result actor that is told when the sub use case ends.
     */
    g_2<E, ?> c0(E contextEvent, E event, p_2<?> useCase);
}
