/*
 * Sends a biometric enroll check request for the held device, then reports the result through the
 * device and a shared flag. On success, the device is marked trusted only when the response's
 * phoneNumber ends in "_1". A missing value defaults to "", so the device stays untrusted, as it
 * also does on a JSON or request error. Either callback then sets pending to true, and
 * isInitialized reads that flag.
 */
package app.biometric;

import app.banking.DeviceController;
import app.banking.StatusCode;
import app.init.AbstractInitListener;
import app.json.JsonOpt;
import com.bridenix.mfp.ResponseListener;
import com.bridenix.mfp.device.BiometricEnrollCheckRequest;
import com.morkim.tectonic.usecase.UseCaseExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class BiometricEnrollPresenter extends AbstractInitListener {

  public BiometricEnrollPresenter(DeviceController.DeviceHolder holder) {
    super(holder);
  }

  @Override
  public void waitForInitialization() {
    new BiometricEnrollCheckRequest(delegate.device.getDeviceId(), new ResponseListener() {

      @Override
      public void onSuccess(int statusCode, JSONObject response) {
        try {
          String phoneNumber = JsonOpt.optValue(response, "phoneNumber", "");
          delegate.device.setTrusted(phoneNumber.endsWith("_1"));
        }
        catch (JSONException e) {
          delegate.device.setTrusted(false);
        }
        // Locks on the outer presenter, not the anonymous listener, so this write uses the same
        // monitor that isInitialized reads under.
        synchronized(BiometricEnrollPresenter.this){
          delegate.pending = true;
        }
      }

      @Override
      public void onError(Exception error) {
        delegate.device.setTrusted(false);
        synchronized(BiometricEnrollPresenter.this){
          delegate.pending = true;
        }
      }
    }).execute();
  }

  @Override
  public boolean isInitialized() {
    synchronized(this){
      return delegate.pending;
    }
  }

  @Override
  public void onStatus(StatusCode code, UseCaseExecutor executor) {
    //no-op
  }
}
