/*
 * Waits for and then runs a set of Initializable objects, keeping state out of loader while any of
 * them is still unfinished.
 */
package com.bridenix.manager;

import com.bridenix.uc.Init;

import com.morkim.tectonic.usecase.UseCaseExecutor;

import navigation.Step;

import app.banking.StatusCode;

import app.mvp.ItemAdapter;

public class InitManager implements Init.Initializer {
    public ItemAdapter<StatusCode> loader;

    public StatusCode state;

    public InitManager(ItemAdapter<StatusCode> loader) {
        this.loader = loader;
    }

    @Override
    public void onStepChanged(Step step, boolean enterOrExit) {

    }

    @Override
    public void onEnter(StatusCode status) {

    }

    @Override
    public void onExit(StatusCode status) {

    }

    /**
     * Only the state is kept; the executor is ignored.
     */
    @Override
    public void attach(StatusCode state, UseCaseExecutor executor) {
        this.state = state;
    }

    /**
     * If every object is already initialized, loader is left alone; otherwise state is removed
     * first. Each unfinished object is awaited in argument order. Then initialize is called on all
     * of them, including those already done, and state is re-added. With no arguments nothing
     * happens.
     */
    @Override
    public void initializeAll(Init.Initializable... initializables) throws InterruptedException, Init.Initializable.InitializationException {
        boolean uiLoadEnabled = false;

        for (Init.Initializable initializable : initializables) {
            if (!initializable.isInitialized()) {
                uiLoadEnabled = true;
                break;
            }
        }

        if (uiLoadEnabled)
            loader.removeItem(state);

        for (Init.Initializable initializable : initializables) {
            if (!initializable.isInitialized())
                initializable.waitForInitialization();
        }

        for (Init.Initializable initializable : initializables)
            initializable.initialize();


        if (uiLoadEnabled)
            loader.addItem(state);
    }
}
