package fields;

/**
 * What a card step asks for: the expiry date as typed (MM/YY) and the four-digit code.
 */
public class CardDetails {

    public String expiryDate;
    public String code;

    public CardDetails(String expiryDate, String code) {
        this.expiryDate = expiryDate;
        this.code = code;
    }

    public String getExpiryDate() {
        return expiryDate;
    }

    public String getCode() {
        return code;
    }
}
