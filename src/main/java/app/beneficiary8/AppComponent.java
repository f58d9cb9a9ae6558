/*
 * Dagger component, scoped by ScopeQ, that builds its graph from AppModule plus ActivityComponent
 * and injects BeneficiarySaveUseCase.
 */
package app.beneficiary8;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.mvp.BeneficiarySaveUseCase;

@ScopeQ
@Component(
    dependencies = ActivityComponent.class,
    modules = AppModule.class
)
public interface AppComponent {
  void inject(BeneficiarySaveUseCase target);
}
