package fields;

import java.util.ArrayList;
import java.util.List;

import app.model2.Slot;

/**
 * Slot whose value is picked from the biller's list of allowed values. The list is loaded by its
 * LOV type; each option pairs the code sent to the bank with the label shown.
 */
public class DropDownField extends Slot<String> {

    public String lovType;
    public List<Slot.NamePair> options = new ArrayList<>();

    public DropDownField(String lovType) {
        this.lovType = lovType;
    }

    public String getLovType() {
        return lovType;
    }

    public List<Slot.NamePair> getOptions() {
        return options;
    }

    public void setAllowedValues(List<Slot.NamePair> allowedValues) {
        options = allowedValues;
    }

    /**
     * The option whose code is the current value, or null when none is chosen.
     */
    public Slot.NamePair getSelectedOption() {
        for (Slot.NamePair option : options) {
            if (option.getFirst().equals(getValue())) {
                return option;
            }
        }
        return null;
    }

    @Override
    public void refresh() {
        setValue(null);
    }

    /**
     * 1 when the slot is required and nothing is chosen, else 0.
     */
    @Override
    public int computeSize() {
        return isActive() && getValue() == null ? 1 : 0;
    }
}
