/*
 * Empty module that IntroComponent's builder holds but never reads.
 */
package app.di;

public class IntroModule {
}
