/*
 * Dagger members injector that gives a SplitBillShareActivity its Customer. Each injectMembers
 * call takes a value from the provider and writes it straight into the public userInfo field
 * through the static setter, which loadBill and buildInitials later read.
 */
package com.bridenix.ui.splitbillshare;

import dagger.MembersInjector;

import javax.inject.Provider;

import lib.ibm.model.Customer;

public final class SplitBillShareActivity_MembersInjector implements MembersInjector<SplitBillShareActivity> {
    public final Provider<Customer> userInfoProvider;

    public SplitBillShareActivity_MembersInjector(Provider<Customer> userInfoProvider) {
        this.userInfoProvider = userInfoProvider;
    }

    public static MembersInjector<SplitBillShareActivity> create(Provider<Customer> userInfoProvider) {
        return new SplitBillShareActivity_MembersInjector(userInfoProvider);
    }

    @Override
    public void injectMembers(SplitBillShareActivity instance) {
        injectUserInfo(instance, userInfoProvider.get());
    }

    public static void injectUserInfo(SplitBillShareActivity instance, Customer userInfo) {
        instance.userInfo = userInfo;
    }
}
