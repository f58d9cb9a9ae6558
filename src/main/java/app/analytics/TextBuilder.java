/*
 * Joins a string and an int, with the builder pre-sized to capacity; for example, ("id", 7) gives
 * "id7".
 */
package app.analytics;

public final class TextBuilder
{
	public static String buildString(int capacity, String left, int right)
	{
		return new StringBuilder(capacity).append(left).append(right).toString();
	}
}
