/*
 * Passes the Status from the service straight to its SmsCodeTask, which settles that task's
 * completion source with it.
 */
package app.phoneauth;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.auth_api_phone.zzk;

public final class ForwardingStatusCallback extends zzk
{

	public final SmsCodeTask parent;

	public ForwardingStatusCallback(SmsCodeTask parentTask)
	{
		this.parent = parentTask;
	}

	@Override
	public final void zza(Status status)
	{
		parent.completeWithStatus(status);
	}
}
