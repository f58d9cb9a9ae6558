/*
 * Base for routers that hand out screen steps: navigation and every step lookup are passed to an
 * ActivityHolder, and subclasses supply resolve() to build the step that getOrCreate and create
 * return. getOrCreate runs resolve on the calling thread first, then passes its result to the
 * holder's onMainThread and returns what that gives back. Most lookup methods are synchronized on
 * the router, so at most one of them runs at a time per router and a blocking wait in one holds up
 * the others; get is not synchronized.
 */
package app.lifecycle;

import android.app.Activity;
import android.os.Bundle;

import navigation.Navigator;
import navigation.Step;

public abstract class BaseRouter<A extends Activity> implements Navigator {
    public ActivityHolder<A> navigator;

    public BaseRouter(ActivityHolder<A> sessionManager) {
        this.navigator = sessionManager;
    }

    public void navigateTo(Class<?> target) {
        navigator.open(target);
    }

    public void navigateForResult(Class<?> target, int requestCode) {
        navigator.openForResult(target, requestCode);
    }

    @Override
    public final <S extends ScreenNavigator> S getOrCreate(Class<? extends Step> step, String stepName) {
        try {
            return navigator.onMainThread(resolve(step, stepName));
        } catch (InterruptedException e) {
            // Sets the interrupt flag again so code further up can still notice the interrupt; the
            // method then falls through to return null, so callers of getOrCreate and create must
            // handle null.
            Thread.currentThread().interrupt();
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public final <S extends ScreenNavigator> S create(Class<? extends Step> step) {
        // An empty step name is what create passes on to resolve.
        return getOrCreate(step, "");
    }

    public abstract <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String stepName) throws InterruptedException;

    public <S extends ScreenNavigator> S get(Class<?> target) throws InterruptedException  {
        return navigator.awaitStep(target);
    }

    public synchronized <S extends ScreenNavigator> S getForResult(Class<?> target, int requestCode) throws InterruptedException {
        return navigator.awaitStepForResult(target, requestCode);
    }

    public synchronized <S extends ScreenNavigator> S getWithArgs(Class<?> target, int requestCode, Bundle args) throws InterruptedException {
        return navigator.awaitStepForResultWithArgs(target, requestCode, args);
    }

    public synchronized <S extends ScreenNavigator> S getWithParent(Class<?> target, Class<?> name, int requestCode, Bundle args) throws InterruptedException {
        return navigator.awaitStepWithParent(target, name, requestCode, args);
    }

    @Deprecated
    public synchronized <S> S getSync(Class<?> target) throws InterruptedException  {
        return navigator.awaitInstance(target);
    }

    @Deprecated
    public synchronized <S> S getSyncWithArgs(Class<?> target, Bundle args) throws InterruptedException  {
        return navigator.awaitInstanceWithArgs(target, args);
    }

    public synchronized <S extends ScreenNavigator> S getWithBundle(Class<?> target, Bundle args) throws InterruptedException {
        return navigator.awaitStepWithArgs(target, args);
    }
}
