/*
 * Returns the length of the string's text form plus i; for example, ("ab", 3) gives 5.
 */
package app.analytics;

public final class StringUtil
{
	public static int lengthPlus(String s, int i)
	{
		return String.valueOf(s).length() + i;
	}
}
