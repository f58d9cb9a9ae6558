package model;

import java.io.Serializable;

/**
 * One FAQ category row: its title, its icon and the category number the FAQs carry.
 */
public class FaqCategory implements Serializable {

    public final String title;
    public final int iconRes;
    public final Integer category;

    public FaqCategory(String title, int iconRes, int category) {
        this.title = title;
        this.iconRes = iconRes;
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public int getIconRes() {
        return iconRes;
    }

    public Integer getCategory() {
        return category;
    }
}
