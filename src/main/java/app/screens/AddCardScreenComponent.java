package app.screens;

import app.core.ActivityComponent;

/**
 * The screen-side graph the flow controller builds next to the AddCard flow; its screens take
 * their members from the activity component, so it holds only that parent.
 */
public interface AddCardScreenComponent {

    ActivityComponent parent();

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public AddCardScreenModule module;

        public AddCardScreenComponent build() {
            ActivityComponent parent = activityComponent;
            return () -> parent;
        }
    }
}
