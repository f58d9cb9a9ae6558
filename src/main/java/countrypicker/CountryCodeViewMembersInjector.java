/*
 * Dagger members injector for CountryCodeView: injectMembers fills the public presenter field from
 * the provider on each call, and injectPresenter assigns a given Navigator directly.
 */
package countrypicker;

import com.bridenix.ui.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CountryCodeViewMembersInjector implements MembersInjector<CountryCodeView> {
  public final Provider<Navigator> presenterProvider;

  public CountryCodeViewMembersInjector(Provider<Navigator> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CountryCodeView> create(Provider<Navigator> presenterProvider) {
    return new CountryCodeViewMembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CountryCodeView instance) {
    // Calls get() for each injection; whether instances are shared depends on the provider's
    // binding.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(CountryCodeView instance, Navigator presenter) {
    instance.presenter = presenter;
  }
}
