/*
 * Computes value*scale/divisor + offset in int arithmetic, where the division truncates toward
 * zero; for example, (7, 3, 2, 1) gives 21/2 = 10, plus 1, so 11.
 */
package app.math;

public final class MathUtil
{
	public static int scaleAndOffset(int value, int scale, int divisor, int offset)
	{
		return (value * scale) / divisor + offset;
	}
}
