/*
 * Dagger factory for the UseCaseRunner<StatusCode> that drives use cases such as BillRemover.
 * get() passes a FlowController to ApplicationModule.provideStatusUseCase.
 */
package app.core;

import app.banking.FlowController;
import app.banking.StatusCode;

import com.morkim.tectonic.usecase.UseCaseRunner;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Factory for UseCaseRunner<StatusCode>. It reads the FlowController provider on every get() and holds no
 * instance of its own.
 */
public final class UseCaseExecutorFactory implements Factory<UseCaseRunner<StatusCode>> {
    public final ApplicationModule module;

    public final Provider<FlowController> stepProvider;

    public UseCaseExecutorFactory(ApplicationModule module, Provider<FlowController> stepProvider) {
        this.module = module;
        this.stepProvider = stepProvider;
    }

    public static UseCaseExecutorFactory create(ApplicationModule module, Provider<FlowController> stepProvider) {
        return new UseCaseExecutorFactory(module, stepProvider);
    }

    /**
     * A null runner from the module throws NullPointerException with this message, so use cases
     * never receive a null runner.
     */
    public static UseCaseRunner<StatusCode> provideExecutor(ApplicationModule module, FlowController step) {
        return Preconditions.checkNotNull(
                module.provideStatusUseCase(step),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public UseCaseRunner<StatusCode> get() {
        // Whether callers share one runner depends on the module or on a caching wrapper around
        // this factory.
        return provideExecutor(module, stepProvider.get());
    }
}
