/*
 * Binder callback that completes an Integer task. The helper sets i as the result when the status
 * is successful and fails the task with an ApiException otherwise. The zzn argument is not kept.
 */
package app.phoneauth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api_phone.zze;
import com.google.android.gms.internal.auth_api_phone.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class IntResultCallback extends zze
{

	public final TaskCompletionSource<Integer> completionSource;

	public IntResultCallback(zzn callback, TaskCompletionSource<Integer> completionSource)
	{
		this.completionSource = completionSource;
	}

	@Override
	public final void zza(Status status, int i)
	{
		TaskUtil.setResultOrApiException(status, i, completionSource);
	}
}
