/*
 * Contract for any object able to hand out an uncaught exception handler.
 */
package app.errorhandling;

public interface ExceptionHandlerProvider {
    Thread.UncaughtExceptionHandler getUncaughtExceptionHandler();
}
