/*
 * Status callback that settles a Void task. Status code 6 always fails the task. Any other code
 * goes through the shared helper, which succeeds on a successful status and fails with an
 * ApiException otherwise.
 */
package app.phoneauth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.internal.auth_api_phone.zzn;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultCallback extends IStatusCallback.Stub
{

	public final TaskCompletionSource<Void> completionSource;

	public StatusResultCallback(zzn callback, TaskCompletionSource<Void> completionSource)
	{
		this.completionSource = completionSource;
	}

	@Override
	public final void onResult(Status status)
	{
		// trySetException returns false instead of throwing if the task is already complete, so a
		// repeated reply is ignored.
		if (status.getStatusCode() == 6)
		{
			completionSource.trySetException(ApiExceptionUtil.fromStatus(status));
			return;
		}
		TaskUtil.setResultOrApiException(status, completionSource);
	}
}
