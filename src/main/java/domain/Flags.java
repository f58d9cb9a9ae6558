package domain;

import java.io.Serializable;

/**
 * A customer's communication settings: whether the bank may write by e-mail and send push
 * notifications.
 */
public class Flags implements Serializable {

    public final boolean email;
    public final boolean push;

    public Flags(boolean email, boolean push) {
        this.email = email;
        this.push = push;
    }
}
