/*
 * Holds one HTTP response: status, body bytes, a not-modified flag, network time, and headers in
 * two forms. One form is a list that keeps repeated names; the other is a map keyed without regard
 * to case. Every constructor ends in the six-argument one. A constructor given only one header
 * form builds the other with the static converters, which keep null as null and turn empty into an
 * empty collection.
 */
package app.network;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class NetworkResponse {

    @Nullable
    public final List<Header> allHeaders;
    public final byte[] data;
    public final boolean notModified;
    public final long networkTimeMs;

    @Nullable
    public final Map<String, String> responseHeaders;
    public final int statusCode;

    @Deprecated
    public NetworkResponse(int statusCode2, byte[] data2, @Nullable Map<String, String> headers, boolean notModified2, long networkTimeMs2) {
        this(statusCode2, data2, headers, toAllHeaderList(headers), notModified2, networkTimeMs2);

    }

    @Nullable

    public static List<Header> toAllHeaderList(@Nullable Map<String, String> headers) {
        // A null map stays null, so callers can tell missing headers apart from an empty set.
        if (headers == null) {
            return null;
        }
        if (headers.isEmpty()) {
            return Collections.emptyList();
        }
        List<Header> allHeaders2 = new ArrayList<Header>(headers.size());
        for (Map.Entry<String, String> header : headers.entrySet()) {
            allHeaders2.add(new Header(header.getKey(), header.getValue()));
        }
        return allHeaders2;
    }

    @Nullable

    public static Map<String, String> toResponseHeaderMap(@Nullable List<Header> allHeaders2) {
        if (allHeaders2 == null) {
            return null;
        }
        if (allHeaders2.isEmpty()) {
            return Collections.emptyMap();
        }
        // Keys ignore case, so "Content-Type" and "content-type" land in the same entry. When a
        // name repeats, the last value in the list wins.
        Map<String, String> responseHeaders2 = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
        for (Header header : allHeaders2) {
            responseHeaders2.put(header.getName(), header.getValue());
        }
        return responseHeaders2;
    }

    @Deprecated

    public NetworkResponse(int statusCode2, byte[] data2, @Nullable Map<String, String> headers, boolean notModified2) {
        // networkTimeMs defaults to 0 when the caller gives none.
        this(statusCode2, data2, headers, notModified2, 0);
    }

    public NetworkResponse(byte[] data2) {
        // Defaults to status 200, notModified false and time 0. The header list is empty, which
        // converts to an empty map.
        this(200, data2, false, 0, Collections.<Header>emptyList());

    }

    @Deprecated
    public NetworkResponse(byte[] data2, @Nullable Map<String, String> headers) {
        this(200, data2, headers, false, 0);

    }

    public NetworkResponse(int statusCode2, byte[] data2, boolean notModified2, long networkTimeMs2, @Nullable List<Header> allHeaders2) {
        this(statusCode2, data2, toResponseHeaderMap(allHeaders2), allHeaders2, notModified2, networkTimeMs2);

    }

    public NetworkResponse(int statusCode2, byte[] data2, @Nullable Map<String, String> headers, @Nullable List<Header> allHeaders2, boolean notModified2, long networkTimeMs2) {

        this.statusCode = statusCode2;
        this.data = data2;
        this.responseHeaders = headers;
        if (allHeaders2 == null) {
            this.allHeaders = null;
        } else {
            // unmodifiableList is a read-only view, so later changes to the caller's list still
            // show through.
            this.allHeaders = Collections.unmodifiableList(allHeaders2);
        }
        this.notModified = notModified2;
        this.networkTimeMs = networkTimeMs2;
    }
}
