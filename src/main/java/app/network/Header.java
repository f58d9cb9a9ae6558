/*
 * Immutable name and value pair for one HTTP header. equals compares both fields with
 * TextUtils.equals, which treats two nulls as equal.
 */
package app.network;

import android.text.TextUtils;

public final class Header {

    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Header.class != o.getClass()) {
            return false;
        }
        Header header = (Header) o;
        if (!TextUtils.equals(name, header.name) || !TextUtils.equals(value, header.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the two field hashes with the usual 31 multiplier, so headers that are equal by
        // equals get equal hashes.
        return (name.hashCode() * 31) + value.hashCode();
    }

    @Override
    public String toString() {
        return "Header[name=" + name + ",value=" + value + "]";
    }
}
