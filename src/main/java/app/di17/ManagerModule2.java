/*
 * Feature-scoped Dagger module whose single provider builds an InquiryService from a Context and a
 * Customer.
 */
package app.di17;

import android.content.Context;

import app.core.FeatureScope;
import com.bridenix.manager.InquiryService;
import dagger.Provides;
import lib.ibm.model.Customer;

@dagger.Module
public class ManagerModule2
{

  @Provides
  @FeatureScope
  public InquiryService provideManager(Context context, Customer model)
  {
    return new InquiryService(context, model);
  }
}
