package lib.ibm.uc;

import com.morkim.tectonic.usecase.UndoException;
import com.morkim.tectonic.usecase.e_2;
import com.morkim.tectonic.usecase.h_2;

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
    public void w0(Set<e_2> views) {
        // The view is added before super.w0 runs, which is the reverse of the other use cases
        // here.
        views.add(view);
        super.w0(views);
    }

    public interface LanguageView<E> extends e_2<E> {

        String getLanguage();

        void applyLanguage() throws UndoException, InterruptedException;
    }

    public interface LanguageGateway<E> extends h_2<E> {

        void setLanguage(String language) throws UnsupportedLanguage;
    }

    public interface LanguageStore<E> extends h_2<E> {

        void reset();
    }

    @Inject public LanguageView view;
    @Inject public LanguageGateway gateway;
    @Inject public LanguageStore store;

    @Override
    public void x0(Set<h_2> dependencies) {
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
