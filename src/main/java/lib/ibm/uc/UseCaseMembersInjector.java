/*
 * Fills the component, exceptionHandler, view and locationProvider fields of a LoadLocations from
 * four providers. create forwards the providers to a new injector, and injectMembers calls get()
 * on each provider once per call. The two static setters each write one field directly.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UseCaseMembersInjector implements MembersInjector<LoadLocations> 
{
  public final Provider<ViewUseCase.UseCaseComponent> contextProvider;

  public final Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider;

  /**
   * Fills the view field, and setRegistrar writes the same field.
   */
  public final Provider<LoadLocations.LocationView> beneficiaryProvider;

  /**
   * Fills the locationProvider field, and setAuthenticator writes the same field.
   */
  public final Provider<LoadLocations.LocationProvider> authenticatorProvider;

  public UseCaseMembersInjector(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider, 
      Provider<LoadLocations.LocationView> beneficiaryProvider, 
      Provider<LoadLocations.LocationProvider> authenticatorProvider)
  {  
    this.contextProvider = contextProvider;
    this.exceptionHandlerProvider = exceptionHandlerProvider;
    this.beneficiaryProvider = beneficiaryProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  /**
   * Returns a new injector holding the providers; none of them is called here.
   */
  public static MembersInjector<LoadLocations> create(
      Provider<ViewUseCase.UseCaseComponent> contextProvider,
      Provider<Thread.UncaughtExceptionHandler> exceptionHandlerProvider, 
      Provider<LoadLocations.LocationView> beneficiaryProvider, 
      Provider<LoadLocations.LocationProvider> authenticatorProvider) 
  {    
    return new UseCaseMembersInjector(
        contextProvider, exceptionHandlerProvider, beneficiaryProvider, authenticatorProvider);  }

  @Override
  public void injectMembers(LoadLocations instance) 
  {
    // The base fields are set first; if a provider throws, the fields after it keep their earlier
    // values.
    instance.component = contextProvider.get();
    instance.exceptionHandler = exceptionHandlerProvider.get();
    instance.view = beneficiaryProvider.get();
    instance.locationProvider = authenticatorProvider.get();
  }
  
    /**
     * Assigns locationProvider alone, without calling any provider.
     */
    public static void setAuthenticator(LoadLocations instance, LoadLocations.LocationProvider authenticator) 
  {
    instance.locationProvider = authenticator;
  }
    public static void setRegistrar(LoadLocations instance, LoadLocations.LocationView registrar) 
  {
    instance.view = registrar;
  }
}
