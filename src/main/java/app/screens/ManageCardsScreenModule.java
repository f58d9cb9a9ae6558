/*
 * Empty module that ManageCardsScreenComponent's builder holds but build never reads.
 */
package app.screens;

public class ManageCardsScreenModule {
}
