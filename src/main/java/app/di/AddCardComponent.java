package app.di;

import app.core.ActivityComponent;
import app.di17.DaggerActivityComponent;
import app.di17.FeatureComponent;

/**
 * Activating a card (code 24): the app.di17 DaggerActivityComponent graph, the action listener
 * AddCard reads and the injector of the activation screens' view models.
 */
public interface AddCardComponent extends FeatureComponent {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public AddCardModule module;

        public FeatureComponent build() {
            return DaggerActivityComponent.builder().appComponent(activityComponent).module(module).build();
        }
    }
}
