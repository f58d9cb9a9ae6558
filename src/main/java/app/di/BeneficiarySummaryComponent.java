/*
 * build assembles a SettingsComponent3 through ActivityComponentImpl2 from the builder's three
 * public fields: the ActivityComponent, the AppComponent and the module. The result is a method
 * reference to that component's injectHost, so injectSummary hands each use case straight to it
 * and adds no behaviour of its own.
 */
package app.di;

import app.core.ActivityComponent;
import app.core.AppComponent;
import app.di17.ActivityComponentImpl2;
import app.di17.SettingsComponent3;
import app.mvp.BeneficiarySummaryUseCase;

/**
 * The home sections' refresh flow (code 18), built by the flow controller into AppState.
 */
public interface BeneficiarySummaryComponent {

    void injectSummary(BeneficiarySummaryUseCase useCase);

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public AppComponent appComponent;
        public BeneficiarySummaryModule module;

        public BeneficiarySummaryComponent build() {
            SettingsComponent3 component = ActivityComponentImpl2.builder()
                    .setComponent(activityComponent)
                    .setAppComponent1(appComponent)
                    .setModule(module)
                    .build();
            return component::injectHost;
        }
    }
}
