package app.di;

import app.core.ActivityComponent;
import app.di6.DaggerLoginComponent;
import app.inject.UcEventListener;

/**
 * The language switch (codes 71-73, 101): the app.di6 graph, registered by the flow controller as
 * the event listener the LanguageUseCase reads.
 */
public interface LanguageComponent extends UcEventListener {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public LanguageModule module;

        public UcEventListener build() {
            return DaggerLoginComponent.builder().setAppComponent(activityComponent).setLoginModule(module).build();
        }
    }
}
