/*
 * Dagger members injector for AddContactActivity. Each injectMembers call takes a value from the
 * InputValidator provider and stores it in the activity's validator field through the static
 * injectPresenter helper. Code that already holds a validator can call that helper directly.
 */
package com.bridenix.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddContactActivityMembersInjector implements MembersInjector<AddContactActivity> {

    public final Provider<InputValidator> presenterProvider;

    public AddContactActivityMembersInjector(Provider<InputValidator> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    public static MembersInjector<AddContactActivity> create(Provider<InputValidator> presenterProvider) {
        return new AddContactActivityMembersInjector(presenterProvider);
    }

    @Override
    public void injectMembers(AddContactActivity instance) {
        injectPresenter(instance, presenterProvider.get());
    }

    public static void injectPresenter(AddContactActivity instance, InputValidator presenter) {
        instance.validator = presenter;
    }
}
