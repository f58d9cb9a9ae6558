package payment;

/**
 * The data a form step hands on: the name it was filled in for and the value chosen on it.
 * Product applications extend it with their own fields.
 */
public class PaymentDetail {

    public String name;
    public String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
