/*
 * Supplies the state a screen's view model exposes to its activity: lazily created LiveData for
 * title, errors, string pairs, loading and refresh, plus step-based navigation hooks.
 * ScreenNavigator callbacks map onto these streams: onError posts the exception, onSuccess and
 * onCancel post true and false to loading, and closeActivity posts null to refresh. Every such
 * post uses postValue, so it may be called off the main thread. Completion of a step goes through
 * finishCallback, which setListener2 sets and finishStep consumes once.
 */
package com.bridenix.ui.base;

import androidx.annotation.NonNull;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import app.core.AppState;

import session.SessionManager;
import navigation.Step;

import app.lifecycle.ScreenNavigator;

import javax.inject.Inject;

public class BaseViewModel extends androidx.lifecycle.AndroidViewModel implements ScreenNavigator {

    @Inject
    public SessionManager navigator;
    public MutableLiveData<String> titleData;
    public MutableLiveData<Exception> errorData;
    public MutableLiveData<StringPair> pairData;
    public MutableLiveData<Boolean> loadingData;
    public MutableLiveData<Void> refreshData;

    public ScreenNavigator.NavigationListener finishCallback;
    public Callback2 callback;

    public static class ListUpdate {

        public enum Operation {
            ADD, UPDATE, DELETE, UPDATE_ALL
        }

        /**
         * Stays -1 when built with only an operation, as for UPDATE_ALL, which concerns no single
         * row.
         */
        public int position = -1;
        public Operation operation;

        public ListUpdate(Operation operation) {
            this.operation = operation;
        }

        public ListUpdate(Operation operation, int position) {
            this.position = position;
            this.operation = operation;
        }
    }

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    public void postPair(String first, String second) {
        getPairData().postValue(new StringPair(first, second));
    }

    public MutableLiveData<String> getTitleData() {
        if (titleData == null) titleData = new MutableLiveData<>();
        return titleData;
    }

    /**
     * Matches the fully qualified class name against the "step" extra; a missing extra gives
     * false. The intent must be non-null.
     */
    public boolean isStepIntent(Intent intent, Class<? extends Step> cls) {
        String step = cls.getName();
        return step.equals(intent.getStringExtra("step"));
    }
    public boolean isStepBundle(Bundle extras, Class<? extends Step> cls) {
        String step = cls.getName();
        return step.equals(extras.getString("step"));
    }
    @Override
    public void setListener2(NavigationListener navigationCallback) {
        this.finishCallback = navigationCallback;
    }
    @Override
    public ScreenNavigator setArguments(Bundle arguments) {
        // Ignores the bundle and returns this so calls can be chained.
        return this;
    }
    public void handleTitleIntent(Object token, Intent intent) {
        // A null intent or an intent without a "title" extra leaves the title unchanged; token is
        // unused.
        String title = (intent != null) ? intent.getStringExtra("title") : null;
        if (title != null) getTitleData().postValue(title);
    }

    public void invokeCancel() {
        if (callback != null) callback.onDone();
    }

    public void onEnter() {}

    @Override
    public void onError(Exception error) {
        getErrorData().postValue(error);
    }

    public MutableLiveData<Exception> getErrorData() {
        if (errorData == null) errorData = new MutableLiveData<>();
        return errorData;
    }

    public void onIntentReceived(Object token, Intent intent) {
    }

    @Override
    public void onResultCode(int resultCode) {

    }

    public MutableLiveData<StringPair> getPairData() {
        if (pairData == null) pairData = new MutableLiveData<>();
        return pairData;
    }

    @Override
    public void onSuccess() {
        getLoadingData().postValue(true);
    }

    public Context getAppContext() {
        return AppState.getComponent().getContext();
    }

    @Override
    public void onCancel() {
        getLoadingData().postValue(false);
    }

    @Override
    public void closeActivity() {
        getRefreshData().postValue(null);
    }

    /**
     * Reports this instance's runtime class, then drops the listener, so a second call does
     * nothing until setListener2 is called again.
     */
    public void finishStep() {
        if (finishCallback != null) {
            finishCallback.onNavigate(getClass());
            finishCallback = null;
        }
    }

    public MutableLiveData<Boolean> getLoadingData() {
        if (loadingData == null) loadingData = new MutableLiveData<>();
        return loadingData;
    }

    @Override
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public MutableLiveData<Void> getRefreshData() {
        if (refreshData == null) refreshData = new MutableLiveData<>();
        return refreshData;
    }

    /**
     * A non-static inner class, so each pair needs an enclosing view model; postPair builds it
     * that way.
     */
    public class StringPair {
        public String first;
        public String second;

        public StringPair(String first, String second) {
            this.first = first;
            this.second = second;
        }
    }
}
