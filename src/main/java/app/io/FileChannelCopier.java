/*
 * Copies bytes between a FileChannel and an okio Buffer at an explicit file position, looping over
 * transferTo or transferFrom until the requested count has moved.
 */
package app.io;

import java.io.IOException;
import java.nio.channels.FileChannel;

import okio.Buffer;

public final class FileChannelCopier {
  public final FileChannel channel;

  public FileChannelCopier(FileChannel channel) {
    this.channel = channel;
  }

  // A single transfer may move fewer bytes than requested, so keep going until all are done.
  public void writeTo(long position, Buffer out, long byteCount) throws IOException {
    // A negative count is rejected; a count of zero skips the loop and transfers nothing.
    if (byteCount < 0) throw new IndexOutOfBoundsException();
    while (byteCount > 0) {
      long bytesTransferred = channel.transferTo(position, byteCount, out);
      position += bytesTransferred;
      byteCount -= bytesTransferred;
    }
  }

  public void readFrom(long position, Buffer source, long byteCount) throws IOException {
    // The count may not exceed the bytes held in source; for a 10-byte buffer, asking for 12
    // throws before anything is written.
    if (byteCount < 0 || byteCount > source.size()) throw new IndexOutOfBoundsException();
    while (byteCount > 0) {
      long bytesTransferred = channel.transferFrom(source, position, byteCount);
      position += bytesTransferred;
      byteCount -= bytesTransferred;
    }
  }
}
