/*
 * Scope annotation for injection, kept at runtime so reflection can read it.
 */
package core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerScreen {
}
