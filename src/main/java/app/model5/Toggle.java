/*
 * Holder for a label plus enabled and visible flags. Both flags are primitive booleans that start
 * false, and the public fields are mirrored by getters and setters.
 */
package app.model5;

public class Toggle {

    public String label;
    public boolean enabled;
    public boolean visible;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
