package app.di17;

import mvp.BaseView;

/**
 * Single entry point for injecting members into a BaseView.
 */
public interface ActivityInjector {

    void inject(BaseView view);
}
