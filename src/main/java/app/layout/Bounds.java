/*
 * Integer rectangle stored as a top-left corner plus a size, with hit testing, centre, growth and
 * overlap checks.
 */
package app.layout;

public class Bounds {
    public int left;
    public int top;
    public int width;
    public int height;

    /**
     * Edges are half-open: with left 10 and width 5, x from 10 to 14 is inside and 15 is not.
     */
    public boolean contains(int x, int y) {
        if (x < left || x >= left + width)
            return false;
        if (y < top || y >= top + height)
            return false;
        return true;
    }

    /**
     * Integer division rounds down, so width 5 at left 10 gives 12.
     */
    public int centerX() {
        return left + width / 2;
    }

    public int centerY() {
        return top + height / 2;
    }

    /**
     * Moves each side outward, so width grows by twice dx; negative values shrink the rectangle.
     */
    public void grow(int dx, int dy) {
        left = left - dx;
        top = top - dy;
        width = width + (dx * 2);
        height = height + (dy * 2);
    }

    /**
     * Rectangles that only share an edge, one ending at 15 and the next starting at 15, do not
     * intersect.
     */
    public boolean intersects(Bounds bounds) {
        if (left >= bounds.left + bounds.width || bounds.left >= left + width)
            return false;
        if (top >= bounds.top + bounds.height || bounds.top >= top + height)
            return false;
        return true;
    }

    public void set(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.width = right;
        this.height = bottom;
    }
}
