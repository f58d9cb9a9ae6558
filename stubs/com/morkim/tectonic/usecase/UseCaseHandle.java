// Stand-in for the tectonic use-case library: the handle a running use case hands to its actors
// (UseCaseContext, also named UseCaseExecutor). Waits block the use case's thread
// until a reply to the key arrives from another thread; undo and abort wake them.
package com.morkim.tectonic.usecase;

import navigation.Step;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutionException;

final class UseCaseHandle implements UseCaseExecutor {

    /** One wait of the run: the actor, the step it shows (null for calls) and the key. */
    static final class Wait {
        final Actor actor;
        final Step step;
        final UUID key;

        Wait(Actor actor, Step step, UUID key) {
            this.actor = actor;
            this.step = step;
            this.key = key;
        }
    }

    private static final Object DONE = new Object();

    final UseCase<?> useCase;
    private final Object lock = new Object();
    private final Map<UUID, Object> replies = new LinkedHashMap<>();
    private final LinkedHashMap<UUID, Wait> waits = new LinkedHashMap<>();
    private List<Wait> undone;
    private UUID current;

    UseCaseHandle(UseCase<?> useCase) {
        this.useCase = useCase;
    }

    @Override
    public String getInstanceId() {
        return useCase.getInstanceId();
    }

    @Override
    public void undoLastStep() {
        synchronized (lock) {
            List<Wait> all = new ArrayList<>(waits.values());
            int last = all.size() - 1;
            if (current != null && waits.containsKey(current)) {
                last = all.indexOf(waits.get(current));
            }
            int target = -1;
            for (int index = last - 1; index >= 0; index--) {
                if (all.get(index).step != null) {
                    target = index;
                    break;
                }
            }
            if (target < 0) {
                useCase.abort();
                return;
            }
            undoFrom(all, target);
        }
    }

    @Override
    public void undoBackTo(Step step) {
        synchronized (lock) {
            List<Wait> all = new ArrayList<>(waits.values());
            for (int index = all.size() - 1; index >= 0; index--) {
                if (all.get(index).step == step) {
                    undoFrom(all, index);
                    return;
                }
            }
        }
    }

    /** Drops the replies from the target wait on; the waiter throws UndoException. */
    private void undoFrom(List<Wait> all, int target) {
        List<Wait> dropped = new ArrayList<>();
        for (int index = target; index < all.size(); index++) {
            Wait wait = all.get(index);
            replies.remove(wait.key);
            if (index > target) {
                waits.remove(wait.key);
                dropped.add(wait);
            }
        }
        undone = dropped;
        lock.notifyAll();
    }

    @Override
    public void reset() {
        synchronized (lock) {
            List<Wait> all = new ArrayList<>(waits.values());
            int from = 0;
            for (int index = all.size() - 1; index >= 0; index--) {
                if (all.get(index).step != null) {
                    from = index;
                    break;
                }
            }
            for (Wait wait : all) if (wait.step != null && wait.step == all.get(from).step) replies.remove(wait.key); // the screen's earlier answers too
            if (all.isEmpty()) {
                replies.clear();
            }
            for (int index = from; index < all.size(); index++) {
                replies.remove(all.get(index).key);
            }
        }
    }

    @Override
    public void abort() {
        useCase.abort();
    }

    /** Ends the waits of an ended use case. */
    void wake() {
        synchronized (lock) {
            lock.notifyAll();
        }
    }

    @Override
    public <D> void replyTo(UUID key, D data) {
        synchronized (lock) {
            replies.put(key, data == null ? DONE : data);
            lock.notifyAll();
        }
    }

    @Override
    public <D> void storeValue(UUID key, MaybeValue<D> value) {
        replyTo(key, value);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <D> MaybeValue<D> storedValue(UUID key) {
        synchronized (lock) {
            Object value = replies.get(key);
            if (value == null) {
                return new MaybeValue<>();
            }
            if (value instanceof MaybeValue) {
                return (MaybeValue<D>) value;
            }
            return new MaybeValue<>(value == DONE ? null : (D) value);
        }
    }

    @Override
    public void storeUnset(UUID key) {
        replyTo(key, new MaybeValue<>());
    }

    @Override
    public void replyEmpty(UUID key) {
        replyTo(key, null);
    }

    @Override
    @SafeVarargs
    public final <D> void replyAll(Map.Entry<UUID, D>... entries) {
        synchronized (lock) {
            for (Map.Entry<UUID, D> entry : entries) {
                replies.put(entry.getKey(), entry.getValue() == null ? DONE : entry.getValue());
            }
            lock.notifyAll();
        }
    }

    /**
     * Waits in the use case's thread until the key has a reply and returns it. The action runs
     * first unless the reply is there already. An Exception reply is consumed; it is thrown as
     * ExecutionException when failures is true, else returned.
     */
    @SuppressWarnings("unchecked")
    <D> D await(Actor actor, Step step, UUID key, Object action, boolean failures)
            throws InterruptedException, UndoException, ExecutionException {
        synchronized (lock) {
            checkRunning();
            if (!waits.containsKey(key)) {
                waits.put(key, new Wait(actor, step, key));
            }
            current = key;
        }
        if (action != null && !has(key)) {
            try {
                if (action instanceof Runnable) {
                    ((Runnable) action).run();
                } else {
                    ((StepTask) action).run();
                }
            } catch (Exception ex) {
                replyTo(key, ex);
            }
        }
        Object value;
        synchronized (lock) {
            while (true) {
                checkRunning();
                if (replies.containsKey(key)) {
                    value = replies.get(key);
                    break;
                }
                lock.wait();
            }
            if (value instanceof Exception) {
                replies.remove(key);
            }
        }
        if (value == DONE) {
            return null;
        }
        if (failures && value instanceof Exception) {
            throw new ExecutionException((Exception) value);
        }
        return (D) value;
    }

    private boolean has(UUID key) {
        synchronized (lock) {
            return replies.containsKey(key);
        }
    }

    /** Throws for an ended use case or a pending undo; called with the lock held. */
    private void checkRunning() throws InterruptedException, UndoException {
        if (useCase.isEnded() || Thread.currentThread().isInterrupted()) {
            throw new InterruptedException("use case ended");
        }
        if (undone != null) {
            List<Wait> dropped = undone;
            undone = null;
            current = null;
            for (Wait wait : dropped) {
                if (wait.step != null && wait.actor != null) {
                    wait.actor.onUndone(wait.step, true);
                }
            }
            throw new UndoException();
        }
    }

    /** The reply now, without waiting. */
    @SuppressWarnings("unchecked")
    private <D> D now(UUID key, D alternative) {
        synchronized (lock) {
            if (!replies.containsKey(key)) {
                return alternative;
            }
            Object value = replies.get(key);
            return value == DONE ? null : (D) value;
        }
    }

    @Override
    public <D> D runAndWait(Actor actor, UUID key, Runnable action) throws InterruptedException, UndoException, ExecutionException {
        return await(actor, null, key, action, true);
    }

    @Override
    public <D> D waitForReply(Actor actor, UUID key) throws InterruptedException, UndoException, ExecutionException {
        return await(actor, null, key, null, true);
    }

    @Override
    public <D> D waitForOutcome(Actor actor, UUID key) throws InterruptedException, UndoException {
        return safe(actor, null, key, null);
    }

    @Override
    public <D> D replyNow(Actor actor, UUID key) {
        return now(key, null);
    }

    @Override
    public <D> D waitForStep(Actor actor, Step step, UUID key) throws InterruptedException, UndoException, ExecutionException {
        return await(actor, step, key, null, true);
    }

    @Override
    public <D> D stepReplyNow(Actor actor, Step step, UUID key) {
        return now(key, null);
    }

    @Override
    public <D> D waitForStepOutcome(Actor actor, Step step, UUID key) throws InterruptedException, UndoException {
        return safe(actor, step, key, null);
    }

    @Override
    @SafeVarargs
    public final <D> D waitForReplyHandling(Actor actor, UUID key, Class<? extends Exception>... handled) throws InterruptedException, UndoException, ExecutionException {
        return await(actor, null, key, null, true);
    }

    @Override
    public <D> D runStepAndWait(Actor actor, Step step, UUID key, Runnable action) throws InterruptedException, UndoException, ExecutionException {
        return await(actor, step, key, action, true);
    }

    @Override
    @SafeVarargs
    public final <D> D waitForStepHandling(Actor actor, Step step, UUID key, Class<? extends Exception>... handled) throws InterruptedException, UndoException, ExecutionException {
        return await(actor, step, key, null, true);
    }

    @Override
    public <D> D runTaskAndWait(Actor actor, Step step, UUID key, StepTask work) throws InterruptedException, UndoException {
        return safe(actor, step, key, work);
    }

    @Override
    public <D> D stepReplyOr(Actor actor, Step step, UUID key, D alternative) {
        return now(key, alternative);
    }

    @Override
    public <D> D replyOr(Actor actor, UUID key, D alternative) {
        return now(key, alternative);
    }

    private <D> D safe(Actor actor, Step step, UUID key, Object action) throws InterruptedException, UndoException {
        try {
            return await(actor, step, key, action, false);
        } catch (ExecutionException cannotHappen) {
            throw new IllegalStateException(cannotHappen);
        }
    }

    /** Replies with no data to the key the use case waits on now (the readable next()). */
    void replyCurrent() {
        synchronized (lock) {
            if (current != null) {
                replyEmpty(current);
            }
        }
    }

    @Override
    public void next() {
        replyCurrent();
    }
}
