/*
 * Decides which javax.annotation.meta When applies to a value under one qualifier annotation.
 */
package app.validation3;

import java.lang.annotation.Annotation;

import javax.annotation.meta.When;

import javax.annotation.Nonnull;

public interface QualifierValidator<A extends Annotation> {
  @Nonnull When forValue(@Nonnull A annotation, Object value);
}
