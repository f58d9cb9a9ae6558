package di3;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcResultListener;

/** Component built from {@link UiModule} on top of {@link ActivityComponent}. */
@Component(dependencies = ActivityComponent.class, modules = {UiModule.class})
@ScopeQ
public interface UiComponent extends UcResultListener {
}
