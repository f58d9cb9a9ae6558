package com.bridenix.ui;

import annotations.NonNull2;

import android.os.Bundle;

import com.bridenix.AppResources;
import com.bridenix.ui.base.BaseViewModel;

public abstract class ViewModelActivity<VM extends BaseViewModel> extends BaseActivity<VM> {

    @Override
    public void onCreate(@NonNull2 Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An enter animation of 0 means none. Only the exit animation is applied, here and again
        // on every pause.
        overridePendingTransition(0, AppResources.AnimIds.activity_exit);
    }

    @Override
    public void onPause() {
        super.onPause();
        overridePendingTransition(0, AppResources.AnimIds.activity_exit);
    }
}
