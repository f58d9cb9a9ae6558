/*
 * Binds a DevicesViewHolder's image, name and menu button views from a row view, and clears them
 * again on unbind. Each lookup requires the view to exist with the given type, and the quoted
 * field name is used in the error when it does not.
 */
package ae.selmelor.digitalksa.ui.settings;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import ae.selmelor.digitalksa.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MyDevicesAdapter$DevicesViewHolder_ViewBinding implements Unbinder {
  public MyDevicesAdapter.DevicesViewHolder target;

  @UiThread
  public MyDevicesAdapter$DevicesViewHolder_ViewBinding(MyDevicesAdapter.DevicesViewHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.img_device, "field 'image'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'deviceName'", TextView.class);
    target.buttonMenu = Utils.findRequiredViewAsType(source, R.id.btn_menu, "field 'buttonMenu'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDevicesAdapter.DevicesViewHolder target = this.target;
    // A second unbind fails, because the target reference is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.deviceName = null;
    target.buttonMenu = null;
  }
}
