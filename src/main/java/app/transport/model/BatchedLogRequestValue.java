/*
 * Holds a list of log requests as a BatchedLogRequest value; equals, hashCode and toString all
 * derive from that one list, which is stored as given and never null.
 */
package app.transport.model;

import androidx.annotation.NonNull;

import app.cards.TextBuilder;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.android.datatransport.cct.internal.LogRequest;
import com.google.firebase.encoders.annotations.Encodable;

import java.util.List;

public final class BatchedLogRequestValue extends BatchedLogRequest {
  public final List<LogRequest> logRequests;

  public BatchedLogRequestValue(List<LogRequest> logRequests) {
    // Null is rejected here, so every later use of logRequests can assume a list.
    if (logRequests == null) {
      throw new NullPointerException("Null logRequests");
    }
    this.logRequests = logRequests;
  }

  /**
   * The Firebase encoder writes this getter under the field name logRequest.
   */
  @NonNull
  @Encodable.Field(name = "logRequest")
  @Override
  public List<LogRequest> getLogRequests() {
    return logRequests;
  }

  @Override
  public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Any BatchedLogRequest matches, not only this class, as long as its getter returns an equal
    // list.
    if (o instanceof BatchedLogRequest) {
      BatchedLogRequest that = (BatchedLogRequest) o;
      return this.logRequests.equals(that.getLogRequests());
    }
    return false;
  }

  @Override
  public int hashCode() {
    // With an empty list, List.hashCode() is 1, so h$ becomes 1000003 ^ 1 = 1000002.
    int h$ = 1;
    h$ *= 1000003;
    h$ ^= logRequests.hashCode();
    return h$;
  }

  @Override
  public String toString() {
    return TextBuilder.begin("BatchedLogRequest{logRequests=")
        .append(logRequests)
        .append("}")
        .toString();
  }

}
