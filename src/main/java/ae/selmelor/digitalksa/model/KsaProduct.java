/*
 * Extends Product with product terms such as tenor, rate, currency and quantity, plus a second
 * description and lists of feature strings and integer flags, all set and read through plain
 * accessors with no checks.
 */
package ae.selmelor.digitalksa.model;

import java.util.List;

import lib.ibm.model.Product;

public class KsaProduct extends Product {
    public int quantity;
    public int tenor;
    /**
     * The setters store the given lists and the getters return them as they are, so a caller that
     * changes a returned list changes the product too; a list never set reads as null.
     */
    public List<String> features;
    public List<Integer> flags;
    public String code;
    public String description2;
    public String currency;
    /**
     * A double, so rates carry binary floating-point rounding; it reads 0.0 when never set.
     */
    public double rate;

    public int getTenor() {
        return tenor;
    }

    public String getCode() {
        return code;
    }

    public String getCurrency() {
        return currency;
    }

    public double getRate() {
        return rate;
    }

    public String getDescription2() {
        return description2;
    }

    public int getQuantity() {
        return quantity;
    }

    public List<String> getFeatures() {
        return features;
    }

    public List<Integer> getFlags() {
        return flags;
    }

    public void setTenor(int tenor) {
        this.tenor = tenor;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }

    public void setDescription2(String description2) {
        this.description2 = description2;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setFeatures(List<String> features) {
        this.features = features;
    }

    public void setFlags(List<Integer> flags) {
        this.flags = flags;
    }
}
