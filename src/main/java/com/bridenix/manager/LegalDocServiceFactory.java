/*
 * Provides LegalDocService for Dagger through one shared factory instance. create and get each
 * build a new LegalDocService, so only the factory is shared.
 */
package com.bridenix.manager;

import dagger.internal.Factory;

public final class LegalDocServiceFactory implements Factory {
    public static final LegalDocServiceFactory INSTANCE = new LegalDocServiceFactory();

    public static LegalDocServiceFactory getInstance() {
        return INSTANCE;
    }

    public LegalDocService create() {
        return new LegalDocService();
    }

    @Override
    public Object get() {
        return new LegalDocService();
    }
}
