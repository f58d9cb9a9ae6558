/*
 * Turns animation progress into a value read off a table, returning exactly 0 or 1 for inputs at
 * or past the ends, whatever the table's end samples hold.
 */
package interpolation;

import android.view.animation.Interpolator;

/** Interpolates linearly between equally spaced samples of a lookup table. */
public abstract class TableInterpolator implements Interpolator {

    public final float[] values;
    public final float step;

    public TableInterpolator(float[] values) {
        super();
        this.values = values;
        // Needs at least two samples for step to be finite.
        step = 1f / (values.length - 1);
    }

    @Override
    public float getInterpolation(float input) {
        if (input >= 1.0f) {
            return 1.0f;
        }
        if (input <= 0f) {
            return 0f;
        }
        // With five samples, step is 0.25, so input 0.6 gives position 2, weight 0.4 and values[2]
        // + 0.4 * (values[3] - values[2]). The min keeps position + 1 inside the array when float
        // rounding pushes the product up to length - 1.
        int position = Math.min((int) (input * (values.length - 1)), values.length - 2);
        float quantized = position * step;
        float difference = input - quantized;
        float weight = difference / step;
        return values[position] + weight * (values[position + 1] - values[position]);
    }

}
