package models;

/**
 * A location without branch details; a highlighted one gets a marker label on the sheet.
 */
public class BasicLocationItem extends ErrorItem {

    public boolean highlighted;

    public boolean isHighlighted() {
        return highlighted;
    }
}
