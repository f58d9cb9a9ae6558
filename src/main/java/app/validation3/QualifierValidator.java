package app.validation3;

import java.lang.annotation.Annotation;

import javax.annotation.meta.When;

import annotations.ApiNonNull;

/**
 * Tells how a qualifier annotation applies to one value.
 */
public interface QualifierValidator<A extends Annotation> {
  /**
   * The result must never be null; the value is not annotated and may be null.
   */
  @ApiNonNull When forValue(@ApiNonNull A annotation, Object value);
}
