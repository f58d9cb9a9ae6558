/*
 * Declares the registration-scoped component that draws on the activity and app components plus
 * AppModule, and receives RegisterCredentials events to inject.
 */
package app.di15;

import dagger.Component;

import app.inject.UcTokenListener;

import app.core.ActivityComponent;
import core.RegistrationScope;

@RegistrationScope
@Component(
        dependencies = {
            ActivityComponent.class,
            app.core.AppComponent.class
        },
        modules = {
            AppModule.class,
        }
)
public interface AppComponent extends UcTokenListener{
}
