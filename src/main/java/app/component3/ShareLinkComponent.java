/*
 * Activity-scoped component that injects ShareLinkViewModel, drawing its bindings from
 * SettingsModule and from ActivityComponent.
 */
package app.component3;

import com.bridenix.ui.ShareLinkViewModel;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ActivityScope;

@Component(dependencies = ActivityComponent.class, modules = SettingsModule.class)
@ActivityScope
public interface ShareLinkComponent {

    void inject(ShareLinkViewModel viewModel);
}
