// Stand-in for the MobileFirst-style client library com.ralsalor (not served): the options of a
// request (named as a type only).
package com.ralsalor.wlclient.api;

public class WLRequestOptions {
}
