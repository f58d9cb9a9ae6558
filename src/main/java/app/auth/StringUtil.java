/*
 * Joins three strings, with baseLength used only as the builder's starting capacity; e.g.
 * concat(4, "a", "b", "c") gives "abc".
 */
package app.auth;

public final class StringUtil {

  public static String concat(int baseLength, String str1, String str2, String str3) {
      return new StringBuilder(baseLength).append(str1).append(str2).append(str3).toString();
  }
}
