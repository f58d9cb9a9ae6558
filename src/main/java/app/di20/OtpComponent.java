/*
 * Feature-scoped component built from DiModule together with ActivityComponent and AppComponent.
 * Its Injector method fills BeneficiaryOtpUseCase through ComponentImpl.
 */
package app.di20;

import app.core.ActivityComponent;
import app.core.AppComponent;
import app.core.FeatureScope;
import app.di17.Injector;

import dagger.Component;

@Component(
        dependencies = {
                ActivityComponent.class,
                AppComponent.class
        },
        modules = DiModule.class
)
@FeatureScope
public interface OtpComponent extends Injector
{
}
