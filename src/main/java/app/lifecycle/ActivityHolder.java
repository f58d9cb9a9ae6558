package app.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.Callable;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

import navigation.Navigator;
import navigation.Step;

import session.SessionManager;

/**
 * Opens the screen for a flow step and blocks the calling use-case thread until the screen (or its
 * view model) attaches itself as that step; the attached step is then handed back to the caller.
 * It also tracks the current activity, which starts the next screens.
 */
public abstract class ActivityHolder<A extends Activity> implements Navigator, SessionManager, Application.ActivityLifecycleCallbacks {

    public final Application application;
    public Activity activity;
    public final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Screens asked for and not attached yet, oldest first.
     */
    public final List<Pending> pending = new ArrayList<>();

    public static class Pending {
        public final Class<?> target;
        public final Intent intent;
        public Step step;

        Pending(Class<?> target, Intent intent) {
            this.target = target;
            this.intent = intent;
        }
    }

    public ActivityHolder(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
    }

    // Maps a step to its screen; the routers implement it.
    public abstract <S extends ScreenNavigator> S resolveScreen(Class<? extends Step> step, String stepName);

    @Override
    public <S extends ScreenNavigator> S getOrCreate(Class<? extends Step> step, String stepName) {
        return onMainThread(resolveScreen(step, stepName));
    }

    /**
     * Use cases run on their own threads and call their screens' methods directly; the returned step
     * runs each call on the main thread, as screens and their LiveData need, and the caller waits for it.
     */
    @SuppressWarnings("unchecked")
    public <S> S onMainThread(S screen) {
        if (screen == null || Proxy.isProxyClass(screen.getClass())) {
            return screen;
        }
        Set<Class<?>> types = new LinkedHashSet<>();
        for (Class<?> type = screen.getClass(); type != null; type = type.getSuperclass()) {
            collectInterfaces(type, types);
        }
        return (S) Proxy.newProxyInstance(screen.getClass().getClassLoader(), types.toArray(new Class<?>[0]), (proxy, method, args) -> {
            Callable<Object> call = () -> {
                try {
                    return method.invoke(screen, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
                }
            };
            if (Looper.myLooper() == Looper.getMainLooper() || Thread.currentThread().isInterrupted()) {
                return call.call();
            }
            FutureTask<Object> task = new FutureTask<>(call);
            handler.post(task);
            try {
                return task.get();
            } catch (ExecutionException e) {
                throw e.getCause();
            } catch (InterruptedException e) {
                // An aborted use case still ends its screens: the call runs here if the main thread hasn't taken it.
                Thread.currentThread().interrupt();
                return task.cancel(false) ? call.call() : null;
            }
        });
    }

    private static void collectInterfaces(Class<?> type, Set<Class<?>> types) {
        for (Class<?> face : type.getInterfaces()) {
            if (types.add(face)) {
                collectInterfaces(face, types);
            }
        }
    }

    @Override
    public <S extends ScreenNavigator> S create(Class<? extends Step> step) {
        return getOrCreate(step, "");
    }

    public <S extends ScreenNavigator> S resolveStep(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S getScreen(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S getScreenNavigator(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S getNavigator(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S route(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S lookup(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S resolve(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S navigate(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S navigateTo(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S open(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S find(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S findScreen(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S findStep(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S findNavigator(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    public <S extends ScreenNavigator> S createScreen(Class<? extends Step> step, String stepName) {
        return getOrCreate(step, stepName);
    }

    // Opening a screen and waiting for its step

    // open and openForResult hand an interruption on as the thread's interrupt flag and a null step.
    public <S extends ScreenNavigator> S open(Class<?> target) {
        try {
            return await(target, 0, null, -1);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public <S extends ScreenNavigator> S openRoot(Class<?> target) throws InterruptedException {
        return await(target, Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, null, -1);
    }

    public <S extends ScreenNavigator> S openWithFlags(Class<?> target, int flags) throws InterruptedException {
        return await(target, flags, null, -1);
    }

    public <S extends ScreenNavigator> S openWithExtras(Class<?> target, int flags, Bundle extras) throws InterruptedException {
        return await(target, flags, extras, -1);
    }

    public <S extends ScreenNavigator> S openForResult(Class<?> target, int requestCode) {
        try {
            return await(target, 0, null, requestCode);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }

    public <S extends ScreenNavigator> S openScreen(Class<?> target) throws InterruptedException {
        return await(target, 0, null, -1);
    }

    public <S extends ScreenNavigator> S openScreenWithFlags(Class<?> target, int flags) throws InterruptedException {
        return await(target, flags, null, -1);
    }

    public <S extends ScreenNavigator> S openScreenWithExtras(Class<?> target, Bundle extras) throws InterruptedException {
        return await(target, 0, extras, -1);
    }

    public <S extends ScreenNavigator> S openScreenWithFlagsAndExtras(Class<?> target, int flags, Bundle extras) throws InterruptedException {
        return await(target, flags, extras, -1);
    }

    public <S extends ScreenNavigator> S awaitStep(Class<?> target) throws InterruptedException {
        return await(target, 0, null, -1);
    }

    // The routers pass intent flags (e.g. FLAG_ACTIVITY_SINGLE_TOP) as the int of the *ForResult and
    // *WithParent forms.
    public <S extends ScreenNavigator> S awaitStepForResult(Class<?> target, int flags) throws InterruptedException {
        return await(target, flags, null, -1);
    }

    public <S extends ScreenNavigator> S awaitStepForResultWithArgs(Class<?> target, int flags, Bundle args) throws InterruptedException {
        return await(target, flags, args, -1);
    }

    public <S extends ScreenNavigator> S awaitStepWithParent(Class<?> target, Class<?> parent, int flags, Bundle args) throws InterruptedException {
        Bundle extras = args == null ? new Bundle() : args;
        extras.putString("parent", parent.getName());
        return await(target, flags, extras, -1);
    }

    public <S extends ScreenNavigator> S awaitStepWithArgs(Class<?> target, Bundle args) throws InterruptedException {
        return await(target, 0, args, -1);
    }

    public <S> S awaitInstance(Class<?> target) throws InterruptedException {
        return await(target, 0, null, -1);
    }

    public <S> S awaitInstanceWithArgs(Class<?> target, Bundle args) throws InterruptedException {
        return await(target, 0, args, -1);
    }

    /**
     * Starts the screen from the current activity (for a result when requestCode >= 0) and waits
     * until it attaches. On the main thread nothing can attach while waiting, so it returns null
     * there once the screen is started.
     */
    @SuppressWarnings("unchecked")
    public <S> S await(Class<?> target, int flags, Bundle extras, int requestCode) throws InterruptedException {
        Intent intent = new Intent(application, target);
        intent.addFlags(flags);
        if (extras != null) intent.putExtras(extras);

        Pending request = new Pending(target, intent);
        synchronized (pending) {
            pending.add(request);
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start(intent, requestCode);
            return null;
        }
        handler.post(() -> start(intent, requestCode));

        synchronized (pending) {
            try {
                while (request.step == null) pending.wait();
            } finally {
                pending.remove(request);
            }
        }
        if (extras == null || !(request.step instanceof ScreenNavigator)) return (S) request.step;
        // The screen hands its arguments to the step, which may answer with the step inside it
        // (a tab's view model); done on the main thread once the screen has finished starting.
        ScreenNavigator screen = (ScreenNavigator) request.step;
        FutureTask<ScreenNavigator> handOn = new FutureTask<>(() -> screen.setArguments(extras));
        handler.post(handOn);
        try {
            return (S) handOn.get();
        } catch (ExecutionException e) {
            throw new IllegalStateException(e.getCause());
        }
    }

    public void start(Intent intent, int requestCode) {
        Activity current = activity;
        if (current != null && !current.isFinishing()) {
            if (requestCode >= 0) current.startActivityForResult(intent, requestCode);
            else current.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        }
    }

    /**
     * Hands the step to the request whose intent started the owner's screen, else to the oldest
     * request for that screen; an owner that is not an activity answers the oldest request.
     */
    @Override
    public void attach(Object owner, Step step) {
        synchronized (pending) {
            Pending match = null;
            for (Pending request : pending) {
                if (request.step == null && (!(owner instanceof Activity) || request.target.isInstance(owner))) {
                    if (match == null) match = request;
                    if (owner instanceof Activity && startedBy((Activity) owner, request.intent)) {
                        match = request;
                        break;
                    }
                }
            }
            if (match != null) {
                match.step = step;
                pending.notifyAll();
            }
        }
    }

    private static boolean startedBy(Activity owner, Intent intent) {
        Intent started = owner.getIntent();
        return started != null && started.filterEquals(intent)
                && Objects.equals(started.getStringExtra("step"), intent.getStringExtra("step"));
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        this.activity = activity;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (this.activity == activity) this.activity = null;
    }
}
