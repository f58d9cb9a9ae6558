/*
 * Builds the ReceiptDownloadStep. It resolves the Navigator from clientProvider and passes it to
 * ReceiptModule.provideService, which rejects a null result.
 */
package app.di5;

import app.receipt.ReceiptDownloadStep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class ReceiptServiceFactory implements Factory<ReceiptDownloadStep> {
    public final ReceiptModule module;

    public final Provider<Navigator> clientProvider;

    public ReceiptServiceFactory(ReceiptModule module, Provider<Navigator> clientProvider) {
        this.module = module;
        this.clientProvider = clientProvider;
    }

    @Override
    public ReceiptDownloadStep get() {
        // The navigator is fetched here, at step creation, rather than when the factory is built,
        // so the activity holder and context are read only on first use.
        return provideService(module, clientProvider.get());
    }

    public static ReceiptServiceFactory create(ReceiptModule module, Provider<Navigator> clientProvider) {
        return new ReceiptServiceFactory(module, clientProvider);
    }

    public static ReceiptDownloadStep provideService(ReceiptModule instance, Navigator client) {
        return Preconditions.checkNotNull(instance.provideService(client), "Cannot return null from a non-@Nullable @Provides method");
    }
}
