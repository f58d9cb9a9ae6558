/*
 * Implements ExceptionHandlerComponent by holding the parent ActivityComponent and forwarding each
 * getUncaughtExceptionHandler call to it. The builder requires that parent, and the constructor
 * copies it in directly.
 */
package app.errorhandling;

import app.core.ActivityComponent;

import dagger.internal.Preconditions;

public final class DaggerExceptionHandlerComponent implements ExceptionHandlerComponent {
  public ActivityComponent dependency;

  public static Builder builder() {
    return new Builder();
  }

  public final void initialize(final Builder builder) {
    this.dependency = builder.dependency;
  }

  @Override
  public Thread.UncaughtExceptionHandler getUncaughtExceptionHandler() {
    return Preconditions.checkNotNull(
        dependency.getUncaughtExceptionHandler(),
        "Cannot return null from a non-@Nullable component method");
  }

  public DaggerExceptionHandlerComponent(Builder builder) {
    this.dependency = builder.dependency;
  }

  /**
   * setDependency rejects null at once. build refuses to proceed without it and throws an
   * IllegalStateException naming ActivityComponent.
   */
  public static final class Builder {
    public ActivityComponent dependency;

    private Builder() {}

    public Builder setDependency(ActivityComponent dependency) {
      this.dependency = Preconditions.checkNotNull(dependency);
      return this;
    }

    public ExceptionHandlerComponent build() {
      if (dependency == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerExceptionHandlerComponent(this);
    }
  }
}
