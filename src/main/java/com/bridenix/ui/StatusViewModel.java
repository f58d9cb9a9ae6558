package com.bridenix.ui;

import androidx.lifecycle.s_2;

/**
 * Each holder is created on the first call to its getter. The fields stay null until then, so read
 * them through the getters.
 */
public class StatusViewModel extends androidx.lifecycle.d0_2 {

    public s_2<String> titleLiveData;
    public s_2<String> subtitleLiveData;
    public s_2<Boolean> visibleLiveData;

    public s_2<String> getTitleLiveData() {
        if (titleLiveData == null)
            titleLiveData = new s_2<>();
        return titleLiveData;
    }

    public s_2<String> getSubtitleLiveData() {
        if (subtitleLiveData == null)
            subtitleLiveData = new s_2<>();
        return subtitleLiveData;
    }

    public s_2<Boolean> getVisibleLiveData() {
        if (visibleLiveData == null)
            visibleLiveData = new s_2<>();
        return visibleLiveData;
    }
}
