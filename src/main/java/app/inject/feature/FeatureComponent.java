/*
 * Declares the ScopeQ component joining FeatureModule with ActivityComponent; its methods come
 * from UcItemListener.
 */
package app.inject.feature;

import dagger.Component;

import app.core.ActivityComponent;
import app.core.ScopeQ;
import app.inject.UcItemListener;

@Component(modules = { FeatureModule.class }, dependencies = { ActivityComponent.class })
@ScopeQ
public interface FeatureComponent extends UcItemListener
{
}
