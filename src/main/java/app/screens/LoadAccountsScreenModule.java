/*
 * Empty module that LoadAccountsScreenComponent's builder holds but build never reads.
 */
package app.screens;

public class LoadAccountsScreenModule {
}
