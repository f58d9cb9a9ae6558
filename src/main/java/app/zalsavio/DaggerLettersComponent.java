/*
 * Wires the letters screen's object graph from an ActivityComponent and a LettersModule, then
 * injects it into use-case objects. The Builder checks its inputs, initialize chains the provider
 * factories in dependency order, and the inject methods copy provider values into public fields.
 * Scoped bindings are wrapped in DoubleCheck, so each is built once per component instance. The
 * ZalsaVioFlow router built that way is shared as repository, saver and callback, while the four
 * nested providers simply forward calls to the ActivityComponent.
 */
package app.zalsavio;

import static dagger.internal.Preconditions.checkNotNull;

import android.content.Context;

import app.banking.AccountRegistry;
import app.banking.StatusCode;
import app.biometric2.FaceUseCase;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import navigation.Navigator;
import app.usecase2.ZalsaVioUseCase;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class DaggerLettersComponent implements LettersComponent {
  /**
   * Set from the builder, which refuses to build without it. The inject methods read the system
   * component, exception handler and device info from it.
   */
  public ActivityComponent appComponent;

  public ActivityStackProvider activityStackProvider;

  public Provider<Navigator> navigatorProvider;

  public Provider<ZalsaVioFlow> routerProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public ModelProvider modelProvider;

  public BankProvider bankProvider;

  public ContextProvider contextProvider;

  public Provider<ZalsaVioUseCase.ZalsaVioService> letterScreenProvider;

  public Provider<ZalsaVioUseCase.ZalsaVioSaver> routeProvider;

  public Provider<ZalsaVioUseCase.ZalsaVioCallback> interactorProvider;

  public DaggerLettersComponent(Builder builder) {
    this.appComponent = builder.appComponent;

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields already assigned. Moving a line above
   * the one that sets its input would store null and fail with NullPointerException on the first
   * get().
   */
  public final void initialize(final Builder builder) {
    // Not memoized itself, but the navigator built from it is, so the activity holder is fetched
    // once per component.
    this.activityStackProvider = new ActivityStackProvider(builder.appComponent);
    this.navigatorProvider = DoubleCheck.provider(NavigatorProviderFactory.create(builder.module, activityStackProvider));
    this.routerProvider = DoubleCheck.provider(RouterProviderFactory.create(builder.module, navigatorProvider));
    // The repository is the router itself, so the letter service built below receives the
    // ZalsaVioFlow as its repository.
    this.repositoryProvider = DoubleCheck.provider(RepositoryProviderFactory.create(builder.module, routerProvider));
    // These three forward to appComponent on each get(). Only the letter service reads them, and
    // that service is built once.
    this.modelProvider = new ModelProvider(builder.appComponent);
    this.bankProvider = new BankProvider(builder.appComponent);
    this.contextProvider = new ContextProvider(builder.appComponent);
    this.letterScreenProvider = DoubleCheck.provider(LetterScreenProviderFactory.create(builder.module, repositoryProvider, modelProvider, bankProvider, contextProvider));
    // Both resolve to the same memoized router, so the saver and the callback handed out are one
    // object.
    this.routeProvider = DoubleCheck.provider(LetterHandlerProviderFactory.create(builder.module, routerProvider));
    this.interactorProvider = DoubleCheck.provider(InteractorProviderFactory.create(builder.module, routerProvider));
  }

  @Override
  public void onEvent(FaceUseCase dialog) {
    injectEiActivity(dialog);
  }

  @Override
  public void inject(ZalsaVioUseCase interactor) {
    injectLetterActivity(interactor);
  }

  @CanIgnoreReturnValue
  public final FaceUseCase injectEiActivity(FaceUseCase instance) {
    // checkNotNull throws NullPointerException with the given message when the app component
    // returns null, so injection stops at the first missing value.
    instance.component = checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  @CanIgnoreReturnValue
  public final ZalsaVioUseCase injectLetterActivity(ZalsaVioUseCase instance) {
    instance.component = checkNotNull(appComponent.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = checkNotNull(appComponent.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // Each get() here returns the memoized instance, so every ZalsaVioUseCase injected through one
    // component shares the same service, saver and callback.
    instance.zalsaVioService = letterScreenProvider.get();
    instance.letterSaver = routeProvider.get();
    instance.callback = interactorProvider.get();
    instance.model = checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    return instance;
  }

  public static final class Builder {
    public LettersModule module;

    public ActivityComponent appComponent;

    private Builder() {
    }

    public Builder setModule(LettersModule module) {
      // Null is rejected here at once with NullPointerException rather than later at build().
      this.module = checkNotNull(module);
      return this;
    }

    public Builder setAppComponent(ActivityComponent appComponent) {
      this.appComponent = checkNotNull(appComponent);
      return this;
    }

    /**
     * A missing module is replaced by a default LettersModule. A missing app component throws
     * IllegalStateException naming ActivityComponent.
     */
    public LettersComponent build() {
      if (module == null) {
        this.module = new LettersModule();
      }
      if (appComponent == null) {
        throw new IllegalStateException(ActivityComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLettersComponent(this);
    }
  }

  /**
   * The four nested providers adapt ActivityComponent getters to Provider. They cache nothing and
   * throw NullPointerException if the getter returns null.
   */
  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent component;

    public ContextProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      return checkNotNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class BankProvider implements Provider<AccountRegistry> {
    public final ActivityComponent component;

    public BankProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public AccountRegistry get() {
      return checkNotNull(component.getAccountRegistry(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ModelProvider implements Provider<Customer> {
    public final ActivityComponent component;

    public ModelProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public Customer get() {
      return checkNotNull(component.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class ActivityStackProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent component;

    public ActivityStackProvider(ActivityComponent component) {
      this.component = component;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return checkNotNull(component.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
