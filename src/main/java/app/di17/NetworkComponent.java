/*
 * Feature-scoped Dagger component over ActivityComponent, app.core.AppComponent and NetworkModule.
 * Its void onEvent with one PasswordUseCase parameter is read by Dagger as a members-injection
 * method.
 */
package app.di17;

import app.core.ActivityComponent;
import app.core.AppComponent;
import app.core.FeatureScope;
import dagger.Component;
import app.inject.UcStateListener;
import lib.ibm.uc.PasswordUseCase;

@FeatureScope
@Component(
    dependencies = { ActivityComponent.class, AppComponent.class },
    modules = { NetworkModule.class }
)
public interface NetworkComponent extends UcStateListener {
    @Override
    void onEvent(PasswordUseCase useCase);
}
