package fields;

/**
 * What a card step asks for: the expiry date as typed (MM/YY) and the four-digit code.
 */
public class CardDetails {

    public String expiryDate;
    public String code;

    /** In the order the card form posts them (PaymentPresenter.showCardMessage gets the number's code first). */
    public CardDetails(String code, String expiryDate) {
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
