package domain;

import java.util.Currency;

import lib.ibm.model.BankAccount;

/**
 * One transfer or payment as the flows build it: the recipient, the paying account and the
 * amount, plus the charge type, fees, purpose, the user's note and the rate it was made at. The
 * bank's transaction reference is filled in once it is done. The flows were written against
 * several names for the same parts, so some getters are kept under each name their callers use.
 */
public class AccountSelection<B extends lib.ibm.model.Beneficiary> {

    public B beneficiary;
    public BankAccount account;
    public double amount;
    public ChargeType chargeType;
    public BillActionListener fees;
    public TransferReason reason;
    public String notes;
    public ExchangeRate rate;
    public String reference;

    public AccountSelection(B beneficiary, BankAccount account, double amount) {
        this(beneficiary, account, amount, ChargeType.DEFAULT, new BillActionListener(), TransferReason.NONE, "");
    }

    public AccountSelection(B beneficiary, BankAccount account, double amount, ChargeType chargeType,
                            BillActionListener fees, TransferReason reason, String notes) {
        this.beneficiary = beneficiary;
        this.account = account;
        this.amount = amount;
        this.chargeType = chargeType;
        this.fees = fees;
        this.reason = reason;
        this.notes = notes;
    }

    public B getBeneficiary() {
        return beneficiary;
    }

    public B getRecipient() {
        return beneficiary;
    }

    public B getItem() {
        return beneficiary;
    }

    public B getDestination() {
        return beneficiary;
    }

    public B getBill() {
        return beneficiary;
    }

    public B getBillItem() {
        return beneficiary;
    }

    public BankAccount getAccount() {
        return account;
    }

    public BankAccount getSourceAccount() {
        return account;
    }

    public BankAccount getSource() {
        return account;
    }

    public BankAccount getBankAccount() {
        return account;
    }

    /** True when the paying account and the recipient use the same currency. */
    public boolean isSameCurrency() {
        return account.getCurrency().equals(beneficiary.getCurrency());
    }

    public double getAmount() {
        return amount;
    }

    public ChargeType getChargeType() {
        return chargeType;
    }

    public BillActionListener getFees() {
        return fees;
    }

    public BillActionListener getCharges() {
        return fees;
    }

    public TransferReason getReason() {
        return reason;
    }

    public String getNotes() {
        return notes;
    }

    public String getNote() {
        return notes;
    }

    public ExchangeRate getDetails() {
        return rate;
    }

    public ExchangeRate getExchange() {
        return rate;
    }

    public ExchangeRate getAmountDetails() {
        return rate;
    }

    public String getReference() {
        return reference;
    }

    public String getReferenceNumber() {
        return reference;
    }

    /** A card payment made through a placeholder account answers with the URL of an image. */
    public String getImageUri() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setReferenceId(String reference) {
        this.reference = reference;
    }

    /**
     * The charge and tax the bank takes for a transfer, in the charge currency. A new one is free.
     */
    public static class BillActionListener {

        public double charge;
        public double tax;
        public Currency currency;

        public BillActionListener() {
            this(0, 0, null);
        }

        public BillActionListener(double charge, double tax, Currency currency) {
            this.charge = charge;
            this.tax = tax;
            this.currency = currency;
        }

        public double getCharge() {
            return charge;
        }

        public double getFee() {
            return charge;
        }

        public double getTransferFee() {
            return getCharge();
        }

        public double getServiceFee() {
            return getTax();
        }

        public double getTax() {
            return tax;
        }

        public double getExtraCharge() {
            return tax;
        }

        public Currency getCurrency() {
            return currency;
        }
    }

    /**
     * A quoted rate between two currencies: the deal reference it was quoted under, the rate, the
     * amount it gives, the seconds it stays valid and the rate as the bank wrote it.
     */
    public static class ExchangeRate {

        public String dealReference;
        public Currency source;
        public Currency target;
        public double rate;
        public double equivalentAmount;
        public long remainingTime;
        public String rateValue;

        public ExchangeRate(String dealReference, Currency source, Currency target, double rate,
                            double equivalentAmount, long remainingTime, String rateValue) {
            this.dealReference = dealReference;
            this.source = source;
            this.target = target;
            this.rate = rate;
            this.equivalentAmount = equivalentAmount;
            this.remainingTime = remainingTime;
            this.rateValue = rateValue;
        }

        public String getCode() {
            return dealReference;
        }

        public String getName() {
            return rateValue;
        }

        public Currency getSource() {
            return source;
        }

        public Currency getTarget() {
            return target;
        }

        public double getRate() {
            return rate;
        }

        public double getValue() {
            return rate;
        }

        public double getEquivalentAmount() {
            return equivalentAmount;
        }

        public double getConvertedAmount() {
            return equivalentAmount;
        }

        public long getRemainingTime() {
            return remainingTime;
        }
    }
}
