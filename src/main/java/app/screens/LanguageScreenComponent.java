package app.screens;

import app.core.ActivityComponent;

/**
 * The screen-side graph the flow controller builds next to the Language flow; its screens take
 * their members from the activity component, so it holds only that parent.
 */
public interface LanguageScreenComponent {

    ActivityComponent parent();

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public LanguageScreenModule module;

        public LanguageScreenComponent build() {
            ActivityComponent parent = activityComponent;
            return () -> parent;
        }
    }
}
