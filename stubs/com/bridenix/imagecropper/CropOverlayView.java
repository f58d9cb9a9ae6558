// Stand-in for the image cropper library com.bridenix.imagecropper (not served): the view drawn
// over the image, showing the crop window (a rectangle in view pixels, kept inside the image's
// bounds) with the parts outside it dimmed and, when asked, its thirds lines.
package com.bridenix.imagecropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CropOverlayView extends View {

    private final RectF window = new RectF();
    private final RectF bounds = new RectF();
    private final Paint dim = new Paint();
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    CropImageView.Guidelines guidelines = CropImageView.Guidelines.ON;

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dim.setColor(Color.argb(119, 0, 0, 0));
        line.setColor(Color.WHITE);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    /** A copy of the crop window. */
    public RectF getCropWindowRect() {
        return new RectF(window);
    }

    /** Moves the crop window, kept inside the image's bounds when they are known. */
    public void setCropWindowRect(RectF rect) {
        window.set(rect);
        if (!bounds.isEmpty()) {
            window.intersect(bounds);
        }
    }

    /**
     * Sets the image's bounds from its corner points (x, y pairs in view pixels) and the view size;
     * an empty crop window becomes the largest centred square inside them.
     */
    public void setBounds(float[] points, int viewWidth, int viewHeight) {
        float left = Float.MAX_VALUE, top = Float.MAX_VALUE, right = -Float.MAX_VALUE, bottom = -Float.MAX_VALUE;
        for (int index = 0; index + 1 < points.length; index += 2) {
            left = Math.min(left, points[index]);
            right = Math.max(right, points[index]);
            top = Math.min(top, points[index + 1]);
            bottom = Math.max(bottom, points[index + 1]);
        }
        bounds.set(Math.max(0, left), Math.max(0, top), Math.min(viewWidth, right), Math.min(viewHeight, bottom));
        if (window.isEmpty() && !bounds.isEmpty()) {
            float side = Math.min(bounds.width(), bounds.height());
            window.set(bounds.centerX() - side / 2, bounds.centerY() - side / 2, bounds.centerX() + side / 2, bounds.centerY() + side / 2);
        } else {
            setCropWindowRect(window);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (window.isEmpty()) {
            return;
        }
        canvas.drawRect(0, 0, getWidth(), window.top, dim);
        canvas.drawRect(0, window.bottom, getWidth(), getHeight(), dim);
        canvas.drawRect(0, window.top, window.left, window.bottom, dim);
        canvas.drawRect(window.right, window.top, getWidth(), window.bottom, dim);
        canvas.drawRect(window, line);
        if (guidelines == CropImageView.Guidelines.ON) {
            for (int third = 1; third < 3; third++) {
                float x = window.left + window.width() * third / 3;
                float y = window.top + window.height() * third / 3;
                canvas.drawLine(x, window.top, x, window.bottom, line);
                canvas.drawLine(window.left, y, window.right, y, line);
            }
        }
    }
}
