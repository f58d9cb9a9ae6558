package fields;

/**
 * An e-mail address as the user typed it; empty when nothing was typed.
 */
public class EmailAddress {

    public final String address;

    public EmailAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public boolean isEmpty() {
        return address == null || address.trim().isEmpty();
    }
}
