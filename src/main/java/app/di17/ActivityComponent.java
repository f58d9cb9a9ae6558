/*
 * Declares a ScopeQ-scoped Dagger component that injects an AccountStatementUseCase from
 * AppModule2 bindings and values exported by the core activity component.
 */
package app.di17;

import app.core.ScopeQ;
import app.mvp.AccountStatementUseCase;
import dagger.Component;

@ScopeQ
@Component(dependencies = app.core.ActivityComponent.class, modules = AppModule2.class)
public interface ActivityComponent {
    void inject(AccountStatementUseCase handler);

}
