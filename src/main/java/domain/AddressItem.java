package domain;

/**
 * One choice in a picker list (an address type, a card reissue reason): the label shown in the
 * saved language and the value sent to the bank.
 */
public class AddressItem {

    public String label;
    public String value;

    public AddressItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    @Override
    public String toString() {
        return label;
    }
}
