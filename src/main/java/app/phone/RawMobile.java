package app.phone;

import ai.Container;

/**
 * A phone number kept as the text the server sent, for numbers the phone parser rejects.
 */
public class RawMobile implements Container {

    public final String number;

    public RawMobile(String number) {
        this.number = number == null ? "" : number;
    }

    @Override
    public boolean isEmpty() {
        return number.isEmpty();
    }

    @Override
    public String toString() {
        return number;
    }
}
