package domain;

import lib.ibm.model.Beneficiary;

/**
 * A change to a saved beneficiary or bill as its edit step collects it: the new alias (display
 * label), the new nickname (reference) or the favourite flag, which the processor then sends.
 */
public class Payment {

    public Beneficiary beneficiary;
    public String alias;
    public String reference;
    public boolean notPending;

    public Payment(Beneficiary beneficiary) {
        this.beneficiary = beneficiary;
    }

    public Beneficiary getBeneficiary() {
        return beneficiary;
    }

    public String getAlias() {
        return alias;
    }

    /** The display label of a bill: the alias typed for it (the name step fills reference). */
    public String getAccount() {
        return alias != null ? alias : reference;
    }

    /** The beneficiary's photo (the cropped image's path), which its details screen gives as alias. */
    public String getIban() {
        return alias;
    }

    public String getReference() {
        return reference;
    }

    public boolean isNotPending() {
        return notPending;
    }

    /** The favourite flag under the name the bill processors read. */
    public boolean isEnabled() {
        return notPending;
    }
}
