/*
 * Holds the wait time returned with a log response as a LogResponse value; equals, hashCode and
 * toString all derive from that one long.
 */
package app.transport.model;

import com.google.android.datatransport.cct.internal.LogResponse;

import app.cards.TextBuilder;

public final class LogResponseValue extends LogResponse {
  public final long nextRequestWaitMillis;

  public LogResponseValue(long nextRequestWaitMillis) {
    this.nextRequestWaitMillis = nextRequestWaitMillis;
  }

  @Override
  public long getNextRequestWaitMillis() {
    return nextRequestWaitMillis;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Compares with any LogResponse through its getter, not only with this class.
    if (o instanceof LogResponse) {
      LogResponse that = (LogResponse) o;
      return this.nextRequestWaitMillis == that.getNextRequestWaitMillis();
    }
    return false;
  }

  @Override
  public int hashCode() {
    int h$ = 1;
    h$ *= 1000003;
    // Folds the long into an int the same way Long.hashCode does. For 5000, the high word is zero,
    // so 5000 is the value XORed in.
    h$ ^= (int) ((nextRequestWaitMillis >>> 32) ^ nextRequestWaitMillis);
    return h$;
  }

  @Override
  public String toString() {
    return TextBuilder.begin("LogResponse{nextRequestWaitMillis=")
        .append(nextRequestWaitMillis).append("}").toString();
  }

}
