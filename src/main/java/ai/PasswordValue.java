package ai;

/**
 * A secret entered by the user (password, OTP, card data) as handed to validators, stores and
 * login requests. A biometric login carries no typed value; a masked one stands for a stored
 * secret that was not typed again.
 */
public interface PasswordValue {

    String getValue();

    boolean isBiometric();

    boolean isMasked();

    boolean isEmpty();
}
