/*
 * Fills a DueBillUseCase's injected fields from four providers. loginViewProvider supplies
 * component, crashHandlerProvider supplies exceptionHandler, stateListenerProvider supplies
 * callback and listenerProvider supplies source. create forwards to the constructor, and the two
 * static setters assign callback or source directly on an instance.
 */
package lib.ibm.uc;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppMembersInjector implements MembersInjector<DueBillUseCase> {

    public final Provider<ComponentUseCase.UseCaseComponent> loginViewProvider;

    public final Provider<Thread.UncaughtExceptionHandler> crashHandlerProvider;

    public final Provider<DueBillUseCase.DueBillCallback> stateListenerProvider;

    public final Provider<DueBillUseCase.DueBillLoader> listenerProvider;

    public AppMembersInjector(
            Provider<ComponentUseCase.UseCaseComponent> loginViewProvider,
            Provider<Thread.UncaughtExceptionHandler> crashHandlerProvider,
            Provider<DueBillUseCase.DueBillCallback> stateListenerProvider,
            Provider<DueBillUseCase.DueBillLoader> listenerProvider) {
        this.loginViewProvider = loginViewProvider;
        this.crashHandlerProvider = crashHandlerProvider;
        this.stateListenerProvider = stateListenerProvider;
        this.listenerProvider = listenerProvider;
    }

    public static MembersInjector<DueBillUseCase> create(
            Provider<ComponentUseCase.UseCaseComponent> loginViewProvider,
            Provider<Thread.UncaughtExceptionHandler> crashHandlerProvider,
            Provider<DueBillUseCase.DueBillCallback> stateListenerProvider,
            Provider<DueBillUseCase.DueBillLoader> listenerProvider) {
          return new AppMembersInjector(
              loginViewProvider, crashHandlerProvider, stateListenerProvider, listenerProvider);
    }

    /**
     * setListener writes the source field, and setStateListener below writes callback; neither
     * touches the providers.
     */
    public static void setListener(DueBillUseCase instance, DueBillUseCase.DueBillLoader listener) {
        instance.source = listener;
    }

    public static void setStateListener(
            DueBillUseCase instance, DueBillUseCase.DueBillCallback stateListener) {
        instance.callback = stateListener;
    }

    @Override
    public void injectMembers(DueBillUseCase instance) {
        // Base-class fields are set first, then callback and source, each from one get call on its
        // provider.
        instance.component = loginViewProvider.get();
        instance.exceptionHandler = crashHandlerProvider.get();
        instance.callback = stateListenerProvider.get();
        instance.source = listenerProvider.get();
    }
}
