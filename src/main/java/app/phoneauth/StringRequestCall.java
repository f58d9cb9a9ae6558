/*
 * RemoteCall that sends the stored name to the zzv client's zzj service, paired with a
 * VoidStatusCallback around the task's Void completion source. The stored zzu goes to that
 * callback's constructor, which discards it. The task settles once the service reports a Status
 * for the name.
 */
package app.phoneauth;

import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.auth_api_phone.zzj;
import com.google.android.gms.internal.auth_api_phone.zzu;
import com.google.android.gms.internal.auth_api_phone.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StringRequestCall implements RemoteCall
{
	public final zzu request;

	public final String name;

	public StringRequestCall(zzu extendedAppInfo, String name)
	{
		request = extendedAppInfo;
		this.name = name;
	}

	@Override
	public final void accept(Object o, Object o1) throws RemoteException
	{
		zzu extendedAppInfo = request;
		String name = this.name;
		// The casts expect a zzv client and a Void-typed TaskCompletionSource; other types throw
		// ClassCastException.
		BaseGmsClient client = (zzv)o;
		TaskCompletionSource<Void> completionSource = (TaskCompletionSource)o1;
		VoidStatusCallback
				forwardingVoidStatusCallback =
				new VoidStatusCallback(extendedAppInfo, completionSource);
		((zzj)client.getService()).zza(name, forwardingVoidStatusCallback);
	}
}
