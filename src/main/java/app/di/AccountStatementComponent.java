/*
 * build makes a StatementComponent through MainComponent from the builder's ActivityComponent and
 * module. The returned value is a method reference, so injectAccountStatement just forwards each
 * use case to that StatementComponent's inject and keeps no state of its own.
 */
package app.di;

import app.core.ActivityComponent;
import app.di17.MainComponent;
import app.di17.StatementComponent;
import app.mvp.AccountStatementUseCase;

/**
 * The home-screen flow (code 0), built by the flow controller into AppState.
 */
public interface AccountStatementComponent {

    void injectAccountStatement(AccountStatementUseCase useCase);

    static Builder builder() {
        return new Builder();
    }

    final class Builder {
        public ActivityComponent activityComponent;
        public AccountStatementModule module;

        public AccountStatementComponent build() {
            StatementComponent component = MainComponent.builder()
                    .component(activityComponent)
                    .module(module)
                    .build();
            return component::inject;
        }
    }
}
