package offers;

import app.core.ActivityComponent;

/**
 * The component of codes 120 and 121 (OffersUseCase). That use case has nothing to inject, so the component has no members.
 */
public interface OffersComponent {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public OffersModule module;

        public OffersComponent build() {
            return new OffersComponent() {
            };
        }
    }
}
