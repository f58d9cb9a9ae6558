package app.model;

/**
 * What a login or registration call gives back: the session id the bank opened, the message it sent
 * with it, and the value a flow attaches to it.
 */
public class LoginResult<T> {

    public String sessionId;
    public String message;
    public T value;

    public String getToken() {
        return sessionId;
    }

    public String getMessage() {
        return message;
    }

    public T getValue() {
        return value;
    }
}
