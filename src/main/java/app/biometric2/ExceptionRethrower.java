/*
 * Fluent helper that holds an ExecutionException and rethrows its cause when the cause is of a
 * chosen class; otherwise rethrow throws the wrapper itself.
 */
package app.biometric2;

import java.util.concurrent.ExecutionException;

public class ExceptionRethrower {
    public ExecutionException executionException;

    public ExceptionRethrower setExecutionException(ExecutionException executionException) {
        this.executionException = executionException;
        return this;
    }

    /**
     * Matches the exact runtime class only. A cause that is a subclass of exceptionClass fails the
     * test, and the call returns this for the next check.
     */
    public <T extends Exception> ExceptionRethrower rethrowIfCauseIs(Class<T> exceptionClass) throws T {
        //noinspection unchecked
        if (executionException.getCause().getClass() == exceptionClass) throw (T) executionException.getCause();
        return this;
    }

    public void rethrow() throws ExecutionException {
        throw executionException;
    }
}
