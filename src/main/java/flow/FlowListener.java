package flow;

/**
 * Told the position of the item the user picked in a Controller's list.
 */
public interface FlowListener {
    void onItemSelected(int position);
}
