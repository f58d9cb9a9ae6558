package pager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The base of the app's view-pager adapters: the support library's PagerAdapter.
 */
public abstract class BasePagerAdapter extends PagerAdapter {
}
