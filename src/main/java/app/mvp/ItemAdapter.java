/*
 * Receives single items of type E: appended, inserted at a position, or removed.
 */
package app.mvp;

public interface ItemAdapter<E> {
    void addItem(E bill);
    void insertItem(E bill, int position);
    void removeItem(E bill);
}
