/*
 * Empty module that LanguageScreenComponent's builder holds but build never reads.
 */
package app.screens;

public class LanguageScreenModule {
}
