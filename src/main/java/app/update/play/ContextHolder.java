/*
 * Keeps a Context reference and returns it from getContext.
 */
package app.update.play;

import android.content.Context;

public final class ContextHolder {
  public final Context context;

  public ContextHolder(Context context) {
    this.context = context;
  }

  public final Context getContext() {
    return context;
  }
}
