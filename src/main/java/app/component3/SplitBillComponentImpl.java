/*
 * Component implementation that gives SplitBillShareActivity its userInfo from the
 * ActivityComponent's device info. The Builder must receive an ActivityComponent before build, and
 * initialize copies it into this component. Each inject call asks getDeviceInfo again rather than
 * caching the value, so every activity gets whatever the activity component returns at that
 * moment.
 */
package app.component3;

import com.google.errorprone.annotations.CanIgnoreReturnValue;

import com.bridenix.ui.splitbillshare.SplitBillShareActivity;

import app.core.ActivityComponent;

import dagger.internal.Preconditions;

public final class SplitBillComponentImpl implements SplitBillComponent {
  public ActivityComponent appComponent;

  public SplitBillComponentImpl(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SplitBillShareActivity activity) {
    injectSplitBillShareActivity(activity);
  }

  public final void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @CanIgnoreReturnValue
  public final SplitBillShareActivity injectSplitBillShareActivity(SplitBillShareActivity instance) {
    // A null device info throws NullPointerException before the field is written, leaving userInfo
    // unchanged.
    instance.userInfo =
        Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  public static final class Builder {
    public ActivityComponent appComponent;

    private Builder() {}

    public SplitBillComponent build() {
      // Fails early with IllegalStateException rather than letting a later injection reach a null
      // appComponent.
      if (appComponent == null) {
        throw new IllegalStateException(app.component.ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new SplitBillComponentImpl(this);
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      // Null is rejected here, so the check in build only catches a missing call to this setter.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
