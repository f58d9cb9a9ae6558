package ae.selmelor.digitalksa;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;
import ae.selmelor.digitalksa.ui.welcome.KsaWelcomeActivity;

import bankserver.BankServer;

import com.bridenix.R;

import com.bridenix.ui.otp.OtpActivity;
import com.morkim.tectonic.usecase.UseCase;
import com.squareup.picasso.PicassoProvider;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;


/**
 * Starts the app as a user would: the bank server stand-in on a free port, bank.baseUrl pointed at
 * it, KsaApp from the manifest and its launcher activity, run to the first screen that waits for
 * the user, which is printed (texts with view ids) and saved as a PNG under target/screens.
 * With -Duser=<mobile number> -Dpassword=... it then logs in through the login screen (one-time code
 * included) and shows the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static BankServer server;
    public static Activity current;
    public static ActivityController<? extends Activity> controller;
    /** Screens the app has started that runUntil has not yet started, oldest first. */
    static final Deque<Intent> started = new ArrayDeque<>();
    /** The threads that crashed, by name. */
    public static final List<String> crashed = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = BankServer.start(0);
        // As on a device, a crash in a background thread is printed (the app's handler forwards to this one).
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("Crash in thread " + thread.getName());
            crashed.add(thread.getName());
            e.printStackTrace(System.out);
        });
        System.setProperty("bank.baseUrl", server.mfpBaseUrl());
        keystore.AndroidKeyStoreStandIn.install(); // the phone's keystore, which a JVM host lacks
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        // The first screen that waits for the user: the welcome pages on a first start, else login.
        show(launch(KsaWelcomeActivity.class, KsaLoginActivity.class));
        String user = System.getProperty("user");
        if (user != null && !user.isEmpty()) {
            pastWelcome();
            logIn(user, System.getProperty("password", ""));
            show(runUntil(OtpActivity.class));
            enterOtp();
            runUntilShown(KsaMainActivity.class, "••••"); // until its accounts (masked numbers) are in
            show(current);
        }
    }

    /** Launches the manifest's launcher activity and runs the app until one of the screens shows. */
    @SafeVarargs
    public static Activity launch(Class<? extends Activity>... screens) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", launcher);
        // Flows still running from an earlier start in this JVM end, as they would with the process.
        UseCase.abortAll();
        started.clear();
        // The image loader's context comes from its content provider (the build merges no library manifests).
        Robolectric.setupContentProvider(PicassoProvider.class);
        controller = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup();
        current = controller.get();
        return runUntil(screens);
    }

    /** Starts the app and goes on to the login screen. */
    public static KsaLoginActivity toLogin() throws Exception {
        launch(KsaWelcomeActivity.class, KsaLoginActivity.class);
        return pastWelcome();
    }

    /** Past the welcome pages to the login screen ("next": the user has an account). */
    public static KsaLoginActivity pastWelcome() throws Exception {
        if (current instanceof KsaWelcomeActivity) tap(current.findViewById(R.id.next_button));
        return runUntil(KsaLoginActivity.class);
    }

    /** Runs the main looper, creating each activity the app starts, until one of the screens shows. */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A runUntil(Class<? extends A>... screens) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 60_000;
        long settled = 0;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Robolectric hands the started intents back last first; a device starts them in order, one
            // at a time, each well after the app's work posted before it (so that work settles first).
            Deque<Intent> newer = new ArrayDeque<>();
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) newer.push(next);
            started.addAll(newer);
            Intent next = flowRunning() || !shadowOf(Looper.getMainLooper()).isIdle() ? null : started.poll();
            if (next != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                if (current != null && cls == current.getClass() && !current.isFinishing() && reusesTop(next)) {
                    controller.newIntent(next);
                } else {
                    controller = Robolectric.buildActivity(cls, next).setup();
                    current = controller.get();
                }
            }
            // A screen counts once it stays in front for two seconds while no use case's thread runs
            // (its flow has reached it and waits for the user).
            boolean shown = false;
            for (Class<? extends A> screen : screens) shown |= screen.isInstance(current);
            if (!shown || !started.isEmpty() || flowRunning()) settled = 0;
            else if (settled == 0) settled = System.currentTimeMillis();
            else if (System.currentTimeMillis() - settled > 2000) return (A) current;
            Thread.sleep(20);
        }
        fail("waited for " + screens[0].getSimpleName() + ", the app shows " + describe(current));
        return null;
    }

    /** Whether a use case's thread is running, rather than waiting for a screen's answer or a timer. */
    static boolean flowRunning() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            if (thread.getKey().getState() != Thread.State.RUNNABLE) continue;
            for (StackTraceElement frame : thread.getValue())
                if (frame.getClassName().equals(UseCase.class.getName()) && frame.getMethodName().equals("run")) return true;
        }
        return false;
    }

    /** Whether the intent goes to the screen on top (onNewIntent) rather than a new instance, as on a device. */
    public static boolean reusesTop(Intent intent) throws Exception {
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) return false;
        ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0);
        return (intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0 || info.launchMode == ActivityInfo.LAUNCH_SINGLE_TOP;
    }

    /** Runs until a new instance of the screen replaces the given one (e.g. recreated in another language). */
    @SuppressWarnings("unchecked")
    public static <A extends Activity> A runUntilNew(A old) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        while (current == old && System.currentTimeMillis() < end) runUntil(old.getClass());
        return (A) runUntil(old.getClass());
    }

    public static void logIn(String user, String password) throws Exception {
        type(R.id.ti_mobile_number, user);
        type(R.id.login_password, password);
        tap(current.findViewById(R.id.login_button_secondary));
    }

    /** Signs in as the stand-in's user (mobile 501234567) up to the home screen, with its accounts in. */
    public static KsaMainActivity home() throws Exception {
        toLogin();
        signIn("501234567", "Test@1234");
        runUntilShown(KsaMainActivity.class, "••••");
        // The transaction list (code 91) is answered by the home that asked, not by the one code 0 opens after it.
        assertFalse(crashed.toString(), crashed.stream().anyMatch(name -> name.contains("TransactionHistoryUseCase")));
        return (KsaMainActivity) current;
    }

    /** Signs in on the login screen shown, the one-time code included, up to the home screen. */
    public static KsaMainActivity signIn(String mobile, String password) throws Exception {
        logIn(mobile, password);
        runUntil(OtpActivity.class);
        enterOtp();
        return runUntil(KsaMainActivity.class);
    }

    /** Types the one-time code the bank server sent last (the sign-in's second step). */
    public static void enterOtp() throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (server.lastOtp() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        type(R.id.otpEditText, server.lastOtp());
    }

    /** Presses a control as a user does: it fails when the control is not shown or takes no room on the screen. */
    public static void tap(View control) {
        shadowOf(Looper.getMainLooper()).idle();
        String name = control.getId() == View.NO_ID ? control.toString() : control.getResources().getResourceEntryName(control.getId());
        assertTrue(name + " is not shown", control.isShown());
        assertTrue(name + " takes no room", control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
    }

    public static void type(int id, String text) {
        View view = current.findViewById(id);
        EditText edit = view instanceof EditText ? (EditText) view : findEditText(view);
        edit.setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static EditText findEditText(View view) {
        if (view instanceof EditText) return (EditText) view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = findEditText(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        return null;
    }

    /**
     * Prints the screen (and an open dialog) and writes target/screens/<screen>.png, drawn with
     * Robolectric's native graphics (the class runs with @GraphicsMode(NATIVE)).
     */
    public static String show(Activity activity) throws Exception {
        String text = describe(activity);
        System.out.println(text);
        View root = activity.getWindow().getDecorView();
        Bitmap image = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(image));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getAbsolutePath());
        return text;
    }

    /**
     * Pulls the home screen's accounts list down, as a user does to reload it. After sign-in the
     * current and savings accounts come in this way: the first load runs before the profile.
     */
    public static void pullAccounts() throws Exception {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(current.findViewById(R.id.str_transactions))).onRefresh();
    }

    /** Runs the app until the screen is in front and ready holds for it (its data may come in after it opens). */
    public static <A extends Activity> A runUntilReady(Class<A> screen, Predicate<? super A> ready) throws Exception {
        long end = System.currentTimeMillis() + 60_000;
        A shown = runUntil(screen);
        while (!ready.test(shown) && System.currentTimeMillis() < end) shown = runUntil(screen);
        return shown;
    }

    /** Runs the app until the screen shows the text (its data may come in after it opens); returns what it shows. */
    public static String runUntilShown(Class<? extends Activity> screen, String text) throws Exception {
        return describe(runUntilReady(screen, shown -> describe(shown).contains(text)));
    }

    public static String describe(Activity activity) {
        StringBuilder sb = new StringBuilder("== " + (activity == null ? "no screen" : activity.getClass().getName()) + "\n");
        if (activity != null) texts(activity.getWindow().getDecorView(), sb);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            sb.append("== dialog\n");
            texts(dialog.getWindow().getDecorView(), sb);
        }
        return sb.toString();
    }

    public static void texts(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || hint != null) {
                String id = view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
                sb.append("  ").append(id).append(": ").append(text.length() > 0 ? text : "[" + hint + "]").append('\n');
            }
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texts(((ViewGroup) view).getChildAt(i), sb);
    }
}
