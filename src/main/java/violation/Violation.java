package violation;

/**
 * The customer's outstanding traffic-violation fees (MOI), shown on the home screen.
 */
public class Violation {

    public double feeAmount;

    public void setFeeAmount(double feeAmount) {
        this.feeAmount = feeAmount;
    }

    public Double getAmount() {
        return feeAmount;
    }
}
