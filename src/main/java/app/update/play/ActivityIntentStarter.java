/*
 * Lets Play Core start an IntentSender for a result through a given Activity. Every argument is
 * passed on unchanged, so the result returns to that Activity's onActivityResult with the same
 * requestCode.
 */
package app.update.play;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import com.google.android.play.core.common.IntentSenderForResultStarter;

public final class ActivityIntentStarter implements IntentSenderForResultStarter {

  public final Activity activity;

  public ActivityIntentStarter(AppUpdateComponent appUpdateComponent, Activity activity) {
    this.activity = activity;
  }

  @Override
  public final void startIntentSenderForResult(
      IntentSender intent,
      int requestCode,
      Intent fillInIntent,
      int flagsMask,
      int flagsValues,
      int extraFlags,
      Bundle extras)
      throws IntentSender.SendIntentException {
    // A SendIntentException from the Activity propagates to the caller.
    this.activity.startIntentSenderForResult(
        intent, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, extras);
  }
}
