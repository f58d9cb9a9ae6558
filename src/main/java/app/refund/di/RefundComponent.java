/*
 * Dagger component, scoped by ScopeQ, that injects a RefundUseCase from RefundModule and
 * ActivityComponent.
 */
package app.refund.di;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.usecase2.RefundUseCase;

@ScopeQ
@Component(dependencies = ActivityComponent.class, modules = RefundModule.class)
public interface RefundComponent {
    void inject(RefundUseCase useCase);
}
