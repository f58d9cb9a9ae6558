package domain;

/**
 * A purpose of transfer as the bank lists it: its id, the label in the saved language and whether
 * it is a generic one, and the reference the user typed for it when
 * the purpose needs one. NONE stands for no purpose chosen.
 */
public class TransferReason {

    public static final TransferReason NONE = new TransferReason();
    public static final TransferReason DEFAULT = new TransferReason();
    public static final TransferReason BILL_PAYMENT = new TransferReason();

    public String id = "";
    public String label = "";
    public boolean generic;
    public boolean referenceRequired;
    public String reference = "";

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

    public boolean isReferenceRequired() {
        return referenceRequired;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
