/*
 * Splash component implementation whose inject leaves the activity untouched. Its Builder still
 * requires an ActivityComponent before build succeeds, although the component itself never stores
 * it.
 */
package app.component3;

import app.core.ActivityComponent;

import com.bridenix.ui.splash.SplashActivity;

import dagger.internal.Preconditions;

public final class SplashComponentImpl implements SplashComponent {
  public SplashComponentImpl(Builder builder) {
  }

  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(SplashActivity activity) {
  }

  public static final class Builder {
    public ActivityComponent appComponent;

    private Builder() {}

    public SplashComponent build() {
      // build fails with IllegalStateException whenever setAppComponent was never called.
      if (appComponent == null) {
        throw new IllegalStateException(app.component.ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new SplashComponentImpl(this);
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      // Null is rejected here, so the check in build only catches a missing call.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
