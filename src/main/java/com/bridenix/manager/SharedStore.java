package com.bridenix.manager;

/**
 * The app-wide store that ApplicationModule keeps as one instance for all screens.
 */
public class SharedStore {
}
