package lib.ibm.uc;

import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.UseCase;

import java.util.Set;

import javax.inject.Inject;

/**
 * Base class for these use cases. It holds the injected component, of type S, and the
 * exceptionHandler.
 */
public abstract class ComponentUseCase<R, S extends ComponentUseCase.UseCaseComponent> extends UseCase<R> {

    public interface UseCaseComponent<E> extends PrimaryActor<E> {
    }

    @Inject
    public S component;

    @Inject
    public Thread.UncaughtExceptionHandler exceptionHandler;

    @Override
    public void onPrepare() {
        getClass().toString();
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> dependencies) {
        // Names the calling thread after the concrete class, for example "PasswordUseCase Use
        // Case".
        Thread.currentThread().setName(getClass().getSimpleName() + " Use Case");
        // Route crashes on the use case thread to the injected handler
        Thread.currentThread().setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // The field is read when a crash happens, not when the handler is installed, so it
                // must be injected by then. The anonymous class also keeps this use case reachable
                // from the thread.
                exceptionHandler.uncaughtException(t, e);
            }
        });
        // Subclasses that call super.onAddPrimaryActors get the component added to the same set as their view.
        dependencies.add(component);
    }
}
