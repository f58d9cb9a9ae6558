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
 * calls onPrepare, onAddPrimaryActors, onAddSecondaryActors and onExecute; each passes on to the readable hooks, which do nothing unless overridden.
 */
public abstract class ViewUseCase<R, S extends ComponentUseCase.UseCaseComponent> extends ComponentUseCase<R, S> {

    @Override
    public void onExecute() throws InterruptedException, UndoException {
        execute();
    }

    /** The flow of the use case. */
    public void execute() throws InterruptedException, UndoException {
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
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
    public void onAddPrimaryActors(Set<PrimaryActor> actors) {
        super.onAddPrimaryActors(actors);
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
    public void onAddSecondaryActors(Set<SecondaryActor> actors) {
        super.onAddSecondaryActors(actors);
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
        completeRun();
    }

    public void finish() {
        completeRun();
    }

    /** Runs the given use case and waits until it has ended. */
    public void complete(Class<? extends UseCase> useCase) throws InterruptedException {
        runSubUseCase(useCase);
    }

    public void triggerUseCase(Class<? extends UseCase> useCase) throws InterruptedException {
        runSubUseCase(useCase);
    }

    public void retry() {
        retryRun();
    }

    @Override
    public void retryRun() {
        super.retryRun();
        onReset();
    }

    /** Called when the flow is run again. */
    public void onReset() {
    }

    public void cancel() {
        abort();
    }
}
