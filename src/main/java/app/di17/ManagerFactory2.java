/*
 * Supplies InquiryService by calling ManagerModule2.provideManager with a Context and a Customer
 * drawn from two providers. get() resolves both on every call and null-checks the result, and
 * proxyProvide does the same with values passed in. ManagerModule2 constructs a new InquiryService
 * on every call, so any reuse comes from the @FeatureScope on that provider, applied by the
 * component.
 */
package app.di17;

import android.content.Context;

import com.bridenix.manager.InquiryService;
import lib.ibm.model.Customer;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManagerFactory2 implements Factory<InquiryService> {
  public final ManagerModule2 module;

  public final Provider<Context> contextProvider;

  public final Provider<Customer> modelProvider;

  public ManagerFactory2(ManagerModule2 module,Provider<Context> contextProvider,Provider<Customer> modelProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.modelProvider = modelProvider;
  }


  public static ManagerFactory2 create(ManagerModule2 module,Provider<Context> contextProvider,Provider<Customer> modelProvider) {return new ManagerFactory2(module,contextProvider,modelProvider);
  }

  public static InquiryService proxyProvide(ManagerModule2 instance,Context context,Customer
      model){return Preconditions.checkNotNull(instance.provideManager(context,model),"Cannot return null from a non-@Nullable @Provides method");}

  @Override public InquiryService get() {
    return Preconditions.checkNotNull(module.provideManager(contextProvider.get(),modelProvider.get()),"Cannot return null from a non-@Nullable @Provides method");
  }
}
