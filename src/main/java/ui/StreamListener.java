package ui;

import java.io.IOException;
import java.util.List;

import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Header;

/**
 * Callbacks for header blocks, data and resets received on a stream.
 */
public interface StreamListener {

  /**
   * Called with a received header block; the NO_OP listener returns true for every one.
   */
  boolean onHeaders(int streamId, List<Header> responseHeaders);

  boolean onHeadersEnd(int streamId, List<Header> headersBlock, boolean outFinished);

  /**
   * Handle {@code length} bytes of data received on a stream.
   *
   * <p><b>Warning:</b> the callee is responsible for reading {@code length}
   * bytes from {@code source}!
   *
   * @param streamId the stream identifier that received data.
   * @param source the buffer from which to read the data. The callee is
   *     responsible for either reading all of the data or skipping it.
   * @param length the number of bytes of this data frame.
   * @param inFinished true if the sender has finished sending data on this
   *     stream.
   * @throws IOException If {@code source} cannot be read.
   */
  boolean onData(int streamId, okio.BufferedSource source, int length, boolean inFinished) throws IOException;

  /**
   * Has no return value, so the callee cannot refuse a reset.
   */
  void onReset(int streamId, ErrorCode errorCode);

  /** A listener that accepts everything and skips received data. */
  StreamListener NO_OP_LISTENER = new StreamListener() {
    @Override public boolean onHeaders(int streamId, List<Header> responseHeaders) {
      return true;
    }

    @Override
    public boolean onHeadersEnd(int streamId, List<Header> headersBlock, boolean outFinished) {
      return true;
    }

    @Override public boolean onData(
        int streamId,
        okio.BufferedSource source,
        int length,
        boolean inFinished) throws IOException {
      // Skipping exactly length bytes meets the onData rule that the callee consumes all of this
      // frame's data from source, even when it is ignored.
      source.skip(length);
      return true;
    }

    @Override
    public void onReset(int streamId, ErrorCode errorCode) {
    }
  };
}
