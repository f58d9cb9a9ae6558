/*
 * Implements AppComponent by building a graph of providers from a Builder. Values owned by the
 * ActivityComponent dependency are read on demand through three small Provider classes. Each
 * module binding is wrapped in DoubleCheck, so it is created once for each component instance.
 * onEvent injects a ReceiptUseCase by filling its component, exceptionHandler, view and gateway
 * fields. build requires the dependency to be set, while the module falls back to a new AppModule.
 */
package app.di4;

import android.content.Context;

import com.bridenix.ui.BaseActivity;
import com.google.errorprone.annotations.CanIgnoreReturnValue;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.banking.StatusCode;
import app.component.ClassNameBuilder;
import app.core.ActivityComponent;
import app.lifecycle.ActivityHolder;
import app.mvp.ItemAdapter;
import app.receipt.ReceiptDownloadStep;
import navigation.Navigator;
import lib.ibm.model.Customer;
import lib.ibm.uc.ReceiptUseCase;

public final class DaggerAppComponent implements AppComponent {
  public ActivityComponent dependencies;

  public NavigatorProvider navigatorProvider;

  public ContextProvider contextProvider;

  public Provider<Navigator> routerProvider;

  public Provider<ReceiptDownloadStep> viewModelProvider;

  public Provider<ReceiptUseCase.ReceiptView> useCaseProvider;

  public AccountProvider accountProvider;

  public Provider<ItemAdapter<StatusCode>> repositoryProvider;

  public Provider<ReceiptUseCase.ReceiptGateway> receiptUseCaseProvider;

  public DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }


  @Override
  public void onEvent(ReceiptUseCase instance) {
    injectMembers(instance);
  }

  @SuppressWarnings("unchecked")
  public final void initialize(final Builder builder) {
    this.dependencies = builder.dependencies;
    this.navigatorProvider = new NavigatorProvider(builder.dependencies);
    this.contextProvider = new ContextProvider(builder.dependencies);
    // DoubleCheck caches the first result, so the activity holder and context are fetched once,
    // when the navigator is first built.
    this.routerProvider = DoubleCheck.provider(RouterFactory.create(builder.module, navigatorProvider, contextProvider));
    this.viewModelProvider = DoubleCheck.provider(ViewModelFactory.create(builder.module, routerProvider));
    this.useCaseProvider = DoubleCheck.provider(UseCaseFactory.create(builder.module, viewModelProvider));
    this.accountProvider = new AccountProvider(builder.dependencies);
    // Shares viewModelProvider with useCaseProvider, so the injected view and the gateway's
    // progress adapter are one ReceiptDownloadStep.
    this.repositoryProvider = DoubleCheck.provider(RepositoryFactory.create(builder.module, viewModelProvider));
    this.receiptUseCaseProvider = DoubleCheck.provider(ReceiptUseCaseFactory.create(builder.module, contextProvider, accountProvider, repositoryProvider));
  }

  @CanIgnoreReturnValue
  public final ReceiptUseCase injectMembers(ReceiptUseCase instance) {
    // If the dependency returns null, checkNotNull throws NullPointerException with this message
    // and injection stops partway.
    instance.component = Preconditions.checkNotNull(dependencies.system(), "Cannot return null from a non-@Nullable component method");
    instance.exceptionHandler = Preconditions.checkNotNull(dependencies.getUncaughtExceptionHandler(), "Cannot return null from a non-@Nullable component method");
    // The first call here builds the navigator and then the step; the gateway fetched next reuses
    // that cached step.
    instance.view = useCaseProvider.get();
    instance.gateway = receiptUseCaseProvider.get();
    return instance;
  }

  public static final class Builder {
    public AppModule module;

    public ActivityComponent dependencies;

    private Builder() {
    }

    public AppComponent build() {
      // A missing module gets a default, but the dependency has none, so build throws
      // IllegalStateException when setDependencies was not called.
      if (module == null) {
        this.module = new AppModule();
      }
      if (dependencies == null) {
        throw new IllegalStateException(ClassNameBuilder.concatClassName(ActivityComponent.class, new StringBuilder(), " must be set"));
      }
      return new DaggerAppComponent(this);
    }

    public Builder setModule(AppModule module) {
      this.module = Preconditions.checkNotNull(module);
      return this;
    }

    public Builder setDependencies(ActivityComponent dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  /**
   * Reads the context from the dependency on every get(); this class does no caching of its own.
   */
  public static class ContextProvider implements Provider<Context> {
    public final ActivityComponent dependencies;

    public ContextProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(dependencies.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  public static class NavigatorProvider implements Provider<ActivityHolder<BaseActivity>> {
    public final ActivityComponent dependencies;

    public NavigatorProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ActivityHolder<BaseActivity> get() {
      return Preconditions.checkNotNull(dependencies.getActivityHolder(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Supplies the Customer binding from the dependency's getDeviceInfo and fails with
   * NullPointerException when that returns null.
   */
  public static class AccountProvider implements Provider<Customer> {
    public final ActivityComponent dependencies;

    public AccountProvider(ActivityComponent dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Customer get() {
      return Preconditions.checkNotNull(dependencies.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
