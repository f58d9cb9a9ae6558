package com.bridenix.provider;

import content.BaseFileProvider;

/**
 * Adds no behaviour to BaseFileProvider.
 */
public class GenericFileProvider extends BaseFileProvider {
}
