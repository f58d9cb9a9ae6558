package app.model;

/**
 * What a login or registration call gives back: the session id the bank opened, and the value a
 * flow attaches to it.
 */
public class LoginResult<T> {

    public String sessionId;
    public T value;

    public String getToken() {
        return sessionId;
    }

    public T getValue() {
        return value;
    }
}
