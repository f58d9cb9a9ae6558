/*
 * Contract for dispatching a SendRequest, with a callback that receives the scheduling outcome.
 */
package app.transport;

import com.google.android.datatransport.TransportScheduleCallback;
import com.google.android.datatransport.runtime.SendRequest;

public interface Scheduler {

  void send(SendRequest sendRequest, TransportScheduleCallback callback);
}
