/*
 * Empty module that AddCardScreenComponent's builder holds but build never reads.
 */
package app.screens;

public class AddCardScreenModule {
}
