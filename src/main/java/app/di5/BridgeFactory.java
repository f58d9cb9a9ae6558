/*
 * Supplies the ItemAdapter<StatusCode> binding. It takes a ReceiptDownloadStep from
 * serviceProvider and passes it to ReceiptModule.provideBridge, and it rejects a null result.
 */
package app.di5;

import app.banking.StatusCode;
import app.mvp.ItemAdapter;
import app.receipt.ReceiptDownloadStep;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BridgeFactory implements Factory<ItemAdapter<StatusCode>> {
    public final ReceiptModule module;

    public final Provider<ReceiptDownloadStep> serviceProvider;

    public BridgeFactory(ReceiptModule module, Provider<ReceiptDownloadStep> serviceProvider) {
        this.module = module;
        this.serviceProvider = serviceProvider;
    }

    @Override
    public ItemAdapter<StatusCode> get() {
        // Each call asks serviceProvider again. In ReceiptComponentImpl that provider is wrapped
        // by DoubleCheck, so every call returns the same step instance.
        return provideBridge(module, serviceProvider.get());
    }

    public static BridgeFactory create(ReceiptModule module, Provider<ReceiptDownloadStep> serviceProvider) {
        return new BridgeFactory(module, serviceProvider);
    }

    public static ItemAdapter<StatusCode> provideBridge(ReceiptModule instance, ReceiptDownloadStep service) {
        // If the module returns null, Preconditions.checkNotNull throws a NullPointerException
        // carrying this message, so a null never reaches code that uses the adapter.
        return Preconditions.checkNotNull(instance.provideBridge(service), "Cannot return null from a non-@Nullable @Provides method");
    }
}
