/*
 * Binder callback that completes a Boolean task from the phone-auth service's reply. The zzn
 * argument is only accepted and is not kept.
 */
package app.phoneauth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api_phone.zzg;
import com.google.android.gms.internal.auth_api_phone.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class BooleanResultCallback extends zzg
{

	public final TaskCompletionSource<Boolean> completionSource;

	public BooleanResultCallback(zzn callback, TaskCompletionSource<Boolean> completionSource)
	{
		this.completionSource = completionSource;
	}

	@Override
	public final void zza(Status status, boolean b)
	{
		// The helper sets b as the result when the status is successful; otherwise it fails the
		// task with an ApiException built from the status.
		TaskUtil.setResultOrApiException(status, b, completionSource);
	}
}
