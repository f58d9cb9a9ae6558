/*
 * Runnable that gives one hit to the handler from its own zzap(), then to each zzn listener that
 * zzk.zza(tracker) returns, and finally passes it to zzk.zza(tracker, hit), in that order.
 */
package app.analytics;

import com.google.android.gms.analytics.zzg;
import com.google.android.gms.analytics.zzk;
import com.google.android.gms.analytics.zzn;

import java.util.List;

public final class TrackerDispatchTask implements Runnable
{
	public final zzk tracker;
	public final zzg hit;

	public TrackerDispatchTask(zzk tracker, zzg hit)
	{
		this.tracker = tracker;
		this.hit = hit;
	}

	@Override
	public final void run()
	{
		hit.zzap().zza(hit);
		for (zzn listener : (List<zzn>)zzk.zza(tracker))
		{
			listener.zza(hit);
		}

		zzk.zza(tracker, hit);
	}
}
