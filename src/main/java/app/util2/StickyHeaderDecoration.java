package app.util2;

import androidx.annotation.NonNull;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This class is a custom ItemDecoration that allows us show a sticky header on the top of recyclerview .
 *
 */
public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public StickyHeaderAdapter adapter;
    /**
     * One view is reused for every header: it is inflated once and rebound on each draw.
     */
    public View headerView;

    /**
     * Constructor to create our instance of StickyHeaderDecoration by passing our custom adapter .
     */
    public StickyHeaderDecoration(@NonNull StickyHeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawOver(@NonNull Canvas canvas, @NonNull RecyclerView parent,
                  @NonNull RecyclerView.State state) {
        onDrawOver(canvas, parent);
        /**
         * get first child that is currently visible on the screen from a recycler view
         */
        View topChild = parent.getChildAt(0);
        // An empty list has nothing to draw.
        if(topChild==null){
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // -1 is RecyclerView.NO_POSITION, e.g. a child whose item was just removed, so this draw
        // is skipped.
        if (topChildPosition==-1){
            return;
        }
        // Resolves the section header for the top child, so the header shown belongs to the
        // section at the top.
        View currentHeader = getHeaderView(topChildPosition,parent);
        if(currentHeader!=null){
            // Must run before getBottom below, and since the header is laid out at y 0, its bottom
            // equals its measured height.
            measureAndLayout(parent, currentHeader);
            View childInContact = findChildUnder(parent,currentHeader.getBottom());//find the child that spans the bottom edge of the header
            // When no child spans the header's bottom edge, e.g. a gap under it, no header is
            // drawn.
            if(childInContact==null){
                return;
            }
            // The next section's header is touching, so the current one is drawn pushed up by the
            // overlap instead of pinned.
            if(adapter.isHeaderPosition(parent.getChildAdapterPosition(childInContact))){
                drawHeaderTranslated(canvas,currentHeader,childInContact);
                return;
            }
            // Otherwise the header is pinned at the top.
            drawChild(canvas,currentHeader);
        }
    }

    /**
     * Draw the header to canvas at specific mBounds.
     */
    public final void drawChild(Canvas canvas, View header) {
        canvas.save();
        canvas.translate(0,0.0f);
        header.draw(canvas);
        canvas.restore();
    }

    /**
     * Measures the header mBounds and layout it .
     */
    public final void measureAndLayout(ViewGroup parent, View header) {

        // Width is fixed to the list width, and height is unspecified so the header takes its
        // content height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(),View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(),View.MeasureSpec.UNSPECIFIED);

        // getLayoutParams must be non-null, which inflating with the list as parent provides, and
        // padding is subtracted from the available size.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width);


        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height);

        header.measure(childWidthSpec,childHeightSpec);
        // Placed at the top-left corner regardless of the list's padding.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    /**
     * Search and gets the child bellow the header we are currently want to draw,
     * i.e. the first child whose top is at or above yBottom and whose bottom is below it.
     */

    public final View findChildUnder(RecyclerView parent, int yBottom) {
        View childToAttach =null;
        // Scans in child index order and returns the first match, or null when none spans yBottom.
        for (int i = 0; i < parent.getChildCount(); i++) {
            childToAttach = parent.getChildAt(i);
            if(childToAttach.getBottom()>yBottom && childToAttach.getTop()<=yBottom){//view top is less than yBottom and bottom is greater than yBottom
                return childToAttach;
            }
        }
        return null;
    }

    /**
     * Returns the header view for the adapter position .
     *
     * @position  adapter position
     * @parent  RecyclerView class
     */
    public final View getHeaderView(int position, RecyclerView parent){
        int headerPosition = adapter.getHeaderPositionForItem(position);
        // Only the first layoutResId is ever inflated, and later calls reuse that view, so every
        // header must be bindable on it.
        int layoutResId = adapter.getHeaderLayout(headerPosition);
        if (headerView == null) {
            // Inflate the header view only for the first time
            headerView = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        }
        adapter.bindHeader(headerView,headerPosition);
        return headerView;
    }

    /**
     *
     * Draws a translated header on canvas which will move the header with respect to the
     * previous header .
     *
     */
    public final void drawHeaderTranslated(Canvas canvas, View header,View contactPoint) {
        canvas.save();

        // Offset is contact top minus header height, e.g. a next header at 30 with a 48px header
        // gives -18, sliding this one up 18px.
        canvas.translate(0,contactPoint.getTop()-header.getHeight());
        header.draw(canvas);

        canvas.restore();
    }





    public interface StickyHeaderAdapter {

        /**
         * This method gets called by {@link StickyHeaderDecoration} to fetch the position of the header item in the adapter
         * that is used for (represents) item at specified position.
         * @param itemPosition int. Adapter's position of the item for which to do the search of the position of the header item.
         * @return int. Position of the header item in the adapter.
         */
        int getHeaderPositionForItem(int itemPosition);

        /**
         * This method gets called by {@link StickyHeaderDecoration} to get layout resource id for the header item at specified adapter's position.
         * @param headerPosition int. Position of the header item in the adapter.
         * @return int. Layout resource id.
         */
        int getHeaderLayout(int headerPosition);

        /**
         * This method gets called by {@link StickyHeaderDecoration} to setup the header View.
         * @param header View. Header to set the data on.
         * @param headerPosition int. Position of the header item in the adapter.
         */
        void bindHeader(View header, int headerPosition);

        /**
         * True when the item at this adapter position is itself a header, which triggers the
         * push-up draw.
         */
        boolean isHeaderPosition(int position);
    }
}
