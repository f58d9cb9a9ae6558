/*
 * Base TaskApiCall for phone-auth requests. doExecute saves the task's completion source, then
 * calls the subclass's invokeService with the zzj service of the zzv client. The callback the
 * subclass registers later calls completeWithStatus, which settles the saved source.
 */
package app.phoneauth;

import android.os.RemoteException;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskApiCall;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.internal.auth_api_phone.zzj;
import com.google.android.gms.internal.auth_api_phone.zzv;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class PhoneApiCall extends TaskApiCall
{

	public TaskCompletionSource<Void> completionSource;

	private PhoneApiCall()
	{
	}

	/**
	 * The task argument is ignored; it only selects this public constructor.
	 */
	public PhoneApiCall(SmsCodeTask task)
	{
		this();
	}

	@Override
	public void doExecute(Api.AnyClient client, TaskCompletionSource completionSource) throws RemoteException
	{
		BaseGmsClient gmsClient = (zzv)client;
		// Stored before invokeService runs, because the service's reply may arrive during or after
		// that call and completeWithStatus reads this field.
		this.completionSource = completionSource;
		invokeService((zzj)gmsClient.getService());
	}

	public abstract void invokeService(zzj service) throws RemoteException;

	public final void completeWithStatus(Status status)
	{
		// Succeeds with no value on a successful status, and fails with an ApiException otherwise.
		TaskUtil.setResultOrApiException(status, completionSource);
	}

}
