package app.screens;

import app.core.ActivityComponent;

/**
 * The screen-side graph the flow controller builds next to the LoadAccounts flow; its screens take
 * their members from the activity component, so it holds only that parent.
 */
public interface LoadAccountsScreenComponent {

    ActivityComponent parent();

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public LoadAccountsScreenModule module;

        public LoadAccountsScreenComponent build() {
            ActivityComponent parent = activityComponent;
            return () -> parent;
        }
    }
}
