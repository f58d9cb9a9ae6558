package session;

import navigation.Step;

/**
 * Told by a screen (or its view model) that it is shown, so the use case waiting for that step can
 * go on with it. The owner is the screen, or whatever the screen was opened with.
 */
public interface SessionManager {

    void attach(Object owner, Step step);

    default void navigate(Object owner, Step step) {
        attach(owner, step);
    }

    default void bind(Object owner, Step step) {
        attach(owner, step);
    }

    default void attach(Step step) {
        attach(step, step);
    }

    default void bind(Step step) {
        attach(step, step);
    }

    default void init(Step step) {
        attach(step, step);
    }
    default void authenticate(Object owner, Step step) {
        attach(owner, step);
    }

    default void dispatch(Object owner, Step step) {
        attach(owner, step);
    }

    default void fetchCards(Object owner, Step step) {
        attach(owner, step);
    }

    default void handle(Object owner, Step step) {
        attach(owner, step);
    }

    default void handleIntent(Object owner, Step step) {
        attach(owner, step);
    }

    default void handleResult(Object owner, Step step) {
        attach(owner, step);
    }

    default void navigateTo(Object owner, Step step) {
        attach(owner, step);
    }

    default void observe(Object owner, Step step) {
        attach(owner, step);
    }

    default void openProductList(Object owner, Step step) {
        attach(owner, step);
    }

    default void process(Object owner, Step step) {
        attach(owner, step);
    }

    default void register(Object owner, Step step) {
        attach(owner, step);
    }

    default void route(Object owner, Step step) {
        attach(owner, step);
    }

    default void subscribe(Object owner, Step step) {
        attach(owner, step);
    }
}
