/*
 * Keeps time-keyed chart points trimmed to a window of time and derives chart geometry from them.
 * Points live in a TreeMap by time and in a TreeSet ordered by value, which gives max and min
 * quickly; addPoint keeps both in step. A right sentinel records the nearest point pushed out past
 * the window. updateView cuts a live sub-range into the inner Viewport, which maps times and
 * values to fractions for drawing. It also refills the value set from that range alone, so from
 * then on max and min describe the view.
 */
package com.bridenix.ui.comp;

import java.util.Map;
import java.util.NavigableMap;
import java.util.NavigableSet;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Series of Points
 */
public class PointSeries {
    public Viewport view;
    public long window;
    public long gap;
    public NavigableMap<Long, DataPoint> points = new TreeMap<>();
    // Ordered by value, highest first
    public NavigableSet<DataPoint> pointsByValue = new TreeSet<>((a, b) -> {
        int c = Double.compare(b.getValue(), a.getValue());
        return c != 0 ? c : Long.compare(a.getTime(), b.getTime());
    });
    public final DataPoint leftSentinel;
    public final DataPoint rightSentinel;

    public PointSeries(long window, long gap) {
        this.view = new Viewport();
        this.window = window;
        this.gap = gap;
        // getFirst, getLast and updateView return these when no real point fits, and addPoint and
        // removePoint move rightSentinel in place.
        this.leftSentinel = new DataPoint(1, 0);
        this.rightSentinel = new DataPoint(-window - 1, 0);
    }

    public static int compareByValue(DataPoint o1, DataPoint o2) {
        return Double.compare(o2.getValue(), o1.getValue());
    }

    public boolean addSample(long time, double amount) {
        return addPoint(new DataPoint(time, amount));
    }

    public boolean addPoint(DataPoint pt) {
        // Snapshot of the mutable right sentinel, so the return value can tell whether this call
        // moved it.
        DataPoint sentinelState = new DataPoint(rightSentinel.getTime(), rightSentinel.getValue());
        int s = points.size();

        if (points.size() == 0) {
            points.put(pt.getTime(), pt);
            pointsByValue.add(pt);
            if (pt.getTime() + window > rightSentinel.getTime()) {
                rightSentinel.setTime(pt.getTime() + window + 1);
                rightSentinel.setValue(0);
            }
        } else {
            long leftBound = points.firstKey();
            // A point more than one window earlier than the first key is not stored.
            if (pt.getTime() >= leftBound - window) {
                // Replacing a point at an existing time leaves the size unchanged, so such a call
                // returns true only if the sentinel moved.
                DataPoint old = points.put(pt.getTime(), pt);
                if (old != null) {
                    pointsByValue.remove(old);
                }
                pointsByValue.add(pt);
                long first = points.firstKey();
                long last = points.lastKey();

                // Drops the latest points until the span fits, and because it removes from the top
                // down, the sentinel ends on the earliest dropped point. With window 10, points at
                // 0 and 5, adding 12 gives a span of 12. Point 12 is dropped and becomes the
                // sentinel, and the call returns true.
                while (last - first > window) {
                    Map.Entry<Long, DataPoint> lost = points.pollLastEntry();
                    rightSentinel.setTime(lost.getValue().getTime());
                    rightSentinel.setValue(lost.getValue().getValue());
                    last = points.lastKey();
                    pointsByValue.remove(lost.getValue());
                }
            } else if (pt.getTime() > rightSentinel.getTime() && pt.getTime() - window < rightSentinel.getTime()) {
                rightSentinel.setTime(pt.getTime());
                rightSentinel.setValue(pt.getValue());
            }
        }

        return points.size() > s || !rightSentinel.equals(sentinelState);
    }

    public void clear() {
        this.points.clear();
        this.pointsByValue.clear();
    }

    public DataPoint getFirst() {
        if (points.size() > 0) {
            return points.firstEntry().getValue();
        }

        return this.leftSentinel;
    }

    /**
     * Walks the view's points in time order, so the cost grows with idx and null comes back past
     * the end.
     */
    public DataPoint getViewPointAt(int idx) {
        int i = 0;

        for (Map.Entry<Long, DataPoint> pt : getView().getPoints().entrySet()) {
            if (i == idx) {
                return pt.getValue();
            }

            i++;
        }

        return null;
    }

    public double getMaxValue() {
        return pointsByValue.size() > 0 ? pointsByValue.first().getValue() : 0;
    }

    /**
     * Uses the same linear walk, but over the whole series.
     */
    public DataPoint getPointAt(int idx) {
        int i = 0;

        for (Long pt : points.keySet()) {
            if (idx == i++) {
                return points.get(pt);
            }
        }

        return null;
    }

    /**
     * Matches an exact time key only, so an offset that falls between points gives null.
     */
    public DataPoint getPointAtOffset(long timeOffset) {
        return points.get(getFirst().getTime() + timeOffset);
    }

    public int size() {
        return points.size();
    }

    public double getMinValue() {
        return pointsByValue.size() > 0 ? pointsByValue.last().getValue() : 0;
    }

    /**
     * True for up to two points when none has a non-zero extra, which makes an empty series
     * trivial.
     */
    public boolean isTrivial() {
        boolean trivial = size() <= 2;

        if (trivial) {
            for (DataPoint point : points.values()) {
                if (point.getExtra() != 0) return false;
            }
        }

        return trivial;
    }

    public boolean isFlat() {
        return getMaxValue() == 0 && getMinValue() == 0;
    }

    public DataPoint getLast() {
        if (points.size() > 0) {
            return points.lastEntry().getValue();
        }

        return this.rightSentinel;
    }

    /**
     * Measured in windows from the first point toward earlier times. With window 100, first key
     * 1000 and time 950 the result is 0.5, and with no points the origin is time 0.
     */
    public float getPosition(DataPoint pt) {
        double seconds = 0;

        if (size() > 0) {
            seconds = points.firstKey() - pt.getTime();
        } else {
            seconds = 0 - pt.getTime();
        }

        float series = (float) (seconds / window);

        return series;
    }

    /**
     * Stretches the range to include zero: min 20 and max 80 become 0 to 80, so 40 maps to 0.5.
     * When all values are negative, 0 becomes the top.
     */
    public float normalizeValue(double amount) {
        if (points.size() > 0) {
            double minY = getMinValue();
            double maxY = getMaxValue();

            if (minY < 0 && maxY < 0) {
                maxY = 0;
            }

            if (minY > 0 && maxY > 0) {
                minY = 0;
            }

            double height = maxY - minY;
            return (float) ((amount - minY) / height);
        }

        return 0;
    }

    public float normalizePoint(DataPoint pt) {
        return normalizeValue(pt.getValue());
    }

    /**
     * Emptying the series puts the right sentinel back to its state from the constructor.
     */
    public void removePoint(long idx) {
        DataPoint pt = points.get(idx);
        points.remove(idx);

        if (pt != null) {
            pointsByValue.remove(pt);
        }

        if (points.size() == 0) {
            this.rightSentinel.setTime(-window - 1);
            this.rightSentinel.setValue(0);
        }
    }

    public Viewport getView() {
        return view;
    }

    /**
     * Needs at least one point, because firstKey throws NoSuchElementException on an empty map.
     * With a positive gap, a negative min is clamped to the first key, and max counts gaps from
     * the shifted start. First key 1000, gap 10, min 2 and max 5 give the range 1020 to 1070.
     */
    public void setRangeByIndex(int min, int max) {
        long minIdx = points.firstKey();
        minIdx = Math.max(minIdx, minIdx + (min * gap));
        long maxIdx = minIdx + (max * gap);

        updateView(minIdx, maxIdx);
    }

    public void updateView(long min, long max) {
        // subMap returns a live view backed by points, so later inserts inside the range show up
        // in view.points.
        view.points = points.subMap(min, true, max, true);
        // Because the value set is rebuilt from the view alone, getMaxValue, getMinValue and
        // normalizeValue see only the visible points from here on.
        pointsByValue.clear();
        pointsByValue.addAll(view.points.values());

        if (view.points.size() > 0) {
            view.maxPoint = pointsByValue.first();
            view.minPoint = pointsByValue.last();
            view.span = view.points.lastKey() - view.points.firstKey();
            // Neighbours are searched at least one gap outside the range, with the sentinels as
            // fallback; count holds the size of the whole series, not of the view.
            Map.Entry<Long, DataPoint> after = points.ceilingEntry(max + gap);
            Map.Entry<Long, DataPoint> before = points.floorEntry(min - gap);
            view.after = after != null ? after.getValue() : rightSentinel;
            view.before = before != null ? before.getValue() : leftSentinel;
            view.count = points.size();
        } else {
            view.maxPoint = leftSentinel;
            view.minPoint = rightSentinel;
            // An empty view gets a span of 30 gaps, so fractionOfTime divides by a non-zero span
            // whenever gap is non-zero.
            view.span = gap * 30;
            view.before = leftSentinel;
            view.after = rightSentinel;
            view.count = points.size();
        }
    }

    /**
     * As an inner class, it falls back to the owning series' getFirst and getLast, and it holds
     * the range last set by updateView.
     */
    public class Viewport {
        public NavigableMap<Long, DataPoint> points;
        public DataPoint maxPoint;
        public DataPoint minPoint;
        public long span;
        public DataPoint after;
        public DataPoint before;
        public int count;

        public Viewport() {
            this.points = new TreeMap<>();
        }

        public DataPoint getAfter() {
            return this.after;
        }

        public DataPoint getBefore() {
            return this.before;
        }

        public Map<Long, DataPoint> getPoints() {
            return this.points;
        }

        public DataPoint getLastPoint() {
            return count > 0 && !this.points.isEmpty() ? this.points.lastEntry().getValue() : getLast();
        }

        public DataPoint getPointAtFraction(float fraction) {
            if (count > 0 && !points.isEmpty()) {
                long start = points.firstEntry().getKey();
                // Maps the fraction onto the span and picks the nearest key, taking the later
                // point when both are equally close. With start 0, span 100, fraction 0.25 and
                // points at 20 and 30, the result is 30.
                long targetPoint = start + (long) (span * (double) fraction);
                Map.Entry after = points.ceilingEntry(targetPoint);
                Map.Entry before = points.floorEntry(targetPoint);

                if (after == null && before == null) {
                    return getFirst();
                } else if (after == null) {
                    return (DataPoint) before.getValue();
                } else if (before == null) {
                    return (DataPoint) after.getValue();
                } else {
                    return Math.abs(((long) after.getKey()) - targetPoint) > Math.abs(((long) before.getKey()) - targetPoint) ? (DataPoint) before.getValue() : (DataPoint) after.getValue();
                }
            }

            return getFirst();
        }

        public float fractionOfTime(long time) {
            // Gives the offset from the view's first key divided by span; with no view points, the
            // raw time is used instead.
            double diff = count > 0 && !points.isEmpty() ? (double) (time - points.firstKey()) : time;

            return (float) (diff / span);
        }

        public float fractionOfPoint(DataPoint p) {
            return p != null ? fractionOfTime(p.getTime()) : 0;
        }

        public float fractionOfValue(double value) {
            // Uses the same zero-including range as normalizeValue, but takes min and max from the
            // view's points; an empty view or a zero height gives 0.
            boolean trivial = count > 0;
            float fraction = 0;

            if (trivial) {
                double minY = minPoint.getValue();
                double maxY = maxPoint.getValue();

                if (minY < 0 && maxY < 0) {
                    maxY = 0;
                }

                if (minY > 0 && maxY > 0) {
                    minY = 0;
                }

                double height = maxY - minY;
                fraction = height > 0 ? (float) ((value - minY) / height) : 0;
            }

            return fraction;
        }

        public float fractionOfPointValue(DataPoint p) {
            return fractionOfValue(p.getValue());
        }
    }
}
