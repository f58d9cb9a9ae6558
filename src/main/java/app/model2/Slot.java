/*
 * Abstract generic slot holding a title, subtitle, count, active flag and a value of type I, with
 * plain accessors; subclasses supply computeSize and refresh. NamePair holds two strings, and its
 * getText returns the second one, the same value as getSecond.
 */
package app.model2;

public abstract class Slot<I> {

    public static final int STATE_NONE = 0;
    public static final int STATE_PENDING = 1;
    public static final int STATE_READY = 2;

    public String title;
    public String subtitle;
    /**
     * count is only stored here; computeSize is separate, and no code here ties the two together.
     */
    public int count;

    public I value;

    public boolean active;

    public static class NamePair {

        public String first;
        public String second;

        /**
         * s1 becomes first and s2 becomes second.
         */
        public NamePair(String s1, String s2) {
            first = s1;
            second = s2;
        }

        public String getSecond() {
            return second;
        }

        public String getFirst() {
            return first;
        }

        /** The label half, as a picked option is shown. */
        public String getText() {
            return second;
        }
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCount() {
        return count;
    }

    public I getValue() {
        return value;
    }

    public String getTitle() {
        return title;
    }

    /** The title, as summaries label the slot's value. */
    public String getLabel() {
        return title;
    }

    public boolean isActive() {
        return active;
    }

    public void setSubtitle(String aSubtitle) {
        subtitle = aSubtitle;
    }

    public void setCount(int aCount) {
        count = aCount;
    }

    public void setValue(I aValue) {
        value = aValue;
    }

    public void setActive(boolean aActive) {
        active = aActive;
    }

    public void setTitle(String aTitle) {
        title = aTitle;
    }

    public abstract int computeSize();

    public abstract void refresh();
}
