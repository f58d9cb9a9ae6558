package fields;

import java.util.Date;

import app.model2.Slot;

/**
 * Date slot of a bill form. The biller's type code allows past and/or future dates and picks the
 * gregorian or hijri calendar; gregorian dates go to the bank in ISO form.
 */
public class DateField extends Slot<Date> {

    public boolean pastAllowed;
    public boolean futureAllowed;
    public boolean hijri;

    public DateField(boolean pastAllowed, boolean futureAllowed, boolean hijri) {
        this.pastAllowed = pastAllowed;
        this.futureAllowed = futureAllowed;
        this.hijri = hijri;
    }

    public boolean isFutureOnly() {
        return !pastAllowed;
    }

    public boolean isPastOnly() {
        return !futureAllowed;
    }

    public boolean isHijri() {
        return hijri;
    }

    public boolean isIsoFormat() {
        return !hijri;
    }

    public boolean needsTimeSuffix() {
        return isIsoFormat();
    }

    @Override
    public void refresh() {
        setValue(null);
    }

    /**
     * 1 when the slot is required and no date is chosen, else 0.
     */
    @Override
    public int computeSize() {
        return isActive() && getValue() == null ? 1 : 0;
    }
}
