/*
 * Dagger component for a feature scope that extends ActivityComponent, adds bindings from
 * CmsModule and injects ComplaintUseCase.
 */
package app.account.dropdown;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;
import app.inject.EiFirstListener;
import app.usecase2.ComplaintUseCase;

@Component(modules = CmsModule.class,
        dependencies = ActivityComponent.class)
@FeatureScope
public interface AppComponent extends EiFirstListener {
    void inject(ComplaintUseCase mainActivity);
}
