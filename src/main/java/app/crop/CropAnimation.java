/*
 * Animates a crop view between two recorded states by linear interpolation, moving the overlay's
 * crop window, its eight bound coordinates and the image's nine matrix values together on each
 * frame. Both state setters read the overlay's crop window when called, so setStartState must run
 * while the overlay still shows the start rectangle and setEndState once it shows the target. The
 * animation listens to itself and detaches from the image view when it ends.
 */
package app.crop;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.bridenix.imagecropper.CropOverlayView;

public final class CropAnimation extends Animation implements Animation.AnimationListener {

    public final ImageView imageView;
    public final CropOverlayView cropOverlay;

    /**
     * Eight floats: four x,y pairs of image bound points, copied from the first eight entries of
     * the caller's array.
     */
    public final float[] startPoints = new float[8];
    public final float[] targetPoints = new float[8];

    public final RectF startRect = new RectF();
    public final RectF targetRect = new RectF();

    /**
     * Nine values in the layout that Matrix.getValues writes.
     */
    public final float[] startMatrix = new float[9];
    public final float[] targetMatrix = new float[9];

    public final RectF currentRect = new RectF();
    public final float[] currentPoints = new float[8];
    public final float[] currentMatrix = new float[9];

    public CropAnimation(ImageView imageView, CropOverlayView cropOverlay) {
        this.imageView = imageView;
        this.cropOverlay = cropOverlay;
        // 300 ms with an ease-in/ease-out curve; fill-after keeps the last frame's state applied.
        setDuration(300);
        setFillAfter(true);
        setInterpolator(new AccelerateDecelerateInterpolator());
        setAnimationListener(this);
    }

    public void setStartState(float[] boundPoints, Matrix imageMatrix) {
        // Resets the animation's timing so a new run starts from the beginning; boundPoints must
        // hold at least eight values or the copy throws.
        reset();
        System.arraycopy(boundPoints, 0, startPoints, 0, 8);
        startRect.set(cropOverlay.getCropWindowRect());
        imageMatrix.getValues(startMatrix);
    }

    public void setEndState(float[] boundPoints, Matrix imageMatrix) {
        System.arraycopy(boundPoints, 0, targetPoints, 0, 8);
        targetRect.set(cropOverlay.getCropWindowRect());
        imageMatrix.getValues(targetMatrix);
    }

    // Interpolates the crop window, the image bounds and the image matrix between start and end state.
    @Override
    public void applyTransformation(float interpolatedTime, Transformation t) {

        // Linear step per edge: left going from 10 to 30 at interpolated time 0.5 gives 10 + 20 *
        // 0.5 = 20.
        currentRect.left = startRect.left + (targetRect.left - startRect.left) * interpolatedTime;
        currentRect.top = startRect.top + (targetRect.top - startRect.top) * interpolatedTime;
        currentRect.right = startRect.right + (targetRect.right - startRect.right) * interpolatedTime;
        currentRect.bottom = startRect.bottom + (targetRect.bottom - startRect.bottom) * interpolatedTime;

        cropOverlay.setCropWindowRect(currentRect);

        for (int i = 0; i < currentPoints.length; i++) {
            currentPoints[i] = startPoints[i] + (targetPoints[i] - startPoints[i]) * interpolatedTime;
        }

        cropOverlay.setBounds(currentPoints, imageView.getWidth(), imageView.getHeight());

        for (int i = 0; i < currentMatrix.length; i++) {
            currentMatrix[i] = startMatrix[i] + (targetMatrix[i] - startMatrix[i]) * interpolatedTime;
        }

        Matrix m = imageView.getImageMatrix();
        m.setValues(currentMatrix);
        imageView.setImageMatrix(m);

        imageView.invalidate();
        cropOverlay.invalidate();
    }

    @Override public void onAnimationStart(Animation animation) { }

    @Override
    public void onAnimationEnd(Animation animation) {
        imageView.clearAnimation();
    }

    @Override public void onAnimationRepeat(Animation animation) { }

}
