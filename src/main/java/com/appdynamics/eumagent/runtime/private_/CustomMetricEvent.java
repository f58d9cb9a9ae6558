/*
 * Holds a named metric value with one time span and no end time (null is passed for it); writeTo
 * emits the name under "metricName" and the number under "val".
 */
package com.appdynamics.eumagent.runtime.private_;

public class CustomMetricEvent extends Event2 {

  public CustomMetricEvent(String metricName,
                           final long value,
                           TimeSpan timeSpan) {
    super("custom-metric-event", timeSpan, null);

    this.metricName = metricName;
    this.value = value;
  }

  @Override public final void writeTo(EventWriter writer) {
    writer.name("metricName").value(metricName);
    writer.name("val").value(value);
  }

  public String metricName;
  public long value;

}
