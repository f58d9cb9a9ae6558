/*
 * RemoteCall for a Void request. It wraps the task's completion source in a StatusResultCallback
 * and registers that callback with the zzv client's zzj service through zza. The task completes
 * later, when the service reports a Status.
 */
package app.phoneauth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.auth_api_phone.zzj;
import com.google.android.gms.internal.auth_api_phone.zzn;
import com.google.android.gms.internal.auth_api_phone.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusListenerCall implements RemoteCall
{
	public final zzn callback;

	public StatusListenerCall(zzn callback)
	{
		this.callback = callback;
	}

	@Override
	public final void accept(Object o, Object o1) throws RemoteException
	{
		zzn callback = this.callback;
		// The caller must supply a zzv client and a Void-typed TaskCompletionSource, or these
		// casts throw ClassCastException.
		BaseGmsClient client = (zzv)o;
		TaskCompletionSource<Void> completionSource = (TaskCompletionSource)o1;
		StatusResultCallback statusCallback = new StatusResultCallback(callback,
				completionSource);
		((zzj)client.getService()).zza(statusCallback);
	}
}
