/*
 * Models a phone number as an area code and subscriber number plus an optional extension, with a
 * shared EMPTY instance whose two parts are empty strings. Equality, hashing, digit counting and
 * the copy constructor use only the area code and subscriber number, so the extension never
 * affects them.
 */
package lib.ibm.model;

import java.io.Serializable;
import java.util.Objects;

public class PhoneNumber implements Serializable {

    public static final PhoneNumber EMPTY = new PhoneNumber("", "");

    public String extension;
    public String areaCode;
    public String subscriberNumber;

    public PhoneNumber(String areaCode, String subscriberNumber) {
        this.areaCode = areaCode;
        this.subscriberNumber = subscriberNumber;
    }

    public String getExtension() {
        return extension;
    }

    public String getSubscriberNumber() {
        return subscriberNumber;
    }

    public String getAreaCode() {
        return areaCode;
    }

    /**
     * Sums the string lengths, treating a null part as 0: area code "020" and subscriber "7946"
     * give 7. Every character is counted, including any separators stored in the strings.
     */
    public int getDigitCount() {
        // remember areaCode may be null, and subscriberNumber may be null
        int memberCount = 0;
        memberCount = areaCode == null ? 0 : areaCode.length();
        memberCount += subscriberNumber == null ? 0 : subscriberNumber.length();
        return memberCount;
    }

    @Override
    public boolean equals(Object o) {

        if (o == null)
            return false;

        if (!(o instanceof PhoneNumber))
            return false;

        PhoneNumber phoneNumber = (PhoneNumber)o;

        if (phoneNumber.getSubscriberNumber() == null)
            return false;

        if (phoneNumber.getAreaCode() == null)
            return false;

        if (getSubscriberNumber() == null)
            return false;

        if (getAreaCode() == null)
            return false;

        // Reached only when all four parts are non-null; the trailing super.equals compares
        // identity, which is false here because the same object would already have matched above.
        if (subscriberNumber.equals(phoneNumber.getSubscriberNumber()) && areaCode.equals(phoneNumber.getAreaCode()))
            return true;

        return super.equals(o);
    }

    @Override
    public int hashCode() {
        return Objects.hash(areaCode, subscriberNumber);
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    /**
     * Emptiness depends only on the subscriber number, so an area code with no subscriber number
     * still reads as empty.
     */
    public boolean isEmpty() { return subscriberNumber==null || subscriberNumber.isEmpty(); }

    /**
     * Parts are joined with no separator: area code "020" and subscriber "7946" print as 0207946.
     */
    @Override public String toString() {
        if (isEmpty())
            return "";
        if (areaCode == null || areaCode.isEmpty())
            return subscriberNumber;
        return areaCode+subscriberNumber;
    }

    public void setSubscriberNumber(String subscriberNumber) {
        this.subscriberNumber = subscriberNumber;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    /**
     * The extension is not carried over.
     */
    public PhoneNumber(PhoneNumber that) {
        this.areaCode = that.areaCode;
        this.subscriberNumber = that.subscriberNumber;
    }
}
