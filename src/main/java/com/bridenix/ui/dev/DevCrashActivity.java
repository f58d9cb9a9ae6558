/*
 * Shows a full-window crash screen with a randomly chosen one-line message and an exit button that
 * ends the app process. setupAnimations sets the window flag and the message after initViews has
 * found the message view, and setupContent wires the exit button to killApp.
 */
package com.bridenix.ui.dev;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.config2.ViewUtils;

import com.bridenix.R;
import com.bridenix.ui.ViewModelActivity;

public class DevCrashActivity extends ViewModelActivity {

  public TextView messageText;

  @Override
  public int getLayoutId() {
    return R.layout.activity_dev_crash;
  }

  @Override
  public void initViews() {
    messageText = findViewById(R.id.crash_message_text);
  }

  @Override
  public void setupAnimations() {
    Window w = getWindow();
    // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen bounds, so the layout can draw
    // under the system bars.
    w.setFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS, WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
    final String[] messages = new String[]{
        "Looks like you are a normal developer after all",
        "What have you done!!",
        "Our reputation is destroyed",
        "Does the client know about this?",
        "Quickly ... fix this before you give a build to QA",
        "Hmm ... interesting",
        "What now!",
        "We are doomed",
        "Start looking for another job",
        "You call yourself a developer!"};
    // Math.random() * 9 falls in [0, 9), and rounding gives indices 0 through 9, all ten messages;
    // 0 and 9 cover only half a unit each, so they come up half as often, e.g. 8.4 gives 8 and 8.6
    // gives 9.
    int role = (int) Math.round(Math.random() * 9);
    messageText.setText(messages[role]);
  }

  @Override
  public void setupContent() {
    android.view.View b = findViewById(R.id.exit_button);
    ViewUtils.setClickListener(b, DevCrashActivity::killApp);
  }

  /**
   * Static so it can be passed as a method reference click handler; it kills the process by its
   * own pid.
   */
  public static void killApp(View v) {
    android.os.Process.killProcess(android.os.Process.myPid());
    System.exit(0);
  }
}
