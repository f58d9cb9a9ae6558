/*
 * Orders zzi instances alphabetically by the canonical name of each one's runtime class; the
 * constructor's zze argument is not kept.
 */
package app.analytics;

import com.google.android.gms.analytics.zze;
import com.google.android.gms.analytics.zzi;

import java.util.Comparator;

public final class ClassNameComparator implements Comparator
{
	public ClassNameComparator(zze owner)
	{
	}

	@Override
	public final int compare(Object obj, Object obj2)
	{
		zzi first = (zzi)obj;
		zzi second = (zzi)obj2;
		return (first.getClass().getCanonicalName().compareTo(second.getClass().getCanonicalName()));
	}
}
