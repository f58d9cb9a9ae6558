package app.component2;

import dagger.Component;

import app.core.ActivityComponent;
import core.DataSource;
import app.core.ScopeQ;
import app.inject.UcTokenListener;

@ScopeQ
@Component(
        modules = AppModule.class,
        dependencies = {
                ActivityComponent.class,
                DataSource.class
        }
)
public interface AppComponent extends UcTokenListener {
}
