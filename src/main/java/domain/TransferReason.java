package domain;

/**
 * A purpose of transfer as the bank lists it: its id, the label in the saved language and whether
 * it is a generic one. NONE stands for no purpose chosen.
 */
public class TransferReason {

    public static final TransferReason NONE = new TransferReason();
    public static final TransferReason DEFAULT = new TransferReason();
    public static final TransferReason BILL_PAYMENT = new TransferReason();

    public String id = "";
    public String label = "";
    public boolean generic;

    public String getCode() {
        return id;
    }

    public String getName() {
        return label;
    }

    public String getDescription() {
        return label;
    }

    public boolean isGeneric() {
        return generic;
    }
}
