/*
 * PhoneApiCall that sends zza to the zzj service with a ForwardingStatusCallback bound to this
 * task, so the returned status settles it. The zzu argument is unused.
 */
package app.phoneauth;

import android.os.RemoteException;

import com.google.android.gms.internal.auth_api_phone.zzj;
import com.google.android.gms.internal.auth_api_phone.zzu;

public final class SmsCodeTask extends PhoneApiCall
{
	public SmsCodeTask(zzu client)
	{
		super((SmsCodeTask)null);
	}

	@Override
	public final void invokeService(zzj service) throws RemoteException
	{
		service.zza(new ForwardingStatusCallback(this));
	}
}
