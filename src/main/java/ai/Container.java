package ai;

/**
 * The identity a user logs in with (for example UserMobile). Stored, compared and handed to the
 * authenticator as it is.
 */
public interface Container {

    /** True when no identity was entered or stored. */
    boolean isEmpty();

    /** The text shown for the identity. */
    default String getDisplayString() {
        return toString();
    }
}
