/*
 * Dagger component under ExceptionHandlerScope that exposes the parent ActivityComponent's
 * uncaught exception handler.
 */
package app.errorhandling;

import dagger.Component;

import app.core.ActivityComponent;
import core.ExceptionHandlerScope;

@Component(dependencies = ActivityComponent.class)
@ExceptionHandlerScope
public interface ExceptionHandlerComponent extends ExceptionHandlerProvider {
}
