/*
 * String constants naming login and logout broadcasts. Each of the two operations has a base name
 * plus .success and .failure variants, and there is a separate login.required name.
 */
package security;

public class AuthBroadcasts {

    public static final String LOGIN = "com.bridenix.userauthandroid.broadcast.login";

    public static final String LOGIN_SUCCESS = "com.bridenix.userauthandroid.broadcast.login.success";
    public static final String LOGIN_FAILURE = "com.bridenix.userauthandroid.broadcast.login.failure";

    /**
     * Like the success and failure names, this value extends LOGIN's value, so only a whole-string
     * comparison tells them apart.
     */
    public static final String LOGIN_REQUIRED = "com.bridenix.userauthandroid.broadcast.login.required";

    public static final String LOGOUT = "com.bridenix.userauthandroid.broadcast.logout";
    public static final String LOGOUT_SUCCESS = "com.bridenix.userauthandroid.broadcast.logout.success";
    public static final String LOGOUT_FAILURE = "com.bridenix.userauthandroid.broadcast.logout.failure";
}
