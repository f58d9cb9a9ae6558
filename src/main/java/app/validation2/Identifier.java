/*
 * Annotation carrying MatchesPattern for a Java identifier: one start character, then any number
 * of part characters.
 */
package app.validation2;

import javax.annotation.MatchesPattern;

@MatchesPattern("\\p{javaJavaIdentifierStart}\\p{javaJavaIdentifierPart}*")
public @interface Identifier {
}
