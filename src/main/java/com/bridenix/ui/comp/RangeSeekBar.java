package com.bridenix.ui.comp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewParent;

import androidx.appcompat.widget.AppCompatImageView;

import com.bridenix.R;

import app.util2.CurrencyFormatter;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Widget that lets users select a minimum and maximum value on a given numerical range.
 * The range value types can be one of {@link Long}, {@link Double}, {@link Integer}, {@link Float}, {@link Short},
 * {@link Byte} or {@link BigDecimal}.
 *
 * @param <T> The Number type of the range
 */
public class RangeSeekBar<T extends Number> extends AppCompatImageView {

    public static final int TEXT_SIZE_DP = 16;
    public static final int TEXT_PADDING_DP = 6;
    public static final int OPAQUE_ALPHA = 255;
    public static final Integer defaultMinValue = 0;
    public static final Integer defaultMaxValue = 100;
    /**
     * These run during field initialization, before any subclass constructor body, so overrides
     * must return constants and not read subclass fields.
     */
    public final int heightInDp = getHeightInDp();
    public final int initialPadding = getInitialPadding();
    public final int thumbRadiusInDp = getThumbRadiusInDp();
    public final int distanceToBottomInDp = getDistanceToBottomInDP();
    public final int distanceToTopInDp = getDistanceToTopInDp();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public T absoluteMinValue, absoluteMaxValue;
    public NumberType numberType;
    public double absoluteMinValuePrim, absoluteMaxValuePrim;
    public double normalizedMinValue = 0d;
    public double normalizedMaxValue = 1d;
    public Thumb pressedThumb = null;

    public int activePointerId = OPAQUE_ALPHA;
    public float initialPadding1;
    public float thumbWidth, thumbHeight;
    public float padding;
    public boolean singleThumb;
    public Currency currency;
    public boolean isDragging;
    public int barHeight;
    public RectF rect;
    public Path labelPointer;
    public OnRangeSeekBarChangeListener<T> changeListener;

    public RangeSeekBar(Context context) {
        super(context);
        init(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RangeSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    /**
     * Converts dp to whole pixels; at a scale of 2, 5 dp gives 10 px.
     */
    public int dpToPx(Context context, int leftPad) {
        return Math.round(getDensityScale(context) * leftPad);
    }

    public int getDistanceToBottomInDP() {
        return 8;
    }

    public int getDistanceToTopInDp() {
        return 35;
    }

    public int getHeightInDp() {
        return 120;
    }

    public int getInitialPadding() {
        return 15;
    }

    public int getThumbRadiusInDp() {
        return 5;
    }

    /**
     * Returns the absolute maximum value of the range.
     *
     * @return The absolute maximum value of the range.
     */
    public T getAbsoluteMaxValue() {
        return absoluteMaxValue;
    }

    /**
     * Returns the absolute minimum value of the range.
     *
     * @return The absolute minimum value of the range.
     */
    public T getAbsoluteMinValue() {
        return absoluteMinValue;
    }

    /**
     * Returns the currently selected max value.
     *
     * @return The currently selected max value.
     */
    public T getSelectedMaxValue() {
        return normalizedToValue(normalizedMaxValue);
    }

    /**
     * Returns the currently selected min value.
     *
     * @return The currently selected min value.
     */
    public T getSelectedMinValue() {
        return normalizedToValue(normalizedMinValue);
    }

    /**
     * Handles thumb selection and movement. Notifies listener callback on certain events.
     */
    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled bar returns false and so receives none of the rest of the gesture.
        if (!isEnabled())
            return false;

        final int pointerIndex;

        final int action = event.getAction();
        switch (action & MotionEvent.ACTION_MASK) {

            // Pressing on a thumb moves it at once and starts a drag; a press elsewhere is left to
            // the superclass.
            case MotionEvent.ACTION_DOWN:
                // Remember where the motion event started
                activePointerId = event.getPointerId(event.getPointerCount() - 1);
                pointerIndex = event.findPointerIndex(activePointerId);
                touchX = event.getX(pointerIndex);

                if ((pressedThumb = getPressedThumb(touchX)) == null) {
                    // Event was not in any of the thumbs
                    return super.onTouchEvent(event);
                }

                setPressed(true);
                invalidate();
                startDrag();
                moveThumb(event);
                // Keeps a scrolling parent from taking over the gesture while a thumb is dragged.
                disallowParentIntercept();
                break;

            case MotionEvent.ACTION_MOVE:
                if (pressedThumb != null) {

                    // Before the touch slop is crossed the thumb does not follow the finger, so
                    // small jitters after a press do not move it.
                    if (isDragging) {
                        moveThumb(event);
                    } else {
                        // Scroll to follow the motion event
                        pointerIndex = event.findPointerIndex(activePointerId);
                        final float x = event.getX(pointerIndex);

                        if (Math.abs(x - touchX) > touchSlop) {
                            setPressed(true);
                            invalidate();
                            startDrag();
                            moveThumb(event);
                            disallowParentIntercept();
                        }
                    }
                }
                break;

            // The listener fires only here, once per gesture, not on every move.
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    moveThumb(event);
                    stopDrag();
                    setPressed(false);
                } else {
                    // Touch up when we never crossed the touch slop threshold
                    // should be interpreted as a tap-seek to that location.
                    startDrag();
                    moveThumb(event);
                    stopDrag();
                }

                pressedThumb = null;
                invalidate();
                if (changeListener != null) {
                    changeListener.onRangeSeekBarValuesChanged(RangeSeekBar.this, getSelectedMinValue(), getSelectedMaxValue());
                }

                break;

            // The newest pointer becomes the active one and its x becomes the new slop origin.
            case MotionEvent.ACTION_POINTER_DOWN: {
                final int index = event.getPointerCount() - 1;
                touchX = event.getX(index);
                activePointerId = event.getPointerId(index);
                invalidate();
                break;
            }

            case MotionEvent.ACTION_POINTER_UP:
                onSecondaryPointerUp(event);
                invalidate();
                break;

            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    stopDrag();
                    setPressed(false);
                }
                invalidate();
                break;
        }
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }

    public void startDrag() {
        isDragging = true;
    }

    public void stopDrag() {
        isDragging = false;
    }

    public void setCurrency(Currency currency) {
        this.currency = currency;
    }

    /**
     * Sets the change listener to be called with the new slider values when the user has finished
     * modifying it.
     * This can be set to null if no callback is desired.
     *
     * @param listener onRangeSeekBarChangeListener
     */
    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener<T> listener) {
        changeListener = listener;
    }

    /**
     * Sets normalized max value to value so that 0 <= normalized min value <= value <= 1.
     *
     * @param value normalized max value
     */
    public void setSelectedMaxValue(T value) {
        // in case absoluteMinValue == absoluteMaxValue, avoid division by zero when normalizing.
        if (0 == (absoluteMaxValuePrim - absoluteMinValuePrim)) {
            setNormalizedMaxValue(1d);
        } else {
            setNormalizedMaxValue(valueToNormalized(value));
        }
    }

    /**
     * Sets normalized min value to value so that 0 <= value <= normalized max value <= 1.
     *
     * @param value normalized min value
     */
    public void setSelectedMinValue(T value) {
        // in case absoluteMinValue == absoluteMaxValue, avoid division by zero when normalizing.
        if (0 == (absoluteMaxValuePrim - absoluteMinValuePrim)) {
            setNormalizedMinValue(0d);
        } else {
            setNormalizedMinValue(valueToNormalized(value));
        }
    }

    /**
     * The unchecked cast makes the runtime type Integer regardless of the declared T.
     */
    public final void initDefaultRange() {
        absoluteMinValue = (T) defaultMinValue;
        absoluteMaxValue = (T) defaultMaxValue;
        updateNumberType();
    }

    public void setRange(T min, T max) {
        absoluteMinValue = min;
        absoluteMaxValue = max;
        updateNumberType();
    }

    /**
     * The number type comes from the minimum only, so min and max are expected to share one class.
     */
    public final void updateNumberType() {
        absoluteMinValuePrim = absoluteMinValue.doubleValue();
        absoluteMaxValuePrim = absoluteMaxValue.doubleValue();
        numberType = NumberType.fromNumber(absoluteMinValue);
    }

    /**
     * Without attributes the range is 0..100 and singleThumb stays false.
     */
    public void init(Context context, AttributeSet attrs) {
        if (attrs == null) {
            initDefaultRange();
        } else {
            TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.rangeSeekBar, 0, 0);
            // Each bound is a Float if the attribute is a float and an Integer otherwise, whatever
            // T is declared as.
            final T minValue = getNumberAttribute(a, R.styleable.rangeSeekBar_minValue, defaultMinValue);
            final T maxValue = getNumberAttribute(a, R.styleable.rangeSeekBar_maxValue, defaultMaxValue);
            setRange(minValue, maxValue);
            singleThumb = a.getBoolean(R.styleable.rangeSeekBar_singleThumb, false);
            a.recycle();
        }
        updateNumberType();

        initDimensions(context);
    }

    public void initDimensions(Context context) {
        initialPadding1 = dpToPx(context, initialPadding);
        thumbWidth = dpToPx(context, thumbRadiusInDp);
        thumbHeight = dpToPx(context, thumbRadiusInDp);
        textSize = dpToPx(context, TEXT_SIZE_DP);
        int distanceToTop = dpToPx(context, distanceToTopInDp);
        // Baseline for thumbs and labels; at a scale of 2 this is 16 + 32 + 70 = 118 px.
        barHeight = dpToPx(context, distanceToBottomInDp) + textSize + distanceToTop;
        float barImageHeight = dpToPx(context, 2);
        float y = (barImageHeight / 2);
        // At construction width and padding are not known yet, so only top and bottom of rect
        // matter; drawSeekBar sets left and right on every draw.
        rect = new RectF(padding, barHeight + thumbHeight - y, getWidth() - padding, barHeight + thumbHeight + y);
        setFocusable(true);
        setFocusableInTouchMode(true);
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        labelPointer = new Path();
    }

    /**
     * Scale is the display density, so an xhdpi screen gives 2 and every dp size here
     * doubles.
     */
    public static float getDensityScale(Context context) {
        return context.getResources().getDisplayMetrics().density;
    }

    public int touchSlop;
    public float touchX;

    @Override
    public synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width falls back to 200 px only when the parent sets no width limit.
        int width = 200;
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(widthMeasureSpec)) {
            width = MeasureSpec.getSize(widthMeasureSpec);
        }

        // At a scale of 2: 240 + 2 * 10 = 260 px, capped by any size the parent gives.
        int height = dpToPx(getContext(), heightInDp) + ((int) thumbHeight * 2);
        if (MeasureSpec.UNSPECIFIED != MeasureSpec.getMode(heightMeasureSpec)) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawSeekBar(canvas);
    }

    public final RangeSeekBar.Thumb getPressedThumb(float x) {
        boolean minThumbPressed = isInThumbRange(x, normalizedMinValue);
        boolean maxThumbPressed = isInThumbRange(x, normalizedMaxValue);

        if (minThumbPressed && maxThumbPressed) {
            // if both thumbs are pressed (they lie on top of each other), choose the one with more room to drag. this avoids "stalling" the thumbs in a corner, not being able to drag them apart anymore.
            return (x / getWidth() > 0.5f) ? RangeSeekBar.Thumb.MIN : RangeSeekBar.Thumb.MAX;
        } else if (minThumbPressed) {
            return RangeSeekBar.Thumb.MIN;
        } else if (maxThumbPressed) {
            return RangeSeekBar.Thumb.MAX;
        }

        return null;
    }

    public final void disallowParentIntercept() {
        final ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
    }

    public final void onSecondaryPointerUp(MotionEvent ev) {
        // Decodes the index of the pointer that went up from the action bits.
        final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;

        final int pointerId = ev.getPointerId(pointerIndex);
        if (pointerId == activePointerId) {
            // This was our active pointer going up. Choose a new
            // active pointer and adjust accordingly.
            int newPointerIndex = pointerIndex == 0 ? 1 : 0;
            touchX = ev.getX(newPointerIndex);
            activePointerId = ev.getPointerId(newPointerIndex);
        }
    }

    public final boolean isInThumbRange(float touchX, double normalizedThumbValue) {
        // The hit area is four thumb widths either side; at 10 px per thumb width a touch within
        // 40 px selects it.
        return Math.abs(touchX - normalizedToScreen(normalizedThumbValue)) <= thumbWidth * 4;
    }

    /**
     * Maps 0..1 onto the bar between the paddings; with width 400 and padding 40, 0.5 maps to 0.5
     * * 320 + 40 = 200.
     */
    public float normalizedToScreen(double normalizedThumbValue) {
        return (float) (normalizedThumbValue * (getWidth() - 2 * padding) + padding);
    }

    /**
     * Result is always clamped to 0..1, so dragging past either end pins the thumb there.
     */
    public final double screenToNormalized(float screenCoord) {
        int width = getWidth();
        // Also true before the first draw, when padding is still 0 and width may be 0.
        if (width <= 2 * padding) {
            // prevent division by zero, simply return 0.
            return 0d;
        } else {
            double result = (screenCoord - padding) / (width - 2 * padding);
            return Math.min(1d, Math.max(0d, result));
        }
    }

    /**
     * Saves the normalized min and max values together with the super state.
     */
    @Override
    public Parcelable onSaveInstanceState() {
        // Positions are saved as fractions, so a restore maps them onto whatever range is set at
        // that time.
        final Bundle bundle = new Bundle();
        bundle.putParcelable("SUPER", super.onSaveInstanceState());
        bundle.putDouble("MIN", normalizedMinValue);
        bundle.putDouble("MAX", normalizedMaxValue);
        return bundle;
    }

    /**
     * Restores the normalized min and max values together with the super state.
     */
    @Override
    public void onRestoreInstanceState(Parcelable parcel) {
        final Bundle bundle = (Bundle) parcel;
        super.onRestoreInstanceState(bundle.getParcelable("SUPER"));
        normalizedMinValue = bundle.getDouble("MIN");
        normalizedMaxValue = bundle.getDouble("MAX");
    }

    public int textSize;

    public void drawSeekBar(Canvas canvas) {
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(getResources().getColor(R.color.inactiveColor));
        paint.setAntiAlias(true);

        // padding is set only here, so normalizedToScreen and screenToNormalized see 0 until the
        // first draw.
        padding = initialPadding1 + thumbWidth;
        // draw seek bar background line
        RectF rectF = rect;
        rectF.left = padding;
        rectF.right = getWidth() - padding;
        canvas.drawRect(rectF, paint);

        // draw seek bar active range line
        rectF.left = normalizedToScreen(normalizedMinValue);
        rectF.right = normalizedToScreen(normalizedMaxValue);

        paint.setColor(getResources().getColor(R.color.activeColor));
        canvas.drawRect(rectF, paint);

        // draw minimum thumb if in range mode
        if (!singleThumb) {
            drawThumb(normalizedToScreen(normalizedMinValue), canvas);
        }

        // draw maximum thumb
        drawThumb(normalizedToScreen(normalizedMaxValue), canvas);
        paint.setTextSize(textSize);
        paint.setColor(getResources().getColor(R.color.activeColor, null));
        int textPadding = dpToPx(getContext(), TEXT_PADDING_DP);
        // calculate label texts and sizes
        String minText = getSelectedMinValue()+ " "+CurrencyFormatter.format(getContext(), currency);
        String maxText = getSelectedMaxValue()+" "+CurrencyFormatter.format(getContext(), currency);
        float minTextWidth = paint.measureText(minText);
        float maxTextWidth = paint.measureText(maxText);
        float minLabelWidth = textPadding + minTextWidth;
        float maxLabelWidth = textPadding + maxTextWidth;
        int pathStartPadding = dpToPx(getContext(), 12);
        int pathEndPad = dpToPx(getContext(), 7);
        int pathPadBottom = dpToPx(getContext(), 8);
        float minLabelBackStart;
        float minLabelEndX;
        if (!singleThumb) {
            // The min label sits 45 dp above the bar, drawn only when both thumbs are shown.
            int translatedMinY = (int) (rect.top - dpToPx(getContext(), 45));
            float minX = normalizedToScreen(normalizedMinValue);
            minLabelBackStart = minX - pathStartPadding;
            int maxLabelTop = translatedMinY - pathEndPad;
            int minBottom = translatedMinY + textSize + pathPadBottom;
            float x = normalizedToScreen(normalizedMinValue);
            float minPlusTextWidth = x + minLabelWidth;
            float minPlusTextAndPadding = minPlusTextWidth + pathStartPadding;
            float barRight = getWidth() - padding;
            // If the label would run past the bar's right end it is mirrored to the left of the
            // thumb.
            if (minPlusTextAndPadding < barRight) {
                canvas.drawRoundRect(minLabelBackStart, maxLabelTop, minPlusTextAndPadding, minBottom, 10, 10, paint);

                labelPointer.reset();
                labelPointer.moveTo(minLabelBackStart + pathStartPadding, minBottom + dpToPx(getContext(), 5));
                labelPointer.lineTo(minLabelBackStart + pathStartPadding + dpToPx(getContext(), 5), translatedMinY + textSize + pathPadBottom);
                labelPointer.lineTo(minLabelBackStart + pathStartPadding + dpToPx(getContext(), -5), translatedMinY + textSize + pathPadBottom);
                labelPointer.close();
                canvas.drawPath(labelPointer, paint);
                paint.setColor(getResources().getColor(R.color.labelTextColor, null));
                canvas.drawText(minText, minX, translatedMinY + textSize, paint);
            } else {
                float minX2 = normalizedToScreen(normalizedMinValue);
                canvas.drawRoundRect(minLabelBackStart - minLabelWidth, maxLabelTop, minX2 + pathStartPadding, minBottom, 10, 10, paint);
                labelPointer.reset();
                labelPointer.moveTo(minX2, minBottom + dpToPx(getContext(), 5));
                labelPointer.lineTo(minX2 + dpToPx(getContext(), 5), translatedMinY + textSize + pathPadBottom);
                labelPointer.lineTo(minX2 + dpToPx(getContext(), -5), translatedMinY + textSize + pathPadBottom);
                labelPointer.close();
                canvas.drawPath(labelPointer, paint);
                paint.setColor(getResources().getColor(R.color.labelTextColor, null));
                canvas.drawText(minText, minX2 - minLabelWidth, translatedMinY + textSize, paint);
            }
        }

        // The max label sits 28 dp below the bar.
        int translatedMaxY = (int) (rect.bottom + dpToPx(getContext(), 28));
        // The min label branch leaves the paint in the text colour, so the background colour must
        // be set again.
        paint.setColor(getResources().getColor(R.color.activeColor, null));
        float maxX = normalizedToScreen(normalizedMaxValue);
        float maxWidthStart = (maxX - maxLabelWidth);
        float maxEndX = maxWidthStart + maxLabelWidth;
        minLabelBackStart = maxEndX + pathStartPadding;
        int maxLabelTop = translatedMaxY - pathEndPad;
        minLabelEndX = maxWidthStart - pathStartPadding;
        // If the label would start left of the bar it is shifted right by its own width.
        if (minLabelEndX > padding) {

            canvas.drawRoundRect(minLabelEndX, maxLabelTop, minLabelBackStart, translatedMaxY + textSize + pathPadBottom, 10, 10, paint);
            labelPointer.reset();
            labelPointer.moveTo(minLabelBackStart - pathStartPadding, maxLabelTop + dpToPx(getContext(), -5));
            labelPointer.lineTo(minLabelBackStart - pathStartPadding + dpToPx(getContext(), 5), maxLabelTop);
            labelPointer.lineTo(minLabelBackStart - pathStartPadding + dpToPx(getContext(), -5), maxLabelTop);
            labelPointer.close();
            canvas.drawPath(labelPointer, paint);
            paint.setColor(getResources().getColor(R.color.labelTextColor, null));
            canvas.drawText(maxText, maxWidthStart, translatedMaxY + textSize, paint);
        } else {

            canvas.drawRoundRect(minLabelEndX + maxLabelWidth, maxLabelTop, minLabelBackStart + maxLabelWidth, translatedMaxY + textSize + pathPadBottom, 10, 10, paint);
            labelPointer.reset();
            labelPointer.moveTo(minLabelBackStart - pathStartPadding, maxLabelTop + dpToPx(getContext(), -5));
            labelPointer.lineTo(minLabelBackStart - pathStartPadding + dpToPx(getContext(), 5), maxLabelTop);
            labelPointer.lineTo(minLabelBackStart - pathStartPadding + dpToPx(getContext(), -5), maxLabelTop);
            labelPointer.close();
            canvas.drawPath(labelPointer, paint);
            paint.setColor(getResources().getColor(R.color.labelTextColor, null));
            canvas.drawText(maxText, maxWidthStart + maxLabelWidth, translatedMaxY + textSize, paint);

        }
    }

    public void drawThumb(float screenCoord, Canvas canvas) {
        Bitmap thumb = loadBitmap(R.drawable.thumbDrawable);
        // The thumb is drawn from barHeight, not from rect, so moving rect does not move the
        // thumbs.
        canvas.drawBitmap(thumb, screenCoord - 2 * thumbWidth, barHeight - 2 * thumbWidth, paint);
    }

    public Bitmap loadBitmap(int resId) {
        Drawable d = getResources().getDrawable(resId);
        // Sized to the drawable's intrinsic size; a drawable with no intrinsic size makes
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(d.getIntrinsicWidth(), d.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas();
        canvas.setBitmap(bitmap);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        d.draw(canvas);
        return bitmap;
    }

    /**
     * Converts a normalized value to a Number object in the value space between absolute minimum and maximum,
     * rounded to two decimal places.
     */
    @SuppressWarnings("unchecked")
    public final T normalizedToValue(double normalized) {
        // Linear map; with range 0..100, 0.12345 gives 12.345.
        double v = absoluteMinValuePrim + normalized * (absoluteMaxValuePrim - absoluteMinValuePrim);

        // Rounds to two decimals before conversion: 12.345 becomes 12.35, and integer types then
        // truncate it to 12.
        return (T) numberType.toNumber(Math.round(v * 100) / (double) 100);
    }

    /**
     * Converts the given Number value to a normalized double.
     *
     * @param value The Number value to normalize.
     * @return The normalized double.
     */
    public final double valueToNormalized(T value) {
        if (0 == absoluteMaxValuePrim - absoluteMinValuePrim) {
            // prevent division by zero, simply return 0.
            return 0d;
        }
        return (value.doubleValue() - absoluteMinValuePrim) / (absoluteMaxValuePrim - absoluteMinValuePrim);
    }

    /**
     * Sets value of normalized max value to ensure 0 <= normalized max value <= 1. The normalized max value is set to the max of 0 and min.
     */
    private void setNormalizedMaxValue(double value) {
        // Never below the min thumb and always within 0..1, so the thumbs cannot cross.
        normalizedMaxValue = Math.max(0d, Math.min(1d, Math.max(value, normalizedMinValue)));
        invalidate();
    }

    /**
     * Sets value of normalized min value to ensure 0 <= normalized min value <= 1. The normalized min value is set to the max of 0 and min.
     */
    private void setNormalizedMinValue(double value) {
        // Never above the max thumb and always within 0..1.
        normalizedMinValue = Math.max(0d, Math.min(1d, Math.min(value, normalizedMaxValue)));
        invalidate();
    }

    public final void moveThumb(MotionEvent ev) {
        // Scroll to follow the motion event
        final int pointerIndex = ev.findPointerIndex(activePointerId);
        final float x = ev.getX(pointerIndex);
        // In single thumb mode only MAX ever moves.
        if (RangeSeekBar.Thumb.MIN.equals(pressedThumb) && !singleThumb) {
            setNormalizedMinValue(screenToNormalized(x));
        } else if (RangeSeekBar.Thumb.MAX.equals(pressedThumb)) {
            setNormalizedMaxValue(screenToNormalized(x));
        }
    }

    /**
     * Number types supported as range values.
     */
    public enum NumberType {
        LONG, DOUBLE, INTEGER, FLOAT, SHORT, BYTE, BIG_DECIMAL;

        /**
         * A null value throws NullPointerException at getClass; any other Number subclass throws
         * IllegalArgumentException.
         */
        public static <E extends Number> RangeSeekBar.NumberType fromNumber(E value) throws IllegalArgumentException {
            if (value instanceof Long) {
                return LONG;
            }
            if (value instanceof Double) {
                return DOUBLE;
            }
            if (value instanceof Integer) {
                return INTEGER;
            }
            if (value instanceof Float) {
                return FLOAT;
            }
            if (value instanceof Short) {
                return SHORT;
            }
            if (value instanceof Byte) {
                return BYTE;
            }
            if (value instanceof BigDecimal) {
                return BIG_DECIMAL;
            }
            throw new IllegalArgumentException("Number class '" + value.getClass().getName() + "' is not supported");
        }

        /**
         * Integer kinds truncate toward zero and narrow without range checks, so 200.0 becomes the
         * byte -56.
         */
        public Number toNumber(double value) {
            switch (this) {
                case LONG:
                    return (long) value;
                case DOUBLE:
                    return value;
                case INTEGER:
                    return (int) value;
                case FLOAT:
                    return (float) value;
                case SHORT:
                    return (short) value;
                case BYTE:
                    return (byte) value;
                case BIG_DECIMAL:
                    return BigDecimal.valueOf(value);
            }
            // Reached only if a constant has no case above.
            throw new InstantiationError("can't convert " + this + " to a Number object");
        }
    }

    /**
     * Thumb constants (min and max).
     */
    public enum Thumb {
        MIN, MAX
    }

    /**
     * Callback listener interface to notify about changed range values.
     *
     * @param <T> The Number type the RangeSeekBar has been declared with.
     */
    public interface OnRangeSeekBarChangeListener<T> {
        void onRangeSeekBarValuesChanged(RangeSeekBar<?> bar, T minValue, T maxValue);
    }

    /**
     * With no value the default is boxed as Integer; the unchecked casts let T differ from the
     * stored class.
     */
    public final T getNumberAttribute(TypedArray a, int att, int defaultNumberValue) {

        TypedValue tv = a.peekValue(att);

        if (tv == null)
            return (T) Integer.valueOf(defaultNumberValue);
        boolean isFloat = (tv.type == TypedValue.TYPE_FLOAT);
        if (isFloat) {
            return (T) Float.valueOf(a.getFloat(att, defaultNumberValue));
        } else {
            return (T) Integer.valueOf(a.getInteger(att, defaultNumberValue));
        }

    }

}
