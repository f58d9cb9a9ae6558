/*
 * Holds one entry of a choice list: a label, a count, a value of type I, a code and a selected
 * flag, each reachable both as a public field and through a getter and setter with no checks.
 */
package app.ui.list;

public class ChoiceItem<I> {
    public String label;
    public int count;
    public I value;
    public String code;

    public boolean selected;
    /**
     * Plain ints 0, 1 and 2; the class has no field that stores one of them.
     */
    public final static int KIND_FIRST = 0;
    public final static int KIND_SECOND = 1;
    public final static int KIND_THIRD = 2;

    public String getLabel() {
        return label;
    }

    public int getCount() {
        return count;
    }

    public I getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }


    public boolean isSelected() {
        return selected;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setValue(I value) {
        this.value = value;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
