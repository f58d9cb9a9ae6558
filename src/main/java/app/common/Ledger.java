package app.common;

/**
 * A code and its label as the bank lists them, e.g. a beneficiary relationship. An account keeps
 * one as its holder; a new one is empty.
 */
public class Ledger {

    public String code;
    public String name;

    public Ledger() {
        this("", "");
    }

    public Ledger(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public Ledger(Ledger other) {
        this(other.code, other.name);
    }

    public String getId() {
        return code;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
