package ae.selmelor.digitalksa;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import ae.selmelor.digitalksa.ui.login.KsaLoginActivity;
import ae.selmelor.digitalksa.ui.main.KsaMainActivity;

import bankserver.BankServer;

import com.bridenix.R;

import com.bridenix.ui.otp.OtpActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as a user would: the bank server stand-in on a free port, bank.baseUrl pointed at
 * it, KsaApp from the manifest and its launcher activity, run to the first screen that waits for
 * the user, which is printed (texts with view ids) and saved as a PNG under target/screens.
 * With -Duser=... -Dpassword=... it then logs in (one-time code included) and shows the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    public static BankServer server;
    public static Activity current;

    @BeforeClass
    public static void startServer() throws Exception {
        server = BankServer.start(0);
        System.setProperty("bank.baseUrl", server.mfpBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void start() throws Exception {
        show(launch(KsaLoginActivity.class));
        String user = System.getProperty("user");
        if (user != null && !user.isEmpty()) {
            logIn(user, System.getProperty("password", ""));
            show(runUntil(OtpActivity.class));
            enterOtp(user);
            show(runUntil(KsaMainActivity.class));
        }
    }

    /** Launches the manifest's launcher activity and runs the app until the given screen shows. */
    public static <A extends Activity> A launch(Class<A> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity", launcher);
        current = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        return runUntil(screen);
    }

    /** Runs the main looper, creating each activity the app starts, until the screen shows. */
    public static <A extends Activity> A runUntil(Class<A> screen) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        long end = System.currentTimeMillis() + 60_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                current = Robolectric.buildActivity(cls, next).setup().get();
            }
            if (screen.isInstance(current)) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
                return screen.cast(current);
            }
            Thread.sleep(20);
        }
        fail("waited for " + screen.getSimpleName() + ", the app shows " + describe(current));
        return null;
    }

    public static void logIn(String user, String password) throws Exception {
        type(R.id.ti_mobile_number, user);
        type(R.id.login_password, password);
        current.findViewById(R.id.login_button_secondary).performClick();
    }

    public static void enterOtp(String user) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        while (server.lastOtp(user) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        type(R.id.otpEditText, server.lastOtp(user));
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

    /** Prints the screen (and an open dialog) and writes target/screens/<screen>.png. */
    public static String show(Activity activity) throws Exception {
        String text = describe(activity);
        System.out.println(text);
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + activity.getClass().getSimpleName() + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG: " + file.getAbsolutePath());
        return text;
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
