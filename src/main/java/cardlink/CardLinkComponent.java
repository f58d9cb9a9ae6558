package cardlink;

import app.core.ActivityComponent;
import app.di17.LoginComponent;
import app.di17.SettingsComponent2;

/**
 * Resetting a card's PIN (code 33): the app.di17 LoginComponent graph, the session provider
 * CardLinkUseCase reads and the source of the PIN screens' presenter.
 */
public interface CardLinkComponent extends SettingsComponent2 {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public CardLinkModule module;

        public SettingsComponent2 build() {
            return LoginComponent.builder().appComponent(activityComponent).taskModule(module).build();
        }
    }
}
