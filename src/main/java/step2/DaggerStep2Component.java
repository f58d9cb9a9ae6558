package step2;

import app.core.AppComponent;
import app.core.AppState;
import app.inject.UcReplyListener;

/**
 * Code 2 (and 5): the app.di17 graph of AccountUseCase, the reply listener it reads.
 */
public final class DaggerStep2Component {

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public AppComponent appComponent;
        public Step2Module module;

        public UcReplyListener build() {
            return app.di17.DaggerAppComponent.builder2().setDependency(AppState.newActivityComponent()).setModule(module).build();
        }
    }
}
