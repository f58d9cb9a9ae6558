package flow;

import android.graphics.Bitmap;

/**
 * One choice in a category list: its name and its icon.
 */
public class FlowItem {

    public String name;
    public Bitmap icon;

    public FlowItem(String name, Bitmap icon) {
        this.name = name;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public Bitmap getIcon() {
        return icon;
    }
}
