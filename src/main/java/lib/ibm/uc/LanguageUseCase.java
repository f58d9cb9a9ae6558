package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.PrimaryActor;
import com.morkim.tectonic.usecase.SecondaryActor;

import java.util.Set;

import javax.inject.Inject;

import app.inject.CallbackRegistry;

public class LanguageUseCase extends BaseUseCase<Void> {

    @Override
    public void A0() throws UndoException, InterruptedException {
        try {
            gateway.setLanguage(view.getLanguage());
            store.reset();
            view.applyLanguage();
            X();
        } catch (UnsupportedLanguage e) {
            a();
        }
    }

    @Override
    public void w0(Set<PrimaryActor> views) {
        // The view is added before super.w0 runs, which is the reverse of the other use cases
        // here.
        views.add(view);
        super.w0(views);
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
    public void x0(Set<SecondaryActor> dependencies) {
        dependencies.add(gateway);
        dependencies.add(store);
    }

    @Override
    public void B0() {
        super.B0();
        // A0 calls view, gateway and store, so all three must be injected by this call before A0
        // runs.
        CallbackRegistry.getEventListener().onEvent(this);
    }
}
