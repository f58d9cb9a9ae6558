package app.di;

import app.core.ActivityComponent;

/**
 * The component of code 15 (IntroUseCase). That use case has nothing to inject, so the component has no members.
 */
public interface IntroComponent {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public IntroModule module;

        public IntroComponent build() {
            return new IntroComponent() {
            };
        }
    }
}
