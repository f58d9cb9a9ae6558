/*
 * Adapts a zzfr to the MeasurementBase contract, forwarding most calls to the zzhx that the
 * constructor takes once from zzfr.zzq(), and a few calls to other zzfr accessors fetched on each
 * call. The typed getters and zzg share one code scheme: 0 string, 1 long, 2 double, 3 integer,
 * and anything else boolean.
 */
package measurement;

import androidx.annotation.NonNull;

import android.os.Bundle;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.measurement.internal.zzfr;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzhx;
import com.google.android.gms.measurement.internal.zzkw;

import java.util.List;
import java.util.Map;

/**
 * A {@link MeasurementBase} implementation that delegates calls to {@link zzhx} and {@link zzfr}.
 */
public final class AppMeasurementAdapter extends MeasurementBase {
	/**
	 * Rejects a null zzfr before storing it; null goes to the base constructor, which ignores its
	 * argument.
	 */
	public AppMeasurementAdapter(@NonNull zzfr appMeasurement) {
		super(null);
		Preconditions.checkNotNull(appMeasurement);
		this.measurement = appMeasurement;
		this.service = appMeasurement.zzq();
	}

	@Override
	public Boolean getBooleanValue() {
		return service.zzi();
	}

	@Override
	public Double getDoubleValue() {
		return service.zzj();
	}

	@Override
	public Integer getIntegerValue() {
		return service.zzl();
	}

	@Override
	public Long getLongValue() {
		return service.zzm();
	}

	@Override
	public String getStringValue() {
		return service.zzr();
	}

	@Override
	public Map getUserProperties(boolean raw) {
		// Builds an ArrayMap presized to the list length, keyed by each zzkw's zzb field; entries
		// whose zza() is null are dropped, and a repeated key keeps the last value seen.
		List<zzkw> values = service.zzt(raw);
		androidx.collection.ArrayMap eventParams = new androidx.collection.ArrayMap(values.size());
		for (zzkw value : values) {
			Object objectValue = value.zza();
			if (objectValue != null) {
				eventParams.put(value.zzb, objectValue);
			}
		}

		return eventParams;
	}

	@Override
	public int zza(String name) {
		// Returns 25 for every name, whatever zzh does.
		service.zzh(name);
		return 25;
	}

	@Override
	public long zzb() {
		return measurement.zzv().zzq();
	}

	@Override
	public Object zzg(int type) {
		// Example: zzg(2) fails the first two tests and returns zzj(), the same call
		// getDoubleValue makes; codes such as 4 or -1 fall through every test to zzi().
		if (type != 0) {
			if (type != 1) {
				if (type != 2) {
					if (type != 3) {
						return service.zzi();
					}
					return service.zzl();
				}
				return service.zzj();
			}
			return service.zzm();
		}

		return service.zzr();
	}

	@Override
	public String zzh() {
		return service.zzo();
	}

	@Override
	public String zzi() {
		return service.zzp();
	}

	@Override
	public String zzj() {
		return service.zzq();
	}

	@Override
	public String zzk() {
		return service.zzo();
	}

	@Override
	public List zzm(String nameSpace, String eventName) {
		return service.zzs(nameSpace, eventName);
	}

	@Override
	public Map zzo(
		String name,
		String type,
		boolean caseSensitive) {
		return service.zzu(name, type, caseSensitive);
	}

	@Override
	public void zzp(String string) {
		// zzp and zzr both pair the string with elapsedRealtime() from measurement.zzav(), read at
		// call time.
		measurement.zzd().zzd(string, measurement.zzav().elapsedRealtime());
	}

	@Override
	public void zzq(String nameSpace, String eventName, Bundle bundle) {
		// Fetches measurement.zzq() on each call instead of using the cached service field.
		measurement.zzq().zzA(nameSpace, eventName, bundle);
	}

	@Override
	public void zzr(String string) {
		measurement.zzd().zze(string, measurement.zzav().elapsedRealtime());
	}

	@Override
	public void zzs(
		String nameSpace,
		String eventName,
		Bundle bundle) {
		service.zzD(nameSpace, eventName, bundle);
	}

	@Override
	public void zzt(
		String origin,
		String name,
		Bundle params,
		long precision) {
		// The two boolean arguments are fixed to true and false here, so only origin, name, params
		// and the last value come from the caller.
		service.zzE(origin, name, params, true, false, precision);
	}

	@Override
	public void zzu(zzgs listener) {
		service.zzJ(listener);
	}

	@Override
	public void zzv(Bundle conditionalUserProperty) {
		service.zzP(conditionalUserProperty);
	}

	@Override
	public void zzw(zzgr connector) {
		service.zzT(connector);
	}

	@Override
	public void zzx(zzgs listener) {
		service.zzZ(listener);
	}

	public final zzhx service;
	public final zzfr measurement;
}
