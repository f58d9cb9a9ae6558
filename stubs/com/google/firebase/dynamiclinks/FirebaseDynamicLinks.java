// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks; Google's link service is not
// reachable from this host): builds links locally. A long link is the domain prefix with the deep
// link and the app parameters in its query; with no shortener, the "short" link is that long link.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {

    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
