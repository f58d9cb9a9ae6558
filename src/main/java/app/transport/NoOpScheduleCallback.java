/*
 * Schedule callback that discards the outcome, including any exception passed to onSchedule.
 */
package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;

public final class NoOpScheduleCallback implements TransportScheduleCallback {

  @Override
  public final void onSchedule(Exception exception) {}
}
