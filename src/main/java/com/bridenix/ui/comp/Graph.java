/*
 * Plots a scrolling window of data points as a rounded line with a gradient fill, weekly tick
 * marks with date labels, a dot on the selected point and a tooltip showing its date, value and
 * extra value. Points live in a PointSeries model; scrollTo and selectIndex set its visible index
 * range of daysPerWindow entries, and drawing maps points into pixels through the model view's
 * fractions. onTouchEvent uses the press position to decide whether a drag moves the dot or
 * scrolls the window by one index per accepted move, and reports results to a Listener. onDraw and
 * setUpdating both lock on the view, and setToday seeds the model when it holds fewer than two
 * points.
 */
package com.bridenix.ui.comp;

import androidx.annotation.Nullable;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.ComposePathEffect;
import android.graphics.CornerPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateDecelerateInterpolator;

import app.core.AppState;
import app.util2.CurrencyFormatter;
import app.util2.DateUtil;
import com.bridenix.R;
import fonts.FontLoader;

import text.numeric.NumberFormats;

import java.text.SimpleDateFormat;
import java.util.Currency;
import java.util.Date;
import java.util.Locale;

import lib.ibm.model.BankAccount;

public class Graph extends View {

    public final float density;

    /**
     * Height of the tooltip in dp; every use multiplies it by density.
     */
    public static final int TOOLTIP_HEIGHT = 40;

    /**
     * Set on ACTION_DOWN by areaAt and cleared on ACTION_UP; during a drag DOT moves the selection
     * and GRAPH scrolls the window.
     */
    public Area touchArea;

    public static final float CENTER_RATIO = 0.5f;

    /**
     * Right-hand gap in dp, taken from getMarginEnd while fields initialise, so an override of
     * that getter changes it; subtracted from the measured width in getGraphWidth.
     */
    public final int marginEnd = getMarginEnd();

    /**
     * Half-width of the band around the window centre (0.5) where a dragged selection is kept;
     * with 0.2 the band is 0.3 to 0.7.
     */
    public final float allowedDeviation = getAllowedDeviationFromRef();

    public static final int LABEL_GAP = 10;

    public static final int MIN_GAP = 5;

    private float getLowerBound() {
        return 0.5f - allowedDeviation;
    }

    private float getUpperBound() {
        return 0.5f + allowedDeviation;
    }

    /**
     * Read once when the class loads; the number of entries in the visible window, also used to
     * space weekly ticks.
     */
    public static final int daysPerWindow = AppState.getComponent().getGraphWindowSize();

    /**
     * Start index of the visible window, always written through scrollTo's clamping.
     */
    public int offsetDays;

    public PointSeries model;

    public Paint linePaint;

    public Paint glowPaint;

    public Paint softGlowPaint;

    public Paint fillPaint;

    public Paint tickPaint;

    public Paint dotPaint;

    public Paint labelPaint;

    public Paint tooltipBgPaint;

    public Paint tooltipPaint;

    public final Typeface boldTypeface;

    public final Typeface regularTypeface;

    public Path tickPath;

    public Path linePath;

    public Path tooltipPath;

    public Path tooltipBgPath;

    public Date dateBuffer;

    public RectF cornerRect;

    public SimpleDateFormat monthFormat;

    public static enum Area {
        DOT, GRAPH
    }

    public Context context;

    /**
     * internal is true when a selection comes from a drag and false when it comes from a tap.
     */
    public interface Listener {

        void onSelect(DataPoint point, boolean internal);

        void onDragStart(DataPoint point);

        void onDragEnd(DataPoint point);
    }

    public Listener listener;

    public int touchSlopInt;

    public DataPoint selectedPoint;

    public Date today;

    /**
     * selectAt refuses points whose day is before this date's day; while it is null isBeforeFirst
     * returns true, so taps and dot drags select nothing.
     */
    public Date firstTransactionDate;

    public static final long DAY_MILLIS = 24 * 60 * 60 * 1000L;

    public float pointHitRadius;

    public Currency currency = BankAccount.NO_CURRENCY;

    /**
     * Locks against onDraw; disabling clears the model and reseeds it through setToday, and onDraw
     * draws nothing until updates are enabled again.
     */
    public void setUpdating(boolean enabled) {
        synchronized (this) {
            this.updatesEnabled = enabled;
            if (!enabled) {
                model.clear();
                setToday(today != null ? today : DateUtil.today());
            }
        }
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    public float getAllowedDeviationFromRef() {
        return 0.2f;
    }

    public int getMarginEnd() {
        return 15;
    }

    public void setFirstTransactionDate(Date date) {
        this.firstTransactionDate = date;
    }

    public static final int VISIBLE_COUNT = 10;

    public static final int SEGMENT_COUNT = 10;

    /**
     * Upper limit on weekly ticks; drawTicks can stop earlier once a tick leaves the left edge.
     */
    public static final int TICK_COUNT = 5;

    // move events held back before a drag in the same direction takes effect
    public static final int maxDragSteps = Math.max(4 / AppState.getComponent().getGraphDragSpeed() - 1, 0);

    /**
     * Horizontal mirror factor for the tooltip, animated between 1 and -1 by startAnimation; text
     * is drawn only when it is exactly 1 or -1, so labels are hidden mid-flip.
     */
    public float scaleX = 1.0f;

    /**
     * Animates scaleX from lastDirection to its negation over 200 ms; drawTooltip calls this
     * before it stores the new direction, so the flip runs from the old side to the new one.
     */
    public final void startAnimation() {
        var animator = ValueAnimator.ofFloat(lastDirection, -lastDirection);
        animator.setDuration(200);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.start();
    }

    private void onAnimationUpdate(ValueAnimator animation) {
        scaleX = (float) animation.getAnimatedValue();
        postInvalidateOnAnimation();
    }

    /**
     * Count of same-direction moves swallowed since the last accepted one; compared with
     * maxDragSteps and reset on acceptance or reversal.
     */
    public int dragSteps;

    /**
     * Appends to the model without requesting a redraw.
     */
    public void setModel(DataPoint newPoint) {
        model.addPoint(newPoint);
    }

    /**
     * The flag is passed straight to requestDisallowInterceptTouchEvent, so true keeps the parent
     * from taking over the gesture.
     */
    public final void requestParentIntercept(boolean intercept) {
        if (getParent() != null)
            getParent().requestDisallowInterceptTouchEvent(intercept);
    }

    public float lastTouchX;

    public float touchStartX;

    public double dragDirection;

    public boolean dragging;

    public boolean unused;

    public Graph(Context context) {
        this(context, null);
    }

    public Graph(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, 0);
    }

    public Graph(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public Graph(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        this.context = context;

        monthFormat = new SimpleDateFormat("MMM", Locale.getDefault());

        setWillNotDraw(false);

        // Software layer so the blur mask filters on the glow paints take effect.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        density = context.getResources().getDisplayMetrics().density;

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFF71ADFF);
        linePaint.setStrokeWidth(4);

        glowPaint = new Paint(linePaint);
        glowPaint.setStrokeJoin(Paint.Join.ROUND);
        glowPaint.setDither(true);
        glowPaint.setStrokeCap(Paint.Cap.ROUND);
        glowPaint.setStyle(Paint.Style.STROKE);

        // glowPaint and softGlowPaint copy the line's colour and stroke but add a 30 and 20 pixel
        // blur.
        glowPaint.setMaskFilter(new BlurMaskFilter(30.0f, BlurMaskFilter.Blur.NORMAL));

        softGlowPaint = new Paint(glowPaint);
        softGlowPaint.setMaskFilter(new BlurMaskFilter(20.0f, BlurMaskFilter.Blur.NORMAL));

        fillPaint = new Paint();

        tickPaint = new Paint(linePaint);
        tickPaint.setColor(getResources().getColor(R.color.graphTick, null));
        tickPaint.setStrokeWidth((float) (0.2 * density));
        tickPaint.setTextSize(12 * density);
        tickPaint.setStyle(Paint.Style.FILL);
        tickPaint.setTextAlign(Paint.Align.CENTER);

        tickPath = new Path();

        dotPaint = new Paint(linePaint);
        dotPaint.setColor(getResources().getColor(R.color.graphAccent, null));
        dotPaint.setStyle(Paint.Style.FILL_AND_STROKE);

        boldTypeface = FontLoader.getFont(context, R.font.bold);
        regularTypeface = FontLoader.getFont(context, R.font.regular);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(getResources().getColor(R.color.graphAccent, null));
        labelPaint.setTextSize(9 * density);
        labelPaint.setTextAlign(Paint.Align.RIGHT);

        tooltipPaint = new Paint(linePaint);
        tooltipPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        // Alpha 0xB3 is 179 of 255, roughly 70 percent opacity.
        tooltipPaint.setAlpha(0xB3);

        tooltipBgPaint = new Paint(tooltipPaint);
        tooltipBgPaint.setColor(0xFFFFFFFF);
        tooltipBgPaint.setAlpha(0xB3);

        model = new PointSeries(Long.MAX_VALUE, DAY_MILLIS);

        linePath = new Path();
        // Composing the corner effect with itself rounds the polyline's joins twice, giving a
        // smoother curve than one pass.
        CornerPathEffect cornerPathEffect = new CornerPathEffect(50.0f);
        ComposePathEffect composePathEffect = new ComposePathEffect(cornerPathEffect, cornerPathEffect);
        fillPaint.setPathEffect(composePathEffect);
        linePaint.setPathEffect(composePathEffect);
        glowPaint.setPathEffect(composePathEffect);
        softGlowPaint.setPathEffect(composePathEffect);

        tooltipPath = new Path();
        tooltipBgPath = new Path();

        dateBuffer = DateUtil.today();

        // A square of side 5dp centred on the origin; only its width (the corner diameter)
        // matters, and drawTooltip moves it with offsetTo before each arc.
        cornerRect = new RectF(-5 * density / 2, -5 * density / 2, 5 * density / 2,
                5 * density / 2);

        tickDate = new Date();

        // isNearPoint compares against half of this, giving a 20dp square hit box around the
        // selected point.
        pointHitRadius = 20 * density;

        touchSlopInt = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Which side of the dot the tooltip was on during the last draw: 1 for the left, -1 for the
     * right.
     */
    public float lastDirection = 1.0f;

    /**
     * A 5dp circle in the line colour with a filled 4dp accent circle on top, leaving a 1dp ring.
     */
    public void drawDot(Canvas canvas, float cx, float cy) {
        canvas.drawCircle(cx, cy, 5 * density, linePaint);

        canvas.drawCircle(cx, cy, 4 * density, dotPaint);
    }

    public Date tickDate;

    public void drawTicks(Canvas canvas, int width, int height) {

        // first is the visible window's last point and last is the model's last point; ticks are
        // counted back from first.
        DataPoint first = model.getView().getLastPoint();
        DataPoint last = model.getLast();

        // shift ticks so they fall on whole weeks counted from the last point
        long weekAdjust = (last.getTime() - first.getTime()) % (7 * DAY_MILLIS);
        // Pushes the anchor back so it lies a whole number of weeks before the model's last point,
        // e.g. a 10-day gap leaves 3 days, so weekAdjust is 4 days and the anchor sits 14 days
        // back; a zero or negative gap gives no shift.
        if (weekAdjust > 0) {
            weekAdjust = 7 * DAY_MILLIS - weekAdjust;
        } else {
            weekAdjust = 0;
        }

        final float anchor = model.getView().fractionOfTime(first.getTime() - weekAdjust);

        for (int i = 0; i < TICK_COUNT; i++) {

            // Each tick is 7/daysPerWindow of the width left of the previous one; with a 28-entry
            // window ticks fall a quarter width apart.
            float x = (anchor - (7.0f / daysPerWindow) * i) * width - tickPaint.getStrokeWidth();

            // Ticks only move left, so once one is past the left edge by two stroke widths all
            // later ones are too.
            if (x < -tickPaint.getStrokeWidth() * 2) {
                break;
            }

            // Ticks run 15dp below the height passed in (top offset plus graph height), with
            // labels another 15dp lower.
            int actualHeight = (int) (height + 15 * density);

            // A thin triangle from the top edge widening to 2px at the bottom, drawn filled.
            tickPath.reset();
            tickPath.moveTo(x, 0);
            tickPath.lineTo(x - 1, actualHeight);
            tickPath.lineTo(x + 1, actualHeight);
            tickPath.close();

            canvas.drawPath(tickPath, tickPaint);

            if (model.size() > 0) {

                tickDate.setTime(first.getTime() - i * 7 * DAY_MILLIS - weekAdjust);
                // Date.equals compares milliseconds, so the today label appears only when the tick
                // time equals today exactly.
                String label = tickDate.equals(today)
                        ? getResources().getString(R.string.today)
                        : DateUtil.formatDayMonth(tickDate);

                float labelWidth = tickPaint.measureText(label);

                // Keeps a centred label inside the view: past the right edge it is pinned to end
                // at width, past the left edge to start at 0.
                if (x + labelWidth / 2 > width) {
                    canvas.drawText(label, width - labelWidth / 2, actualHeight + 15 * density, tickPaint);
                } else if (x - labelWidth / 2 < 0) {
                    canvas.drawText(label, labelWidth / 2, actualHeight + 15 * density, tickPaint);
                } else {
                    canvas.drawText(label, x, actualHeight + 15 * density, tickPaint);
                }
            }
        }
    }

    /**
     * Draws inside a canvas shifted down by getTopOffset, so y runs from 0 at the graph top to
     * height at its bottom.
     */
    public void drawLine(Canvas canvas, int width, int height) {

        canvas.save();
        canvas.translate(0, getTopOffset());

        linePath.reset();
        // Starts below and left of the view, then goes to the value of the point before the
        // window, so the curve enters from the left edge with no visible end and the fill closes
        // below the graph.
        linePath.moveTo(-200, 2 * height);
        linePath.lineTo(-100, (1 - model.getView().fractionOfPointValue(model.getView().getBefore())) * height);

        for (var p : model.getView().getPoints().values()) {
            linePath.lineTo(model.getView().fractionOfPoint(p) * width, (1 - model.getView().fractionOfPointValue(p)) * height);
        }

        // The stroke is drawn before the path is extended, so the closing segments appear only in
        // the fill.
        canvas.drawPath(linePath, linePaint);

        // Closes the fill at the right edge through the y of value zero, then down below the view.
        linePath.lineTo(width, (1 - model.getView().fractionOfValue(0)) * height);
        linePath.lineTo(width, 2 * height);

        canvas.drawPath(linePath, fillPaint);

        canvas.restore();
    }

    public int getPrefixDaysCount() {
        // Window entries left of the band, e.g. round(0.3 × 28) = 8.
        return Math.round(getLowerBound() * daysPerWindow);
    }

    public void drawTooltip(Canvas canvas, int x, int y) {

        // Shows the selected point, or the window's last point when nothing is selected.
        var text1 = selectedPoint == null ? model.getView().getLastPoint() : selectedPoint;

        dateBuffer.setTime(text1.getTime());

        // Month name in the default locale followed by a two-digit day.
        String theDate = monthFormat.format(dateBuffer) + " " + new SimpleDateFormat("dd", Locale.ENGLISH).format(dateBuffer);

        int dateWidth = (int) Math.max((int) dotPaint.measureText(theDate), 50 * density);

        String theValue1 = NumberFormats.formatAmount(text1.getValue()) + " " + CurrencyFormatter.getSymbol(getContext(), currency);

        String theValue2 = NumberFormats.formatAmount(text1.getExtra()) + " " + CurrencyFormatter.getSymbol(getContext(), currency);

        // The width is at least 85dp plus the date column; only the first value string is measured
        // against it.
        int valueWidth = (int) Math.max(labelPaint.measureText(theValue1), 85 * density + dateWidth);

        int halfWidth = valueWidth / 2;

        // Positive when the tooltip plus margin fits left of x; otherwise the tooltip should flip
        // to the right of the dot.
        float directionX = Math.signum(x - valueWidth - marginEnd * density);

        canvas.save();
        // Mirrors the shapes around the dot, so with scaleX at -1 the tooltip appears to the
        // right.
        canvas.scale(scaleX, 1.0f, x, y);

        // White background covering only the date column, with rounded left corners built from the
        // two arcs below.
        tooltipBgPath.reset();
        tooltipBgPath.moveTo(cornerRect.width() - halfWidth, 0);
        tooltipBgPath.lineTo(dateWidth - halfWidth, 0);
        tooltipBgPath.lineTo(dateWidth - halfWidth, TOOLTIP_HEIGHT * density);
        tooltipBgPath.lineTo(cornerRect.width() - halfWidth, TOOLTIP_HEIGHT * density);

        cornerRect.offsetTo(-halfWidth, TOOLTIP_HEIGHT * density - cornerRect.width());

        tooltipBgPath.arcTo(cornerRect, 90, 90);

        tooltipBgPath.lineTo(-halfWidth, cornerRect.width());

        cornerRect.offsetTo(-halfWidth, 0);

        tooltipBgPath.arcTo(cornerRect, 180, 90);
        tooltipBgPath.close();

        // Full tooltip outline with four rounded corners and a 5dp arrow in the middle of its
        // right edge, pointing at the dot.
        tooltipPath.reset();
        tooltipPath.moveTo(cornerRect.width() - halfWidth, 0);

        tooltipPath.lineTo(valueWidth - cornerRect.width() - halfWidth, 0);

        cornerRect.offsetTo(valueWidth - cornerRect.width() - halfWidth, 0);

        tooltipPath.arcTo(cornerRect, -90, 90);

        tooltipPath.lineTo(valueWidth - halfWidth, TOOLTIP_HEIGHT * density / 2 - 5 * density);

        tooltipPath.lineTo(valueWidth - halfWidth + 5 * density, TOOLTIP_HEIGHT * density / 2);

        tooltipPath.lineTo(valueWidth - halfWidth, TOOLTIP_HEIGHT * density / 2 + 5 * density);

        tooltipPath.lineTo(valueWidth - halfWidth, TOOLTIP_HEIGHT * density - cornerRect.width());

        cornerRect.offsetTo(valueWidth - cornerRect.width() - halfWidth, TOOLTIP_HEIGHT * density - cornerRect.width());

        tooltipPath.arcTo(cornerRect, 0, 90);

        tooltipPath.lineTo(cornerRect.width() - halfWidth, TOOLTIP_HEIGHT * density);
        cornerRect.offsetTo(-halfWidth, TOOLTIP_HEIGHT * density - cornerRect.width());

        tooltipPath.arcTo(cornerRect, 90, 90);

        tooltipPath.lineTo(-halfWidth, cornerRect.width());
        cornerRect.offsetTo(-halfWidth, 0);

        tooltipPath.arcTo(cornerRect, 180, 90);
        tooltipPath.close();

        // The shapes span -halfWidth to halfWidth, so this offset places the body from x -
        // valueWidth - 15dp to x - 15dp with the arrow tip at x - 10dp, centred on y.
        float offX = (int) (x - halfWidth - 15 * density);

        tooltipBgPath.offset(offX, y - TOOLTIP_HEIGHT * density / 2);
        tooltipPath.offset(offX, y - TOOLTIP_HEIGHT * density / 2);

        canvas.drawPath(tooltipBgPath, tooltipBgPaint);
        canvas.drawPath(tooltipPath, tooltipPaint);

        canvas.restore();

        // Text is drawn outside the scaled canvas, so each side positions it by hand: values are
        // right-aligned 25dp left of the dot or left-aligned 25dp right of it.
        if (scaleX == 1) {

            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(theDate, x - valueWidth + dateWidth / 2 - 15 * density, y + labelPaint.getTextSize() * 0.3f, labelPaint);

            // labelPaint is shared, so alignment and typeface are restored to right-aligned
            // regular after each use.
            labelPaint.setTextAlign(Paint.Align.RIGHT);

            labelPaint.setTypeface(boldTypeface);
            canvas.drawText(theValue1, x - 25 * density, y - TOOLTIP_HEIGHT * density / 8, labelPaint);
            labelPaint.setTypeface(regularTypeface);

            canvas.drawText(theValue2, x - 25 * density, y + TOOLTIP_HEIGHT * density / 4, labelPaint);

        } else if (scaleX == -1) {

            labelPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(theDate, x + valueWidth - dateWidth / 2 + 15 * density, y + labelPaint.getTextSize() * 0.3f, labelPaint);

            labelPaint.setTextAlign(Paint.Align.LEFT);

            labelPaint.setTypeface(boldTypeface);
            canvas.drawText(theValue1, x + 25 * density, y - TOOLTIP_HEIGHT * density / 8, labelPaint);
            labelPaint.setTypeface(regularTypeface);

            canvas.drawText(theValue2, x + 25 * density, y + TOOLTIP_HEIGHT * density / 4, labelPaint);
        }

        // A change of side triggers the flip animation; the stored direction is then used for the
        // next comparison.
        if (directionX != lastDirection) {
            startAnimation();
        }

        lastDirection = directionX;
    }

    public int getGraphWidth() {
        return (int) (getMeasuredWidth() - marginEnd * density);
    }

    public int getGraphHeight() {
        // The line occupies 3/8 of the view height starting a quarter down, e.g. in an 800px view
        // it runs from y 200 to 500.
        return getMeasuredHeight() * 3 / 8;
    }

    public int getTopOffset() {
        return getMeasuredHeight() / 4;
    }

    /**
     * Same mapping as onDraw and drawLine, used for hit testing against the selected point.
     */
    public final float pointX(DataPoint p) {

        return model.getView().fractionOfPoint(p) * getGraphWidth();
    }

    public final float pointY(DataPoint p) {
        return (1 - model.getView().fractionOfPointValue(p)) * getGraphHeight() + getTopOffset();
    }

    public volatile boolean updatesEnabled = true;

    @Override
    public void onDraw(Canvas canvas) {

        super.onDraw(canvas);

        // Locks against setUpdating so the model cannot be cleared mid-draw.
        synchronized (this) {

            if (!updatesEnabled) {
                return;
            }

            if (today == null) {
                setToday(DateUtil.today());
            }

            int width = getGraphWidth();
            int height = getGraphHeight();
            int offset = getTopOffset();

            int x, y;

            // With no selection the dot sits at the bottom-right corner of the graph area.
            if (selectedPoint == null) {
                x = width;
                y = offset + height;
            } else {
                x = (int) (model.getView().fractionOfPoint(selectedPoint) * width);

                y = (int) ((1 - model.getView().fractionOfPointValue(selectedPoint)) * height + offset);
            }

            // Ticks are drawn on the untranslated canvas and get the full bottom edge; the tooltip
            // is drawn last so it covers the line and dot.
            drawTicks(canvas, width, offset + height);
            drawLine(canvas, width, height);
            drawDot(canvas, x, y);
            drawTooltip(canvas, x, y);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // Shader coordinates are in pixels, so the gradient from light blue to transparent over
        // the top three quarters is rebuilt whenever the size changes.
        fillPaint.setShader(new LinearGradient(0, 0, 0, h * 3 / 4, 0x779FCDFF, 0x0, Shader.TileMode.CLAMP));

    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        int width = getGraphWidth();

        int pId = event.getAction();

        float x = event.getX();

        switch (pId & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:

                // The press position decides the drag mode: on the selected dot it moves the dot,
                // anywhere else it scrolls.
                touchStartX = x;

                touchArea = areaAt(touchStartX, event.getY());

                requestParentIntercept(true);

                if (listener != null) {
                    listener.onDragStart(model.getView().getPointAtFraction(x / width));
                }

                break;
            case MotionEvent.ACTION_MOVE: {

                // Past the slop, a move against dragDirection cancels the drag and restarts slop
                // measuring from the last position; same-direction moves are throttled by
                // maxDragSteps, e.g. with a drag speed of 1 it is 3, so three moves are swallowed
                // and the fourth acts.
                if (Math.abs(x - touchStartX) > touchSlopInt) {
                    dragging = true;
                    double dx = Math.signum(x - lastTouchX);
                    if (dragDirection != dx) {
                        dragging = false;
                        touchStartX = lastTouchX;
                        dragSteps = 0;
                    } else {
                        if (dragSteps++ < maxDragSteps) {
                            lastTouchX = x;
                            return true; // softly discard event
                        } else {
                            dragSteps = 0; // dragging allowed
                        }
                    }
                    requestParentIntercept(true);
                } else {
                    // Within the slop the direction is taken from the press point, and the parent
                    // may intercept so it can claim the gesture.
                    dragDirection = Math.signum(x - touchStartX);
                    dragging = false;

                    requestParentIntercept(false);
                }

                if (dragging) {
                    switch (touchArea) {
                        case GRAPH: {

                            // Moving right lowers offsetDays by one and moving left raises it;
                            // scrollTo may move the selection back into the band before the
                            // listener is told.
                            if (dragDirection > 0) {
                                scrollTo(offsetDays - 1, true);
                            }
                            if (dragDirection < 0) {
                                scrollTo(offsetDays + 1, true);
                            }

                            if (listener != null) {
                                listener.onSelect(selectedPoint, true);
                            }
                            break;
                        }
                        case DOT: {
                            selectAt(x);
                            if (listener != null) {
                                listener.onSelect(selectedPoint, true);
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    dragging = false;
                    if (listener != null) {
                        listener.onDragEnd(model.getView().getPointAtFraction(x / width));
                    }
                } else {
                    // A release without a drag is a tap that selects the point under the finger
                    // and reports it as not internal.
                    dragging = true;
                    selectAt(x);
                    if (listener != null) {
                        listener.onSelect(selectedPoint, false);
                    }
                    dragging = false;
                }
                touchArea = null;
                requestParentIntercept(false);
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                }
                break;
        }

        // Reference for the next move's direction; the throttled branch sets it itself because it
        // returns early.
        lastTouchX = x;

        return true;
    }

    public final boolean isNearPoint(float x, float y) {
        return Math.abs(x - pointX(selectedPoint)) <= pointHitRadius / 2 &&
                Math.abs(y - pointY(selectedPoint)) <= pointHitRadius / 2;
    }

    public final Area areaAt(float x, float y) {
        return isNearPoint(x, y) ? Area.DOT : Area.GRAPH;
    }

    /**
     * Compares start-of-day values, so a point on the same day as firstTransactionDate is not
     * before it.
     */
    public final boolean isBeforeFirst(DataPoint value) {
        return firstTransactionDate == null || DateUtil.getStartOfDay(firstTransactionDate).compareTo(
                DateUtil.getStartOfDay(new Date(value.getTime()))
        ) > 0;
    }

    public final void selectAt(float x) {

        // x is converted to a fraction of the graph width, e.g. x equal to getGraphWidth gives 1,
        // the right edge.
        DataPoint p = model.getView().getPointAtFraction(x / getGraphWidth());

        if (isBeforeFirst(p)) {
            return;
        }
        this.selectedPoint = p;
        postInvalidateOnAnimation();
    }

    /**
     * index counts back from the model's last entry, so 0 is the newest; out-of-range indexes are
     * ignored.
     */
    public void selectIndex(int index, boolean silent) {
        if (index < 0 || index >= model.size()) {
            return;
        }
        selectedPoint = model.getPointAt(model.size() - 1 - index);
        float x = model.getView().fractionOfPoint(selectedPoint);

        // When silent and the point is outside the band, the window is scrolled to start round(0.7
        // or 0.3 × daysPerWindow) entries from the point's position; scrollTo is called with
        // silent false, so the two methods never call each other more than once.
        if (isBelowLowerBound(x) && silent) {
            scrollTo(model.size() - 1 - index - Math.round(getUpperBound() * daysPerWindow), false);
        } else if (isAboveUpperBound(x) && silent) {
            scrollTo(model.size() - 1 - index - daysPerWindow + Math.round(getLowerBound() * daysPerWindow), false);
        } else {
            postInvalidateOnAnimation();
        }
    }

    public final boolean isBelowLowerBound(float pos) {
        return pos < getLowerBound();
    }

    public final boolean isAboveUpperBound(float pos) {
        return pos > getUpperBound();
    }

    public void resetToLatest() {
        // Scrolls to the highest allowed start, then selects the point at the right edge of the
        // graph.
        scrollTo(model.size() - 1 - daysPerWindow, false);
        selectAt(getGraphWidth());
    }

    public void scrollTo(int offset, boolean silent) {
        // The upper limit is applied last, so with fewer than daysPerWindow + 1 entries it is
        // negative and overrides the 0 floor.
        offsetDays = Math.min(
                Math.max(0, offset),
                model.size() - 1 - daysPerWindow);
        model.setRangeByIndex(offsetDays, daysPerWindow);
        float x = model.getView().fractionOfPoint(selectedPoint);

        // When silent and the selection leaves the band, it snaps to the entry round(0.3 ×
        // daysPerWindow) or round(0.7 × daysPerWindow) past the window start, e.g. start 50 with
        // 28 entries gives 58 or 70.
        if (isBelowLowerBound(x) && silent) {
            selectIndex(model.size() - (offsetDays + 1 + Math.round(getLowerBound() * daysPerWindow)), false);
        } else if (isAboveUpperBound(x) && silent) {
            selectIndex(model.size() - (offsetDays + 1 + Math.round(getUpperBound() * daysPerWindow)), false);
        } else {
            postInvalidateOnAnimation();
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setToday(Date today) {
        this.today = today;
        // With fewer than two points, adds zero samples at today and daysPerWindow days earlier
        // and shows the window from index 0.
        if (model.size() < 2) {
            model.addSample(today.getTime(), 0);
            model.addSample(today.getTime() - daysPerWindow * DAY_MILLIS, 0);
            model.setRangeByIndex(0, daysPerWindow);
        }
    }
}
