// Stand-in for the tectonic use-case library: a use case. startRun(event) runs it on a thread of its
// own: onPrepare (initialise), onAddPrimaryActors/onAddSecondaryActors (collect primary and secondary
// actors), onUseCaseStart on each actor with the handle, then onExecute (the flow), again after retryRun
// (retry) or an undo. completeRun completes it (actors' onUseCaseComplete, result actors'
// onUseCaseComplete), abortRun/abort end it (onUseCaseCancel). One run per class and instance id is
// alive at a time. Runs attach their actors one at a time, in the order they were started, so the
// screens they ask for open in that order.
package com.morkim.tectonic.usecase;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

public abstract class UseCase<R> {

    /** Live runs by class name plus instance id. */
    static final Map<String, UseCase<?>> ALIVE = new ConcurrentHashMap<>();
    /** Runs whose actors are not attached yet, in the order they were started. */
    private static final List<UseCase<?>> ATTACHING = new ArrayList<>();

    String instanceId = "";
    UseCaseRunner triggers;
    private Object event;
    private final List<ResultActor> resultActors = new CopyOnWriteArrayList<>();
    private final Set<PrimaryActor> primaryActors = new LinkedHashSet<>();
    private final Set<SecondaryActor> secondaryActors = new LinkedHashSet<>();
    private final UseCaseHandle handle = new UseCaseHandle(this);
    private final CountDownLatch ended = new CountDownLatch(1);
    private volatile boolean started;
    private volatile boolean finished;
    private volatile boolean retry;
    private volatile boolean aborting;
    private volatile Thread thread;

    /** Whether a run of the class name (plus instance id) is alive. */
    public static boolean isAlive(String name) {
        return ALIVE.containsKey(name);
    }

    /** Aborts every live run. */
    public static void abortAll() {
        for (UseCase<?> useCase : new ArrayList<>(ALIVE.values())) {
            useCase.abort();
        }
        ALIVE.clear();
        synchronized (ATTACHING) {
            ATTACHING.clear();
            ATTACHING.notifyAll();
        }
    }

    String key() {
        return getClass().getName() + instanceId;
    }

    void addResultActor(ResultActor actor) {
        if (actor != null && !resultActors.contains(actor)) {
            resultActors.add(actor);
        }
    }

    /** Starts the run for the event on a new thread; a run already started is left as it is. */
    public synchronized void startRun(Object event) {
        if (started) {
            return;
        }
        started = true;
        this.event = event;
        ALIVE.put(key(), this);
        synchronized (ATTACHING) {
            ATTACHING.add(this);
        }
        Thread runner = new Thread(this::run, getClass().getSimpleName());
        thread = runner;
        runner.start();
    }

    @SuppressWarnings("unchecked")
    private void run() {
        try {
            try {
                onPrepare();
                onAddPrimaryActors((Set) primaryActors);
                onAddSecondaryActors((Set) secondaryActors);
                primaryActors.remove(null);
                secondaryActors.remove(null);
                synchronized (ATTACHING) {
                    while (ATTACHING.indexOf(this) > 0) {
                        ATTACHING.wait();
                    }
                }
                for (Actor actor : actors()) {
                    actor.onUseCaseStart(event, handle);
                }
            } finally {
                synchronized (ATTACHING) {
                    ATTACHING.remove(this);
                    ATTACHING.notifyAll();
                }
            }
            do {
                retry = false;
                try {
                    onExecute();
                } catch (UndoException undo) {
                    retry = true;
                }
            } while (retry && !finished);
            if (aborting) {
                abortRun();
            } else if (!finished) {
                completeRun();
            }
        } catch (InterruptedException interrupted) {
            abortRun();
        } catch (RuntimeException | Error failure) {
            abortRun();
            throw failure;
        }
    }

    private List<Actor> actors() {
        List<Actor> actors = new ArrayList<>(primaryActors);
        actors.addAll(secondaryActors);
        return actors;
    }

    /** Marks the run ended; false when it had ended already. */
    private boolean end() {
        synchronized (this) {
            if (finished) {
                return false;
            }
            finished = true;
        }
        ALIVE.remove(key(), this);
        ended.countDown();
        handle.wake();
        return true;
    }

    boolean isEnded() {
        return finished || aborting;
    }

    /** The flow of the use case; runs on the use case's thread. */
    public void onExecute() throws InterruptedException, UndoException {
    }

    /** Initialises the use case (injection) on its thread before the actors are collected. */
    public void onPrepare() {
    }

    /** Adds the primary actors. */
    public void onAddPrimaryActors(Set<PrimaryActor> actors) {
    }

    /** Adds the secondary actors. */
    public void onAddSecondaryActors(Set<SecondaryActor> actors) {
    }

    /** Completes the run without a result. */
    @SuppressWarnings("unchecked")
    public void completeRun() {
        if (!end()) {
            return;
        }
        for (Actor actor : actors()) {
            actor.onUseCaseComplete(event);
        }
        for (ResultActor actor : resultActors) {
            actor.onUseCaseComplete(event, null);
        }
    }

    /** Runs the flow again once onExecute returns. */
    public void retryRun() {
        retry = true;
    }

    /** Ends the run as aborted, from the use case's own thread. */
    @SuppressWarnings("unchecked")
    public void abortRun() {
        if (!end()) {
            return;
        }
        for (Actor actor : actors()) {
            actor.onUseCaseCancel(event);
        }
        for (ResultActor actor : resultActors) {
            actor.onUseCaseCancel(event);
        }
    }

    /** Aborts the run from any thread: waits in it end with InterruptedException. */
    public void abort() {
        Thread runner = thread;
        if (runner == null || runner == Thread.currentThread()) {
            abortRun();
            return;
        }
        if (!finished) {
            aborting = true;
            runner.interrupt();
            handle.wake();
        }
    }

    /** The instance id of the run ("" when none was given). */
    public String getInstanceId() {
        return instanceId;
    }

    /**
     * Runs a sub use case: the triggers give its event (eventFor) and its result actor (resultActorFor); the
     * calling use case waits until it has ended.
     */
    @SuppressWarnings("unchecked")
    public void runSubUseCase(Class<? extends UseCase> useCase) throws InterruptedException {
        UseCaseBuilder builder = new UseCaseBuilder();
        builder.useCaseClass = useCase;
        builder.triggers = triggers;
        UseCase<?> sub = builder.build();
        Object subEvent = event;
        if (triggers != null) {
            subEvent = triggers.eventFor(useCase, event);
            sub.addResultActor(triggers.resultActorFor(event, subEvent, sub));
        }
        sub.startRun(subEvent);
        try {
            sub.ended.await();
        } catch (InterruptedException interrupted) {
            sub.abort();
            throw interrupted;
        }
    }
}
