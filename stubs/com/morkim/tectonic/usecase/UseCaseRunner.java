// Stand-in for the tectonic use-case library: the triggers, which map an event (a numeric code in
// this app) to the use case it starts. The app's FlowController implements it.
package com.morkim.tectonic.usecase;

public interface UseCaseRunner<E> {

    /** Starts the use case of the event. */
    E launch(E event);

    /** Starts the use case of the event under an instance id. */
    E launch(E event, String instanceId);

    /** Starts the use case of the event with a result actor. */
    E launch(E event, ResultActor resultActor);

    /** Starts the use case of the event with a result actor and the event that ends the flow. */
    E launch(E event, ResultActor resultActor, E finalEvent);

    /** Starts the use case of the event with an instance id, a result actor and a final event. */
    E launch(E event, String instanceId, ResultActor resultActor, E finalEvent);

    /** The event that stands for a use case class started from inside another use case. */
    E eventFor(Class<? extends UseCase> useCase, E contextEvent);

    /**
     * Called before a sub use case starts from a use case of the context event; returns the
     * result actor that is told when the sub use case ends.
     */
    ResultActor<E, ?> resultActorFor(E contextEvent, E event, UseCase<?> useCase);
}
