/*
 * Screen-scoped Dagger component that uses CoreModule plus bindings from ActivityComponent and
 * app.core.AppComponent to member-inject BeneficiarySummaryUseCase.
 */
package app.di17;

import app.core.ActivityComponent;
import app.core.AppComponent;
import app.core.ScreenScope;
import app.mvp.BeneficiarySummaryUseCase;
import dagger.Component;

@ScreenScope
@Component(modules = CoreModule.class, dependencies = {ActivityComponent.class, AppComponent.class})
public interface SettingsComponent3
{
  void injectHost(BeneficiarySummaryUseCase host);
}
