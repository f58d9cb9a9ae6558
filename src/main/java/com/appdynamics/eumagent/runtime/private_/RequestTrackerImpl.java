/*
 * Implements the HttpRequestTracker fluent interface over fields inherited from
 * RequestTrackerBase. Each with* setter overwrites one field and returns this, so calls chain, and
 * the matching getter reads the stored value back. The user-data setters differ: they do not touch
 * this tracker's fields but forward each key and value to static UserDataStore calls.
 */
package com.appdynamics.eumagent.runtime.private_;

import com.appdynamics.eumagent.runtime.HttpRequestTracker;
import com.appdynamics.eumagent.runtime.UserDataStore;

import java.net.URL;
import java.util.Date;
import java.util.Map;

/**
 * Every field read or written here is declared in RequestTrackerBase, not in this class.
 */
public final class RequestTrackerImpl extends RequestTrackerBase {

    @Override public final String getError() {
        return error;
    }

    @Override public final Exception getException() {
        return exception;
    }

    @Override public final String getInstrumentationSource() {
        return instrumentationSource;
    }

    @Override public final Long getRequestContentLength() {
        return requestContentLength;
    }

    @Override public final Map getRequestHeaderFields() {
        return requestHeaderFields;
    }

    @Override public final Long getResponseContentLength() {
        return responseContentLength;
    }

    @Override public final Map getResponseHeaderFields() {
        return responseHeaderFields;
    }

    @Override public final Throwable getThrowable() { return throwable; }

    @Override public final URL getURL() {
        return url;
    }

    /**
     * The setter stores the value as given, null included, and returns this tracker so a chain
     * such as withURL(u).withError("timeout").withRequestContentLength(10L) builds up one tracker.
     */
    @Override public final HttpRequestTracker withError(String value) {
        error = value;
        return this;
    }

    @Override public final HttpRequestTracker withException(Exception value) {
        exception = value;
        return this;
    }

    @Override public final HttpRequestTracker withInstrumentationSource(String value) {
        instrumentationSource = value;
        return this;
    }

    @Override public final HttpRequestTracker withRequestContentLength(Long value) {
        requestContentLength = value;
        return this;
    }

    @Override public final HttpRequestTracker withRequestHeaderFields(Map value) {
        requestHeaderFields = value;
        return this;
    }

    @Override public final HttpRequestTracker withResponseContentLength(Long value) {
        responseContentLength = value;
        return this;
    }

    @Override public final HttpRequestTracker withResponseHeaderFields(Map value) {
        responseHeaderFields = value;
        return this;
    }

    /**
     * This class has a setter for statusLine but no getter for it.
     */
    @Override public final HttpRequestTracker withStatusLine(String value) {
        statusLine = value;
        return this;
    }

    @Override public final HttpRequestTracker withThrowable(Throwable value) {
        throwable = value;
        return this;
    }

    @Override public final HttpRequestTracker withURL(URL value) {
        url = value;
        return this;
    }

    /**
     * The key and value go to a static UserDataStore method, so nothing is kept on this tracker
     * and the getters above never return user data.
     */
    @Override public final HttpRequestTracker withUserData(String key, String value) {
        UserDataStore.putString(key, value);
        return this;
    }

    @Override public final HttpRequestTracker withUserDataBoolean(String key, Boolean value) {
        UserDataStore.putBoolean(key, value);
        return this;
    }

    @Override public final HttpRequestTracker withUserDataDate(String key, Date value) {
        UserDataStore.putDate(key, value);
        return this;
    }

    @Override public final HttpRequestTracker withUserDataDouble(String key, Double value) {
        UserDataStore.putDouble(key, value);
        return this;
    }

    @Override public final HttpRequestTracker withUserDataLong(String key, Long value) {
        UserDataStore.putLong(key, value);
        return this;
    }

    @Override public final void reportDone() {}

    @Override public final void setStartTime(long startTime) {}
}
