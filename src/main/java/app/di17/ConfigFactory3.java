/*
 * Produces BeneficiarySummaryUseCase.ActionSection by collecting four dependencies and forwarding
 * them to CoreModule.provideStore: a UseCaseFactory, an Android Context, a
 * DeviceController.DeviceHolder and a CredentialStore. The instance form resolves each dependency
 * from its own provider when get() runs, while provideConfig takes ready values. Both routes call
 * the module with the same argument order and apply the same null rejection.
 */
package app.di17;

import android.content.Context;
import app.banking.DeviceController;
import app.secure.CredentialStore;
import app.mvp.BeneficiarySummaryUseCase;
import com.bridenix.manager.UseCaseFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigFactory3 implements Factory<BeneficiarySummaryUseCase.ActionSection> {
    public final CoreModule module;
    public final Provider<UseCaseFactory> managerProvider;
    public final Provider<Context> contextProvider;
    public final Provider<DeviceController.DeviceHolder> settingsProvider;
    public final Provider<CredentialStore> analyticsProvider;

    public ConfigFactory3(CoreModule module, Provider<UseCaseFactory> managerProvider, Provider<Context> contextProvider, Provider<DeviceController.DeviceHolder> settingsProvider, Provider<CredentialStore> analyticsProvider) {
        this.module = module;
        this.managerProvider = managerProvider;
        this.contextProvider = contextProvider;
        this.settingsProvider = settingsProvider;
        this.analyticsProvider = analyticsProvider;
    }

    public static ConfigFactory3 create(CoreModule module, Provider<UseCaseFactory> managerProvider, Provider<Context> contextProvider, Provider<DeviceController.DeviceHolder> settingsProvider, Provider<CredentialStore> analyticsProvider) {
        return new ConfigFactory3(module, managerProvider, contextProvider, settingsProvider, analyticsProvider);
    }

    public static BeneficiarySummaryUseCase.ActionSection provideConfig(CoreModule module, UseCaseFactory manager, Context context, DeviceController.DeviceHolder settings, CredentialStore analytics) {
        return Preconditions.checkNotNull(
                        module.provideStore(manager, context, settings, analytics),
                        "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public BeneficiarySummaryUseCase.ActionSection get() {
        // Java evaluates the four provider calls left to right before the module runs, so a
        // provider that throws stops the call before provideStore. Nothing is cached, so every
        // get() builds through the module again unless CoreModule itself reuses instances.
        return Preconditions.checkNotNull(
                        this.module.provideStore(this.managerProvider.get(), this.contextProvider.get(), this.settingsProvider.get(), this.analyticsProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method");
    }
}
