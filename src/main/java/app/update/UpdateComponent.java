package app.update;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.FeatureScope;

import app.inject.UcUpdateListener;

/**
 * Dagger component for the update feature, scoped to FeatureScope and built from UpdateModule plus
 * ActivityComponent. It receives UpdateApp events through UcUpdateListener.
 */
@FeatureScope
@Component(modules = UpdateModule.class, dependencies = ActivityComponent.class)
public interface UpdateComponent extends UcUpdateListener {
}
