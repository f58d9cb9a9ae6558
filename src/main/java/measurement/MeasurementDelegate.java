/*
 * Wraps any zzhy and forwards every zzhy method to it unchanged, after a null check in the
 * constructor. The typed getters are built on the delegate's zzg with fixed codes (0 string, 1
 * long, 2 double, 3 integer, 4 boolean) and cast the returned object. A delegate that returns
 * another type for a code makes the getter throw ClassCastException, while a null result casts to
 * null.
 */
package measurement;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzhy;

import java.util.List;
import java.util.Map;

/**
 * A {@link MeasurementBase} implementation that delegates all calls to {@link zzhy}.
 */
public final class MeasurementDelegate extends MeasurementBase {

	/**
	 * checkNotNull throws before the assignment, so delegate is never null once an instance
	 * exists.
	 */
	public MeasurementDelegate(zzhy delegate) {
		super(null);
		Preconditions.checkNotNull(delegate);
		this.delegate = delegate;
	}

	@Override
	public Boolean getBooleanValue() {
		// Code 4 matches AppMeasurementAdapter.zzg, where any code outside 0 to 3 reaches the
		// boolean call.
		return (Boolean) delegate.zzg(4);
	}

	@Override
	public Double getDoubleValue() {
		return (Double) delegate.zzg(2);
	}

	@Override
	public Integer getIntegerValue() {
		return (Integer) delegate.zzg(3);
	}

	@Override
	public Long getLongValue() {
		return (Long) delegate.zzg(1);
	}

	@Override
	public String getStringValue() {
		return (String) delegate.zzg(0);
	}

	@Override
	public Map getUserProperties(boolean raw) {
		// Passes null for both string arguments, so only the flag comes from the caller.
		return delegate.zzo(null, null, raw);
	}

	@Override
	public int zza(String name) {
		return delegate.zza(name);
	}

	@Override
	public long zzb() {
		return delegate.zzb();
	}

	@Override
	public Object zzg(int type) {
		return delegate.zzg(type);
	}

	@Override
	public String zzh() {
		return delegate.zzh();
	}

	@Override
	public String zzi() {
		return delegate.zzi();
	}

	@Override
	public String zzj() {
		return delegate.zzj();
	}

	@Override
	public String zzk() {
		return delegate.zzk();
	}

	@Override
	public List zzm(String origin, String name) {
		return delegate.zzm(origin, name);
	}

	@Override
	public Map zzo(String origin, String name, boolean v) {
		return delegate.zzo(origin, name, v);
	}

	@Override
	public void zzp(String eventName) {
		delegate.zzp(eventName);
	}

	@Override
	public void zzq(String name, String origin, Bundle bundle) {
		delegate.zzq(name, origin, bundle);
	}

	@Override
	public void zzr(String eventName) {
		delegate.zzr(eventName);
	}

	@Override
	public void zzs(String name, String origin, Bundle bundle) {
		delegate.zzs(name, origin, bundle);
	}

	@Override
	public void zzt(String origin, String name, Bundle params, long timestampMillis) {
		// The last value is passed through as given with no flags added, unlike
		// AppMeasurementAdapter.zzt, which inserts two fixed booleans.
		delegate.zzt(origin, name, params, timestampMillis);
	}

	@Override
	public void zzu(zzgs listener) {
		delegate.zzu(listener);
	}

	@Override
	public void zzv(Bundle conditionalUserProperty) {
		delegate.zzv(conditionalUserProperty);
	}

	@Override
	public void zzw(zzgr connector) {
		delegate.zzw(connector);
	}

	@Override
	public void zzx(zzgs listener) {
		delegate.zzx(listener);
	}

	public final zzhy delegate;
}
