package measurement;

import com.google.android.gms.measurement.internal.zzhy;
import com.google.android.gms.measurement.zzc;

import java.util.Map;

/**
 * A base class for {@link zzhy} implementations that adds typed value accessors and a user properties lookup.
 */
public abstract class MeasurementBase implements zzhy {
	/**
	 * The argument is neither stored nor used; both subclasses pass null.
	 */
	public MeasurementBase( zzc v) {
	}

	public abstract Boolean getBooleanValue();

	public abstract Double getDoubleValue();

	public abstract Integer getIntegerValue();

	public abstract Long getLongValue();

	public abstract String getStringValue();

	public abstract Map getUserProperties( boolean v);
}
