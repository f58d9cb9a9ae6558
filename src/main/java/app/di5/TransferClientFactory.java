/*
 * Builds the Navigator that maps receipt steps to screens. It resolves the activity holder and
 * context from their providers and passes both to ReceiptModule.provideClient.
 * ReceiptComponentImpl wraps this factory in DoubleCheck, so it runs once per component.
 */
package app.di5;

import android.content.Context;

import com.bridenix.ui.BaseActivity;

import app.lifecycle.ActivityHolder;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class TransferClientFactory implements Factory<Navigator> {

    public final ReceiptModule module;

    public final Provider<ActivityHolder<BaseActivity>> activityProvider;

    public final Provider<Context> contextProvider;

    public TransferClientFactory(ReceiptModule module, Provider<ActivityHolder<BaseActivity>> activityProvider, Provider<Context> contextProvider) {
        this.module = module;
        this.activityProvider = activityProvider;
        this.contextProvider = contextProvider;
    }

    @Override
    public Navigator get() {
        // The activity holder is resolved before the context. Each adapter throws on a null from
        // ActivityComponent, so a failure is reported before the module is called.
        return provideClient(module, activityProvider.get(), contextProvider.get());
    }

    public static TransferClientFactory create(ReceiptModule module, Provider<ActivityHolder<BaseActivity>> activityProvider, Provider<Context> contextProvider) {
        return new TransferClientFactory(module, activityProvider, contextProvider);
    }

    public static Navigator provideClient(ReceiptModule instance, ActivityHolder<BaseActivity> activityHolder, Context context) {
        // The module returns a new anonymous router each time, so the single shared instance
        // depends on the DoubleCheck wrapper around this factory.
        return Preconditions.checkNotNull(instance.provideClient(activityHolder, context), "Cannot return null from a non-@Nullable @Provides method");
    }
}
