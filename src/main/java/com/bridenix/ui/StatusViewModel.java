/*
 * Holds a title, a subtitle and a visibility flag as LiveData for a status display. Each one is
 * created on the first call to its getter and kept afterwards. The fields are public, so reading
 * one before its getter is called gives null.
 */
package com.bridenix.ui;

import androidx.lifecycle.MutableLiveData;

public class StatusViewModel extends androidx.lifecycle.ViewModel {

    public MutableLiveData<String> titleLiveData;
    public MutableLiveData<String> subtitleLiveData;
    public MutableLiveData<Boolean> visibleLiveData;

    public MutableLiveData<String> getTitleLiveData() {
        if (titleLiveData == null)
            titleLiveData = new MutableLiveData<>();
        return titleLiveData;
    }

    public MutableLiveData<String> getSubtitleLiveData() {
        if (subtitleLiveData == null)
            subtitleLiveData = new MutableLiveData<>();
        return subtitleLiveData;
    }

    public MutableLiveData<Boolean> getVisibleLiveData() {
        if (visibleLiveData == null)
            visibleLiveData = new MutableLiveData<>();
        return visibleLiveData;
    }
}
