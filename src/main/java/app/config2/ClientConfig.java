/*
 * Holds a single client id string as a compile-time constant.
 */
package app.config2;

public final class ClientConfig {

	public static final String clientId = "YOUR_CLIENT_ID";
}
