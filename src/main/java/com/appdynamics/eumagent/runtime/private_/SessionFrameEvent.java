/*
 * Records a UI session frame event with start and end time spans, the frame name and UUID, and an
 * event name. writeTo emits these three values in a fixed order under "event", "sessionFrameName"
 * and "sessionFrameUuid". The time spans go to the superclass constructor along with the "ui" type
 * string.
 */
package com.appdynamics.eumagent.runtime.private_;

import java.util.UUID;

public class SessionFrameEvent extends Event2 {

  public SessionFrameEvent(String sessionFrameName,
                           TimeSpan startTime,
                           TimeSpan endTime,
                           UUID sessionFrameUuid,
                           String eventName) {
    super("ui", startTime, endTime);

    this.sessionFrameName = sessionFrameName;
    this.sessionFrameUuid = sessionFrameUuid;
    this.eventName = eventName;
  }

  @Override public final void writeTo(EventWriter writer) {
    writer.name("event").value(eventName);
    writer.name("sessionFrameName").value(sessionFrameName);
    // The UUID is written in lower case, so a null UUID throws here rather than being written as
    // null.
    writer.name("sessionFrameUuid").value(sessionFrameUuid.toString().toLowerCase());
  }

  public String sessionFrameName;
  public UUID sessionFrameUuid;
  public String eventName;

}
