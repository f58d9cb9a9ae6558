// Stand-in for the MobileFirst-style client library com.ralsalor (not served): the response
// listener type of a request (named as a type only).
package com.ralsalor.common;

public interface WLResponseListener {
}
