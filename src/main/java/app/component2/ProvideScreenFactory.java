/*
 * Dagger factory that builds a HomeScreen through AppModule.provideScreen from a Context, a
 * Navigator and an InputValidator. Each get resolves the three providers and builds a new screen.
 * ComponentImpl wraps this factory in DoubleCheck, so the screen returned under the three
 * interface bindings is built once per component.
 */
package app.component2;

import android.content.Context;

import com.bridenix.ui.InputValidator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import navigation.Navigator;

import javax.inject.Provider;

public final class ProvideScreenFactory implements Factory<HomeScreen> {
    public final AppModule appModule;
    public final Provider<Context> contextProvider;
    public final Provider<Navigator> navigatorProvider;
    public final Provider<InputValidator> inputValidatorProvider;

    public ProvideScreenFactory(AppModule appModule, Provider<Context> contextProvider, Provider<Navigator> navigatorProvider, Provider<InputValidator> inputValidatorProvider) {
        this.appModule = appModule;
        this.contextProvider = contextProvider;
        this.navigatorProvider = navigatorProvider;
        this.inputValidatorProvider = inputValidatorProvider;
    }

    @Override
    public HomeScreen get() {
        // Resolves the arguments in the order context, navigator, validator. The navigator
        // provider is itself cached in ComponentImpl, so screens built here share one router.
        return provideScreen(appModule, contextProvider.get(), navigatorProvider.get(), inputValidatorProvider.get());
    }

    public static ProvideScreenFactory create(AppModule appModule, Provider<Context> contextProvider, Provider<Navigator> navigatorProvider, Provider<InputValidator> inputValidatorProvider) {
        return new ProvideScreenFactory(appModule, contextProvider, navigatorProvider, inputValidatorProvider);
    }

    /**
     * A null from the module throws NullPointerException with the message shown.
     */
    public static HomeScreen provideScreen(AppModule instance, Context context, Navigator activity, InputValidator config) {
        return Preconditions.checkNotNull(instance.provideScreen(context, activity, config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
