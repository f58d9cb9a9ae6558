/*
 * Declares a ScopeQ-scoped component built on ActivityComponent and UseCaseModule, whose injection
 * entry comes from UcItemListener.
 */
package app.di9;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcItemListener;

@ScopeQ
@Component(
    dependencies = ActivityComponent.class,
    modules = {
        UseCaseModule.class
    }
)
public interface UseCaseComponent extends UcItemListener {
}
