/*
 * Lets AutoScrollHelper scroll a ListView vertically only, by checking whether content lies past
 * the top or bottom edge and scrolling the list by pixels.
 */
package app.compat;

import androidx.annotation.NonNull;

import android.widget.ListView;

import androidx.core.widget.AutoScrollHelper;

/** Scroll helper for a ListView. */
public class ListViewScrollHelper extends AutoScrollHelper {
  public final ListView listView;

  public ListViewScrollHelper(@NonNull ListView listView) {
    super(listView);
    this.listView = listView;
  }

  @Override
  public boolean canTargetScrollVertically(int direction) {
    int itemCount = listView.getCount();

    if (itemCount == 0) {
      return false;
    }

    int childCount = listView.getChildCount();
    int firstPosition = listView.getFirstVisiblePosition();
    // lastPosition is one past the last visible position: with 20 items, first 5 and 10 children
    // it is 15, and 15 < 20 means rows remain below.
    int lastPosition = firstPosition + childCount;
    if (direction > 0) {
      // down
      return lastPosition < itemCount || listView.getChildAt(childCount - 1).getBottom() > listView
          .getHeight();
    } else if (direction < 0) {
      // up
      return firstPosition > 0 || listView.getChildAt(0).getTop() < 0;
    } else {
      return false;
    }
  }

  @Override
  public void scrollTargetBy(int direction, int magnitude) {
    // The sign of magnitude sets the direction, so direction itself is not read.
    listView.scrollListBy(magnitude);
  }

  @Override
  public boolean canTargetScrollHorizontally(int direction) {
    return false;
  }
}
