package fields;

import app.model2.Slot;

/**
 * Yes/no slot of a bill form; unticked until the user ticks it.
 */
public class CheckBoxField extends Slot<Boolean> {

    public CheckBoxField() {
        value = false;
    }

    @Override
    public void refresh() {
        setValue(false);
    }

    /**
     * 1 when the slot is required and not ticked, else 0.
     */
    @Override
    public int computeSize() {
        return isActive() && !Boolean.TRUE.equals(getValue()) ? 1 : 0;
    }
}
