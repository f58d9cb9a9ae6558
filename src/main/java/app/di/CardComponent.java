package app.di;

import app.core.ActivityComponent;
import app.di17.AppComponent4;
import app.di17.ScreenComponent;
import app.inject.UcBatchListener;

/**
 * Locking or unlocking a card (code 70): the app.di17 ScreenComponent graph, registered by the flow
 * controller as the batch listener CardUseCase reads.
 */
public interface CardComponent extends UcBatchListener {

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public CardModule module;

        public AppComponent4 build() {
            return ScreenComponent.builder().component(activityComponent).module(module).build();
        }
    }
}
