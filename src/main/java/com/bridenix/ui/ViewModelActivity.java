/*
 * Base activity that sets the window transition to no enter animation and R.anim.activity_exit as
 * the exit animation, both when it is created and when it pauses.
 */
package com.bridenix.ui;

import androidx.annotation.Nullable;

import android.os.Bundle;

import com.bridenix.R;
import com.bridenix.ui.base.BaseViewModel;

public abstract class ViewModelActivity<VM extends BaseViewModel> extends BaseActivity<VM> {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(0, R.anim.activity_exit);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Repeated on pause so that the transition away from this activity also uses the exit
        // animation.
        overridePendingTransition(0, R.anim.activity_exit);
    }
}
