package app.items;

/**
 * One row of a mixed list (a day header, a transaction, a category, a product). Adapters tell
 * the row kinds apart by their subclass.
 */
public abstract class ListItem {
}
