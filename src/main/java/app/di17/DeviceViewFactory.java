/*
 * Supplies DeviceContracts.DeviceCallback by delegating to AppModule.provideDeviceFactory, using
 * the stored module in get() or a passed instance in proxyProvide. The factory holds no state of
 * its own. Its result depends on which device field AppModule has filled when the call runs.
 */
package app.di17;

import app.nav.DeviceContracts;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DeviceViewFactory implements Factory<DeviceContracts.DeviceCallback> {
  public final AppModule module;



  public DeviceViewFactory(AppModule module) {this.module = module;

  }


  public static DeviceViewFactory create(AppModule module) {
    return new DeviceViewFactory(module);
  }

  public static DeviceContracts.DeviceCallback proxyProvide(AppModule instance){
    return Preconditions.checkNotNull(instance.provideDeviceFactory(),"Cannot return null from a non-@Nullable @Provides method");}

  @Override public DeviceContracts.DeviceCallback get() {
    return Preconditions.checkNotNull(module.provideDeviceFactory(),"Cannot return null from a non-@Nullable @Provides method");}
}
