/*
 * RemoteCall that passes the stored name to the zzj service together with a BooleanResultCallback.
 * That callback wraps the task's Boolean completion source, so the service's boolean reply, or its
 * failing status, completes the task. The zzn callback is handed to the wrapper, which does not
 * keep it.
 */
package app.phoneauth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.auth_api_phone.zzj;
import com.google.android.gms.internal.auth_api_phone.zzn;
import com.google.android.gms.internal.auth_api_phone.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StringStatusListenerCall implements RemoteCall
{
	public final zzn callback;

	public final String name;

	public StringStatusListenerCall(zzn callback, String name)
	{
		this.callback = callback;
		this.name = name;
	}

	@Override
	public final void accept(Object o, Object o1) throws RemoteException
	{
		zzn callback = this.callback;
		String name = this.name;
		BaseGmsClient client = (zzv)o;
		TaskCompletionSource<Boolean> completionSource = (TaskCompletionSource)o1;
		BooleanResultCallback booleanCallback = new BooleanResultCallback(callback,
				completionSource);
		((zzj)client.getService()).zza(name, booleanCallback);
	}
}
