/*
 * Reads the char at index, boxes it, and returns what function gives back for it.
 */
package kotlin.text;

import kotlin.jvm.functions.Function1;

public final class n_2 {
	public static Object a(final CharSequence sequence, final int index, final Function1 function) {
		return function.invoke(sequence.charAt(index));
	}
}
