package app.di17;

import com.bridenix.uc.Init;

/**
 * A start-up component (codes 16 and 17): fills the start-up use case's members.
 */
public interface InitInjector {

    void inject(Init init);
}
