/*
 * Loads fonts from assets at fonts/<name>.ttf and keeps one Typeface per name in a shared static
 * map, so each file is read at most once per process.
 */
package app.haptics.util;

import android.content.Context;
import android.graphics.Typeface;

import androidx.collection.SimpleArrayMap;

public class TypefaceCache {
    public static final SimpleArrayMap<String, Typeface> CACHE = new SimpleArrayMap<>();

    public static Typeface loadTypeface(Context context, String fontName) {
        // Holding the map lock over the check and the insert stops two threads from both loading
        // the same font.
        synchronized (CACHE) {
            if (!CACHE.containsKey(fontName)) {
                Typeface typeface =
                        Typeface.createFromAsset(
                                context.getAssets(), String.format("fonts/%s.ttf", fontName));
                CACHE.put(fontName, typeface);
                return typeface;
            } else {
                return CACHE.get(fontName);
            }
        }
    }
}
