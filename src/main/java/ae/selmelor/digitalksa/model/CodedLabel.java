/*
 * A plain holder of four public text fields, label, value, code and title, written through setters
 * or directly and read through getters, with no defaults, so each field starts as null.
 */
package ae.selmelor.digitalksa.model;

public class CodedLabel {

    public String label;
    public String value;
    public String code;
    public String title;

    public String getLabel() {
        return code;
    }

    public String getValue() {
        return label;
    }

    public String getCode() {
        return title;
    }

    public String getTitle() {
        return value;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }

}
