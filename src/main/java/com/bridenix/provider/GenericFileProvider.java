/*
 * An empty subclass that inherits all of its behavior from the androidx FileProvider.
 */
package com.bridenix.provider;

import androidx.core.content.FileProvider;

public class GenericFileProvider extends FileProvider {
}
