package com.bridenix.isam;

import ni.e0_2;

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
    public static e0_2.a_2 newBuilder(e0_2 originalRequest, e0_2 request) {
        // getClass() throws NullPointerException when originalRequest is null, so this check runs
        // before the builder is made.
        originalRequest.getClass();
        return new e0_2.a_2(request);
    }
}
