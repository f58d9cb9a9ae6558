/*
 * Declares the welcome-scoped component built on ActivityComponent with WelcomeModule bindings;
 * its entry points come from UcEventListener.
 */
package app.di8;

import app.core.ActivityComponent;
import core.WelcomeScope;

import dagger.Component;

import app.inject.UcEventListener;

import lib.ibm.uc.LanguageUseCase;

@WelcomeScope
@Component(
    dependencies = {ActivityComponent.class},
    modules = {WelcomeModule.class}
)
public interface WelcomeComponent extends UcEventListener {
}
