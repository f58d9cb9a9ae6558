/*
 * Dagger factory for the application's Thread.UncaughtExceptionHandler. get() delegates to the
 * module's provideUncaughtExceptionHandler with no dependencies, so any reuse of the handler
 * depends on the module.
 */
package app.core;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ExceptionHandlerFactory implements Factory<Thread.UncaughtExceptionHandler> {
    public final ApplicationModule module;

    public ExceptionHandlerFactory(ApplicationModule module) {
        this.module = module;
    }

    public static ExceptionHandlerFactory create(ApplicationModule module) {
        return new ExceptionHandlerFactory(module);
    }

    public static Thread.UncaughtExceptionHandler provideExceptionHandler(ApplicationModule module) {
        // A null handler from the module throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideUncaughtExceptionHandler(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public Thread.UncaughtExceptionHandler get() {
        return provideExceptionHandler(module);
    }
}
