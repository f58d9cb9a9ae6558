/*
 * Draws an EditText as a row of separate boxes or underlines, one per digit, and paints each typed
 * character, or a dot, centred in its box. initAttributes runs from every constructor; it reads
 * styled attributes, theme colours and the XML maxLength that sets the box count, and it installs
 * an internal click handler plus an action-mode callback that blocks the selection menu. onDraw
 * sizes the boxes from the available width, then picks a stroke for each slot through
 * updateBoxColor, based on focus, fill and the pendingClear flag. markForClear and
 * clearPendingText wipe text lazily: the text stays until the next box click.
 */
package com.bridenix.ui.comp;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.bridenix.R;

public class OtpEditText extends AppCompatEditText {
    public static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    /**
     * Held in dp until initAttributes multiplies it by density; a negative value makes onDraw use
     * gaps as wide as a box.
     */
    public float boxSpacing = 12;
    public float boxSize;
    /**
     * The number of boxes, set equal to maxLength in initAttributes; it is a float so it mixes
     * directly with the spacing arithmetic.
     */
    public float digitCount = 6;
    public float dotRadius = 4;
    public float cornerRadius = 4;
    /**
     * Zero means not set, and updateBoxColor then falls back to theme attributes.
     */
    public int focusedColor, normalColor;
    public int selectedColor;
    public ColorStateList stateColorList;
    public float strokeWidth = 1, selectedStrokeWidth = 2;
    public boolean roundedBoxes;
    public boolean showCircles;

    public View.OnClickListener clickListener;
    public int maxLength = 6;
    public final Rect textBounds = new Rect();

    /**
     * Paired index by index with stateColors; outside edit mode, initAttributes overwrites the
     * default colours from theme attributes.
     */
    public int[][] stateSets = {
            {android.R.attr.state_selected},
            {android.R.attr.state_focused},
            {-android.R.attr.state_focused}
    };

    public int[] stateColors = {
            Color.GREEN,
            Color.BLACK,
            Color.GRAY
    };
    public Paint strokePaint;
    public float density;
    /**
     * Set by markForClear; while it is set, boxes draw in the pending colour and the next box
     * click clears the text.
     */
    public boolean pendingClear;

    public OtpEditText(Context context) {
        super(context);
        stateColorList = new ColorStateList(stateSets, stateColors);
        initAttributes(context, null);
    }

    /**
     * Runs the lazy clear first, then moves the cursor to the end so input always appends; the
     * listener stored by setOnClickListener is called last.
     */
    private void onBoxClicked(View v) {
        clearPendingText();
        setSelection(getText().length());
        if (clickListener != null) clickListener.onClick(v);
    }

    /**
     * Falls back to gray when no state set matches.
     */
    public final int getStateColor(int... state) {
        return stateColorList.getColorForState(state, Color.GRAY);
    }

    /**
     * Standard measure resolution: UNSPECIFIED takes the wanted size, AT_MOST caps it (wanted 900
     * with a limit of 720 gives 720), and EXACTLY uses the spec size.
     */
    public final int resolveSpecSize(int measureSpec, int size) {
        int result;
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        switch (specMode) {
            case MeasureSpec.UNSPECIFIED:
                result = size;
                break;
            case MeasureSpec.AT_MOST:
                result = Math.min(size, specSize);
                break;
            case MeasureSpec.EXACTLY:
                result = specSize;
                break;
            default:
                result = 0;
        }
        return result;
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.OtpEditText, 0, 0);

        try {
            density = context.getResources().getDisplayMetrics().density;
            // The strokes default to 1 dp normally and 2 dp for the selected box, truncated to
            // whole pixels.
            strokeWidth = ta.getDimensionPixelSize(R.styleable.OtpEditText_strokeWidth, (int) density);
            selectedStrokeWidth = ta.getDimensionPixelSize(R.styleable.OtpEditText_selectedStrokeWidth, (int) (2 * density));

            focusedColor = ta.getColor(R.styleable.OtpEditText_focusedColor, 0);
            selectedColor = ta.getColor(R.styleable.OtpEditText_selectedColor, 0);
            normalColor = ta.getColor(R.styleable.OtpEditText_normalColor, 0);

            roundedBoxes = ta.getBoolean(R.styleable.OtpEditText_roundedBoxes, true);
            showCircles = ta.getBoolean(R.styleable.OtpEditText_showCircles, false);

            // A copy of the text paint, so outlines share its settings without changing how the
            // text is drawn.
            strokePaint = new Paint(getPaint());
            strokePaint.setStrokeWidth(strokeWidth);
            strokePaint.setStyle(Paint.Style.STROKE);

            // Theme lookups are skipped in the layout editor, which leaves the green, black and
            // gray defaults.
            if (!isInEditMode()) {
                TypedValue surfaceTokenValue = new TypedValue();
                TypedValue primaryTokenValue = new TypedValue();
                TypedValue secondaryTokenValue = new TypedValue();

                context.getTheme().resolveAttribute(R.attr.otpSelectedStateColor, surfaceTokenValue, true);
                stateColors[0] = surfaceTokenValue.data;
                context.getTheme().resolveAttribute(R.attr.otpFocusedStateColor, primaryTokenValue, true);
                stateColors[1] = primaryTokenValue.data;
                context.getTheme().resolveAttribute(R.attr.otpUnfocusedStateColor, secondaryTokenValue, true);
                stateColors[2] = secondaryTokenValue.data;
            }

            // Removes the default background so only the drawn boxes show.
            setBackgroundResource(0);

            // Spacing, dot radius and corner radius are converted from dp to pixels here, so this
            // conversion must happen once per instance.
            boxSpacing = boxSpacing * density;
            dotRadius = dotRadius * density;

            // Read straight from the XML attributes; without attrs it is 6. The box count and
            // maxLength both follow it.
            digitCount = maxLength = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NAMESPACE, "maxLength", 6);

            cornerRadius = cornerRadius * density;

            // Returning false from onCreateActionMode cancels the selection menu, so text cannot
            // be copied or pasted through it.
            super.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
                @Override
                public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                    return false;
                }

                @Override
                public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                    return false;
                }

                @Override
                public void onDestroyActionMode(ActionMode mode) {
                }
            });

            // Registered through super because this class's own setOnClickListener only stores the
            // listener for onBoxClicked to call.
            super.setOnClickListener(this::onBoxClicked);

        } finally {
            ta.recycle();
        }
    }

    public final int measureHeight(int measureSpec, int measureWidth) {
        // The wanted height is twice the width left after padding and gaps; width 720, no padding,
        // 6 digits and 36 px spacing give (720 - 5*36) * 2 = 1080.
        int desired = (int) (((float) (MeasureSpec.getSize(measureWidth) - getPaddingRight() - getPaddingLeft())) - ((digitCount - 1) * boxSpacing)) * 2;
        return resolveSpecSize(measureSpec, desired);
    }

    public final int measureWidth(int measureSpec) {
        // The spec's own size is the wanted size, so the result is the spec size in every known
        // mode.
        return resolveSpecSize(measureSpec, MeasureSpec.getSize(measureSpec));
    }

    public void clearOtp() {
        setText("");
    }

    /**
     * Dropping focus and scheduling a redraw switches the boxes to the pending colour, while the
     * text stays until clearPendingText.
     */
    public void markForClear() {
        this.clearFocus();
        pendingClear = true;
        postInvalidateOnAnimation();
    }

    public void clearPendingText() {
        if (pendingClear) {
            setText("");
            pendingClear = false;
        }
    }

    /**
     * A nonzero attribute colour wins; otherwise the theme attribute supplies it. While focused, a
     * filled box ends up in the focused colour, the first empty box gets the thicker stroke and
     * the selected colour, and the other empty boxes get the focused colour. Unfocused boxes use
     * the unfocused state colour, and pendingClear overrides all of these with the pending colour.
     */
    public final void updateBoxColor(boolean isFilled, boolean selected) {
        TypedValue typedValue = new TypedValue();
        final Resources.Theme theme = getContext().getTheme();
        theme.resolveAttribute(R.attr.textColorSecondary, typedValue, true);
        final int defFocusedColor = focusedColor == 0 ? typedValue.data : focusedColor;
        theme.resolveAttribute(R.attr.otpSelectedBoxColor, typedValue, true);
        final int defSelectedColor = selectedColor == 0 ? typedValue.data : selectedColor;
        theme.resolveAttribute(R.attr.otpPendingClearColor, typedValue, true);
        final int defNormalColor = normalColor == 0 ? typedValue.data : normalColor;
        // Reset on every call so the thicker selected stroke does not carry over to the next box.
        strokePaint.setStrokeWidth(strokeWidth);
        if (!pendingClear) {
            if (this.isFocused()) {
                if (isFilled) {
                    strokePaint.setColor(getStateColor(android.R.attr.state_focused));
                    strokePaint.setColor(defFocusedColor);
                } else if (selected) {
                    strokePaint.setStrokeWidth(selectedStrokeWidth);
                    strokePaint.setColor(getStateColor(android.R.attr.state_selected));
                    strokePaint.setColor(defSelectedColor);
                } else {
                    strokePaint.setColor(getStateColor(-android.R.attr.state_focused));
                    strokePaint.setColor(defFocusedColor);
                }
            } else {
                strokePaint.setColor(getStateColor(-android.R.attr.state_focused));
            }
        } else {
            strokePaint.setColor(defNormalColor);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        int availableWidth = getWidth() - getPaddingRight() - getPaddingLeft();
        // With negative spacing, boxes and gaps are both one box wide, so n boxes need 2n-1
        // widths; 6 boxes in 660 px give 60 px boxes.
        if (boxSpacing < 0) {
            //make sure that the whole text fits
            boxSize = (float) availableWidth / (digitCount * 2 - 1);
        } else {
            // Each box gets its share of the width left after the gaps, capped by the inner height
            // so boxes stay square; 720 px, 6 boxes and 36 px gaps give 90 px unless the height is
            // smaller.
            float digitSize = (availableWidth - (digitCount - 1) * boxSpacing) / digitCount;
            boxSize = Math.min(digitSize, getHeight() - getPaddingTop() - getPaddingBottom());
        }

        // Centres the row of boxes and gaps within the full view width.
        int startX = (int) (getWidth() - (boxSize * digitCount + (digitCount - 1) * boxSpacing)) / 2;
        // Boxes rest on the bottom padding edge and extend upward by boxSize.
        int startY = getHeight() - getPaddingBottom();

        CharSequence text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        // Per-character advances, used to centre each character in its box.
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);

        for (int i = 0; i < digitCount; i++) {
            // The box for the next character to type is the selected one; once the text is full,
            // no box is selected.
            boolean isSelected = i == textLength;

            updateBoxColor(i < textLength, isSelected);

            if (roundedBoxes) {
                // Draws a rounded outline, or only an underline along the box bottom when
                // roundedBoxes is off.
                canvas.drawRoundRect(getScrollX() + startX, startY - boxSize + 1, getScrollX() + startX + boxSize, startY, cornerRadius, cornerRadius, strokePaint);
            } else {
                canvas.drawLine(getScrollX() + startX, startY, getScrollX() + startX + boxSize, startY, strokePaint);
            }

            if (getText().length() > i) {
                float middle = getScrollX() + startX + boxSize / 2;
                getPaint().getTextBounds(text.toString(), 0, text.length(), textBounds);
                TypedValue typedValue = new TypedValue();
                final Resources.Theme theme = getContext().getTheme();
                if (isEnabled()) {
                    theme.resolveAttribute(R.attr.textColorPrimary, typedValue, true);
                } else {
                    theme.resolveAttribute(R.attr.textColorSecondary, typedValue, true);
                }
                getPaint().setColor(getContext().getColor(typedValue.resourceId));

                // In underline mode the content is lifted 10 dp so it does not touch the line.
                float verticalPadding = roundedBoxes ? 0 : 10 * density;

                if (showCircles) {
                    // With showCircles, each character is hidden behind a 4 dp dot.
                    canvas.drawCircle(middle, startY - boxSize / 2 - verticalPadding, 4 * density, getPaint());
                } else {
                    // The vertical centre comes from the bounds of the whole text, so all digits
                    // share one baseline.
                    canvas.drawText(text, i, i + 1, middle - textWidths[i] / 2, startY - boxSize / 2 - textBounds.exactCenterY() - verticalPadding, getPaint());
                }
            }

            if (boxSpacing < 0) {
                // A step of two box widths matches the negative-spacing layout.
                startX += boxSize * 2;
            } else {
                startX += boxSize + boxSpacing;
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height derives from the width spec, so the box size follows the width offered.
        setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec, widthMeasureSpec));
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        // Blocked so the menu-suppressing callback installed in initAttributes cannot be replaced.
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // Stored instead of installed; onBoxClicked calls it after its own handling.
        clickListener = listener;
    }

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateColorList = new ColorStateList(stateSets, stateColors);
        initAttributes(context, attrs);
    }

    public OtpEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        stateColorList = new ColorStateList(stateSets, stateColors);
        initAttributes(context, attrs);
    }

}
