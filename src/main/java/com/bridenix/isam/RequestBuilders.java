package com.bridenix.isam;

import okhttp3.Request;

/**
 * Holder for request builder functionality.
 */
public final class RequestBuilders {
    
    /**
     * Creates a new request builder for the given request.
     * @param originalRequest Request that is checked to be non-null
     * @param request The request to create a builder for
     * @return A new request builder
     */
    public static Request.Builder newBuilder(Request originalRequest, Request request) {
        // getClass() throws NullPointerException when originalRequest is null, so this check runs
        // before the builder is made.
        originalRequest.getClass();
        return request.newBuilder();
    }
}
