/*
 * Carries a public Cursor that neither constructor sets; it starts as null and callers assign it.
 */
package dynamite;

import android.database.Cursor;

import com.google.android.gms.dynamite.zzm;

public final class DynamiteCursorHolder {
    public Cursor cursor;
    private DynamiteCursorHolder() {
    }
    public DynamiteCursorHolder(zzm source) {
    }
}
