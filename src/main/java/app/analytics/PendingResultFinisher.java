/*
 * Runnable that finishes a broadcast receiver's pending result when it runs, so the system can
 * treat the broadcast as handled. The receiver argument is not stored.
 */
package app.analytics;

import android.content.BroadcastReceiver;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

public final class PendingResultFinisher implements Runnable
{
	public final BroadcastReceiver.PendingResult pendingResult;

	public PendingResultFinisher(CampaignTrackingReceiver receiver, BroadcastReceiver.PendingResult pendingResult)
	{
		this.pendingResult = pendingResult;
	}

	@Override
	public final void run()
	{
		BroadcastReceiver.PendingResult pendingResult = this.pendingResult;
		// With a null pending result, run does nothing.
		if (pendingResult != null)
		{
			pendingResult.finish();
		}
	}
}
