package lib.ibm.uc;

import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.UseCaseService;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;
import com.morkim.tectonic.usecase.UseCase;

import java.util.Set;

/**
 * A ComponentUseCase under the readable lifecycle names its subclasses override and call. The run
 * calls B0, w0, x0 and A0; each passes on to the readable hooks, which do nothing unless overridden.
 */
public abstract class ViewUseCase<R, S extends ComponentUseCase.UseCaseComponent> extends ComponentUseCase<R, S> {

    @Override
    public void A0() throws InterruptedException, UndoException {
        execute();
    }

    /** The flow of the use case. */
    public void execute() throws InterruptedException, UndoException {
    }

    @Override
    public void B0() {
        super.B0();
        initComponent();
        injectDependencies();
        registerEvents();
        onStart();
    }

    public void initComponent() {
    }

    public void injectDependencies() {
    }

    public void registerEvents() {
    }

    public void onStart() {
    }

    @Override
    public void w0(Set<PrimaryActor> actors) {
        super.w0(actors);
        registerDispatchers(actors);
        registerViews(actors);
        collectViews(actors);
    }

    public void registerDispatchers(Set<PrimaryActor> dispatchers) {
    }

    public void registerViews(Set<PrimaryActor> views) {
    }

    public void collectViews(Set<PrimaryActor> views) {
    }

    @Override
    @SuppressWarnings("unchecked")
    public void x0(Set<SecondaryActor> actors) {
        super.x0(actors);
        registerCallbacks(actors);
        collectGateways(actors);
        registerInitializables(actors);
        // Services and sources are secondary actors under their readable names.
        registerServices((Set) actors);
        registerSources((Set) actors);
    }

    public void registerCallbacks(Set<SecondaryActor> callbacks) {
    }

    public void collectGateways(Set<SecondaryActor> gateways) {
    }

    public void registerInitializables(Set<SecondaryActor> initializables) {
    }

    public void registerServices(Set<UseCaseService> services) {
    }

    public void registerSources(Set<SecondaryActor> sources) {
    }

    public void complete() {
        X();
    }

    public void finish() {
        X();
    }

    /** Runs the given use case and waits until it has ended. */
    public void complete(Class<? extends UseCase> useCase) throws InterruptedException {
        d0(useCase);
    }

    public void triggerUseCase(Class<? extends UseCase> useCase) throws InterruptedException {
        d0(useCase);
    }

    public void retry() {
        H0();
    }

    @Override
    public void H0() {
        super.H0();
        onReset();
    }

    /** Called when the flow is run again. */
    public void onReset() {
    }

    public void cancel() {
        abort();
    }
}
