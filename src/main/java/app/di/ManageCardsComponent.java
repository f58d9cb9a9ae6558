package app.di;

import app.core.ActivityComponent;
import app.di17.ActivityComponentImpl;
import app.di17.ProfileSubcomponent;

/**
 * Re-issuing a card (codes 78, 79): the app.di17 ActivityComponentImpl graph, the notice listener
 * AddCardUseCase reads.
 */
public interface ManageCardsComponent extends ProfileSubcomponent {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public ManageCardsModule module;

        public ProfileSubcomponent build() {
            return ActivityComponentImpl.builder().setComponent(activityComponent).setModule(module).build();
        }
    }
}
