/*
 * Holds a list of URL parameter entries, each a numeric key with a string value, and offers static
 * helpers to parse a non-negative number and to URL-decode text as UTF-8.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Entries of URL parameters, with helpers for decoding them.
 */
public final class UrlParams {
    public final List<KeyedEntry> entries = new ArrayList<KeyedEntry>();

    public static final class KeyedEntry implements Comparable {
        public final Long key;
        public final String value;

        public KeyedEntry(Long key, String value, byte unused) {
            this(key, value);
        }

        public static String getValue(KeyedEntry entry) {
            return entry.value;
        }

        @Override
        public final int compareTo(Object other) {
            KeyedEntry entry = (KeyedEntry) other;
            // Entries are ordered by key alone; values are ignored, so two entries with equal keys
            // compare as 0.
            return key.compareTo(entry.key);
        }

        public KeyedEntry(Long key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /**
     * Returns null for anything that is not a non-negative long: "12" gives 12, while "-3", "abc"
     * and null all give null, because Long.valueOf throws NumberFormatException for the last two.
     */
    public static Long parseNonNegativeLong(final String raw) {
        try {
            final Long v = Long.valueOf(raw);
            if (v >= 0) return v;
        } catch (NumberFormatException ignore) {}
        return null;
    }

    public static String urlDecode(final String value) {
        try {
            // Percent escapes are decoded as UTF-8 bytes and each '+' becomes a space.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e); // Should never happen
        }
    }
}
