/*
 * Binder status callback for a Void task. The helper completes the task with no value on a
 * successful status and fails it with an ApiException otherwise. The zzu argument is discarded.
 */
package app.phoneauth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.internal.auth_api_phone.zzk;
import com.google.android.gms.internal.auth_api_phone.zzu;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class VoidStatusCallback extends zzk
{

	public final TaskCompletionSource<Void> completionSource;

	public VoidStatusCallback(zzu request, TaskCompletionSource<Void> completionSource)
	{
		this.completionSource = completionSource;
	}

	@Override
	public final void zza(Status status)
	{
		TaskUtil.setResultOrApiException(status, completionSource);
	}
}
