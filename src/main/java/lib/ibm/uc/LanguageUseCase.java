package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.inject.CallbackRegistry;

public class LanguageUseCase extends BaseUseCase<Void> {

    @Override
    public void onExecute() throws UndoException, InterruptedException {
        try {
            gateway.setLanguage(view.getLanguage());
            store.reset();
            view.applyLanguage();
            completeRun();
        } catch (UnsupportedLanguage e) {
            abortRun();
        }
    }

    @Override
    public void onAddPrimaryActors(Set<PrimaryActor> views) {
        // The view is added before super.onAddPrimaryActors runs, which is the reverse of the other use cases
        // here.
        views.add(view);
        super.onAddPrimaryActors(views);
    }

    public interface LanguageView<E> extends PrimaryActor<E> {

        String getLanguage();

        void applyLanguage() throws UndoException, InterruptedException;
    }

    public interface LanguageGateway<E> extends SecondaryActor<E> {

        void setLanguage(String language) throws UnsupportedLanguage;
    }

    public interface LanguageStore<E> extends SecondaryActor<E> {

        void reset();
    }

    @Inject public LanguageView view;
    @Inject public LanguageGateway gateway;
    @Inject public LanguageStore store;

    @Override
    public void onAddSecondaryActors(Set<SecondaryActor> dependencies) {
        dependencies.add(gateway);
        dependencies.add(store);
    }

    @Override
    public void onPrepare() {
        super.onPrepare();
        // onExecute calls view, gateway and store, so all three must be injected by this call before onExecute
        // runs.
        CallbackRegistry.getEventListener().onEvent(this);
    }
}
