/*
 * RemoteCall for an Integer-valued request. It wraps the task's completion source in an
 * IntResultCallback and hands that callback to the zzj service of the connected zzv client. The
 * task completes only later, when the service replies through the callback.
 */
package app.phoneauth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.auth_api_phone.zzj;
import com.google.android.gms.internal.auth_api_phone.zzn;
import com.google.android.gms.internal.auth_api_phone.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class HolderListenerCall implements RemoteCall
{
	public final zzn callback;

	public HolderListenerCall(zzn callback)
	{
		this.callback = callback;
	}

	@Override
	public final void accept(Object o, Object o1) throws RemoteException
	{
		zzn callback = this.callback;
		// Both casts depend on the caller passing a zzv client and an Integer-typed
		// TaskCompletionSource; other types throw ClassCastException.
		BaseGmsClient client = (zzv)o;
		TaskCompletionSource<Integer> completionSource = (TaskCompletionSource)o1;
		IntResultCallback forwardingIntCallback = new IntResultCallback(callback,
				completionSource);
		((zzj)client.getService()).zza(forwardingIntCallback);
	}
}
