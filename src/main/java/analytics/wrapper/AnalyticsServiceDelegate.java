/*
 * Adapts a zzef to the zzhy interface: every override forwards its arguments unchanged to one zzef
 * method and returns that method's result, or returns nothing for the void ones. The names on the
 * two sides do not match one to one: zzg calls zzi, zzh calls zzm, zzm calls zzq and zzo calls
 * zzr, while the void methods zzp to zzx go to zzv, zzw, zzx, zzz, zzA, zzC, zzE, zzK and zzP in
 * that order. No state is kept besides the delegate, so the adapter adds no checks or caching of
 * its own.
 */
package analytics.wrapper;

import androidx.annotation.Nullable;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzef;
import com.google.android.gms.measurement.internal.zzgr;
import com.google.android.gms.measurement.internal.zzgs;
import com.google.android.gms.measurement.internal.zzhy;

import java.util.List;
import java.util.Map;

public final class AnalyticsServiceDelegate implements zzhy {
    /**
     * Every call goes to this object; it is final, so it is fixed by the constructor for the
     * adapter's whole life.
     */
    public final zzef delegate;

    public AnalyticsServiceDelegate(zzef delegate) {
        this.delegate = delegate;
    }

    @Override
    public int zza(String origin) {
        return delegate.zza(origin);
    }

    @Override
    public long zzb() {
        return delegate.zzb();
    }

    @Override
    @Nullable
    public Object zzg(int paramInt) {
        return delegate.zzi(paramInt);
    }

    @Override
    @Nullable
    public String zzh() {
        return delegate.zzm();
    }

    @Override
    @Nullable
    public String zzi() {
        return delegate.zzn();
    }

    @Override
    @Nullable
    public String zzj() {
        return delegate.zzo();
    }

    @Override
    @Nullable
    public String zzk() {
        return delegate.zzp();
    }

    @Override
    public List zzm(@Nullable String origin, @Nullable String name) {
        return delegate.zzq(origin, name);
    }

    @Override
    public Map zzo(@Nullable String type, @Nullable String extra, boolean isDefaultEventIncluded) {
        return delegate.zzr(type, extra, isDefaultEventIncluded);
    }

    @Override
    public void zzp(String extra) {
        delegate.zzv(extra);
    }

    @Override
    public void zzq(String target, @Nullable String origin, @Nullable Bundle key) {
        delegate.zzw(target, origin, key);
    }

    @Override
    public void zzr(String instanceId) {
        delegate.zzx(instanceId);
    }

    @Override
    public void zzs(String origin, String params, Bundle extra) {
        delegate.zzz(origin, params, extra);
    }

    @Override
    public void zzt(String name, String origin, Bundle params, long event) {
        delegate.zzA(name, origin, params, event);
    }

    /**
     * zzu and zzx both take a zzgs but reach different zzef methods, zzC and zzP, so swapping the
     * two overrides would change which one a listener is given to.
     */
    @Override
    public void zzu(zzgs listener) {
        delegate.zzC(listener);
    }

    @Override
    public void zzv(Bundle params) {
        delegate.zzE(params);
    }

    @Override
    public void zzw(zzgr listener) {
        delegate.zzK(listener);
    }

    @Override
    public void zzx(zzgs listener) {
        delegate.zzP(listener);
    }

}
