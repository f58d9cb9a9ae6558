/*
 * Dagger module that chooses between two device implementations from the status code held in
 * settings. provideDeviceController creates the chosen instance and stores it in primaryDevice or
 * secondaryDevice. provideDeviceFactory, provideSecondaryDevice and provideObservable return
 * whichever field the same code selects, so they rely on provideDeviceController having run
 * earlier on this module instance. The remaining providers build the biometric gateway through
 * UseCaseFactory and a Navigator whose resolve delegates to the activity holder.
 */
package app.di17;

import android.content.Context;

import app.banking.DeviceController.DeviceHolder;
import app.banking.StatusCode;
import app.core.ScreenScope;
import app.lifecycle.ActivityHolder;
import app.lifecycle.BaseRouter;
import app.lifecycle.ScreenNavigator;
import app.mvp.ItemAdapter;
import app.nav.DeviceContracts.DeviceCallback;
import navigation.Navigator;
import navigation.Step;
import app.secure.CredentialStore;
import app.data.DeviceAuthUseCase;
import com.bridenix.manager.UseCaseFactory;
import com.bridenix.ui.BaseActivity;

import dagger.Provides;

import lib.ibm.model.Device;
import lib.ibm.uc.BiometricUseCase;

@dagger.Module
public class AppModule {

  /**
   * The code is read on every provider call and never cached in this module.
   */
  public final StatusCode settings;

  /**
   * Only provideDeviceController writes these fields, and each call writes just one of them,
   * depending on the code.
   */
  public DeviceAuthUseCase primaryDevice;
  public app.data.BiometricUseCase secondaryDevice;

  public AppModule(StatusCode  settings)
  {
    this.settings = settings;
  }

  @Provides
  @ScreenScope
  public BiometricUseCase.BiometricGateway providePipeline(UseCaseFactory manager, Context context, DeviceHolder fragment, CredentialStore options, ItemAdapter<StatusCode> observable)
  {
    // All five arguments pass through unchanged to UseCaseFactory. @ScreenScope lets the component
    // reuse one gateway per screen component.
    return manager.createStatementUseCase(context, fragment, options, observable);
  }

  /**
   * Codes 69 and 90 pick primaryDevice here. The field stays null until provideDeviceController has
   * created it, and DeviceViewFactory then throws NullPointerException.
   */
  @Provides
  public DeviceCallback provideDeviceFactory()
  {
    int code = settings.getCode();
    return (code == 69 || code == 90) ? primaryDevice : secondaryDevice;
  }

  @Provides
  @ScreenScope
  public app.data.BiometricUseCase provideSecondaryDevice()
  {
    // Example: code 69 returns primaryDevice, while code 12 returns secondaryDevice. The same
    // 69-or-90 test appears in three providers and in provideDeviceController, so changing the
    // codes means editing all four.
    int code = settings.getCode();
    return (code == 69 || code == 90) ? primaryDevice : secondaryDevice;
  }

  @Provides
  @ScreenScope
  public ItemAdapter<StatusCode> provideObservable()
  {
    int code = settings.getCode();
    return (code == 69 || code == 90) ? primaryDevice : secondaryDevice;
  }

  @Provides
  @ScreenScope
  public Navigator provideNavigator(final ActivityHolder<BaseActivity> activity)
  {
    return new BaseRouter<BaseActivity>(activity) {
      @Override
      public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String id) {
        // Each step class and id is resolved by asking the activity holder for an existing or
        // newly created screen navigator.
        return activity.getOrCreate(step, id);
      }
    };
  }

  // Codes 69 and 90 use the device-auth variant; the created instance is kept for the other providers.
  @Provides
  public BiometricUseCase.BiometricView provideDeviceController(Navigator navigator, Device device)
  {
    int code = settings.getCode();
    if (code == 69 || code == 90)
    {
      // The assignment inside the return stores the new instance in the field and returns it in
      // one step. Each call replaces the earlier instance.
      return primaryDevice = new DeviceAuthUseCase(navigator, device);
    }
    return secondaryDevice = new app.data.BiometricUseCase(navigator, device);
  }

}
