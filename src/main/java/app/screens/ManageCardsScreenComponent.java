package app.screens;

import app.core.ActivityComponent;

/**
 * The screen-side graph the flow controller builds next to the ManageCards flow; its screens take
 * their members from the activity component, so it holds only that parent.
 */
public interface ManageCardsScreenComponent {

    ActivityComponent parent();

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public ManageCardsScreenModule module;

        public ManageCardsScreenComponent build() {
            ActivityComponent parent = activityComponent;
            return () -> parent;
        }
    }
}
