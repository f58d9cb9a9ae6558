/*
 * Empty subclass of zzs that adds no members or behavior of its own.
 */
package location;

import com.google.android.gms.location.zzs;

public final class LocationCallbackStub
	extends zzs {}
