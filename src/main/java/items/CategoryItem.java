package items;

import app.items.ListItem;

/**
 * Header row of the product list: the category the following products share.
 */
public class CategoryItem extends ListItem {

    public String title;

    public CategoryItem(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
