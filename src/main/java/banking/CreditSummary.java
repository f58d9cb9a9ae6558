package banking;

import lib.ibm.model.def.BaseCreditAccount;

/**
 * A card's credit figures on their own, apart from any account: a new summary is empty (no
 * limit, nothing owed) until its setters fill it.
 */
public class CreditSummary extends BaseCreditAccount {

    @Override
    public boolean isLinked() {
        return false;
    }

    @Override
    public boolean isShared() {
        return false;
    }
}
