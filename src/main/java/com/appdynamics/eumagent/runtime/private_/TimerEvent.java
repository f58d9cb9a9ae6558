/*
 * Records a named timer between two time spans under the type "timer-event"; writeTo emits only
 * the timer name.
 */
package com.appdynamics.eumagent.runtime.private_;

public class TimerEvent extends Event2  {

  public TimerEvent(String timerName,
                    TimeSpan startTime,
                    TimeSpan endTime) {
    super("timer-event", startTime, endTime);

    this.timerName = timerName;
  }

  @Override
  public final void writeTo(EventWriter writer) {
    writer.name("timerName").value(timerName);
  }

  public String timerName;

}
