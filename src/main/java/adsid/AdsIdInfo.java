/*
 * Declares a final class with no members that implements zzh.
 */
package adsid;

import com.google.android.gms.internal.ads_identifier.zzh;

public final class AdsIdInfo implements zzh {

}
