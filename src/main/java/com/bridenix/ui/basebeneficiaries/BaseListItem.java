/*
 * Base row type for the beneficiary list, shared by beneficiary rows and category headers; it also
 * satisfies ScreenNavigator, where every navigation callback does nothing except setCallback,
 * which stores the listener.
 */
package com.bridenix.ui.basebeneficiaries;

import android.os.Bundle;

import app.lifecycle.ScreenNavigator;

public abstract class BaseListItem implements ScreenNavigator {
	public Callback2 updateListener;
	public String name;
	public String title;
	public String itemKey;

	public BaseListItem() {
	}

	/**
	 * The argument is stored in name, not in title.
	 */
	public BaseListItem(final String title) {
		name = title;
	}

	public String getName2() {
		return name;
	}

	public abstract boolean isFavorite();

	public abstract boolean isPending();

	public abstract boolean isOtherBeneficiary();

	public abstract boolean isCategory();

	public int getIconRes() {
		return 0;
	}

	@Override
	public ScreenNavigator setArguments(Bundle args) {
		return this;
	}

	@Override
	public void setCallback(Callback2 callback) {
		updateListener = callback;
	}

	@Override
	public void onResultCode(int resultCode) {

	}

	@Override
	public void onSuccess() {

	}

	@Override
	public void onError(Exception error) {

	}

	@Override
	public void onCancel() {

	}

	@Override
	public void closeActivity() {

	}

	/**
	 * Returns the itemKey field; BeneficiaryItem overrides this with the beneficiary id.
	 */
	public String getItemKey() {
		return itemKey;
	}

	@Override
	public void setListener2(final NavigationListener listener) {

	}
}
