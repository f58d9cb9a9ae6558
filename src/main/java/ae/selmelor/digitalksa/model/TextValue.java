package ae.selmelor.digitalksa.model;

import common.Request2;

/**
 * A request carrying a single string value, which is null until set.
 */
public class TextValue extends Request2 {
    public String value;

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
