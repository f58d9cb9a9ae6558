/*
 * Wraps a stream so at most a fixed number of bytes can be read or skipped through it: left counts
 * the bytes still allowed, each read and skip subtracts what the inner stream actually delivered,
 * and both reads report end of stream once it reaches zero. mark saves left and reset restores it,
 * so rereading after a reset draws on the same allowance.
 */
package util.io;

import com.google.android.gms.internal.firebase_messaging.zze;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class LimitedInputStream extends FilterInputStream {
    public long left;
    /**
     * Value of left saved by mark; -1 means no mark has been set, which reset rejects.
     */
    public long markLimit;

    public LimitedInputStream(InputStream inputStream, long limit) {
        super(inputStream);
        this.markLimit = -1L;
        zze.zza(inputStream);
        // The given limit is the starting allowance
        this.left = limit;
    }

    @Override
    public final int available() throws IOException {
        // The cast cannot overflow because the minimum is at most in.available(), which is an int.
        return (int)Math.min(in.available(), this.left);
    }

    @Override
    public final synchronized void mark(int i) {
        in.mark(i);
        this.markLimit = this.left;
    }

    @Override
    public final int read() throws IOException {
        if (this.left == 0L) {
            return -1;
        }
        int read = in.read();
        if (read != -1) {
            this.left -= 1L;
        }

        return read;
    }

    @Override
    public final synchronized void reset() throws IOException {
        if (!in.markSupported()) {
            throw new IOException("Mark not supported");
        } else if (this.markLimit == -1L) {
            throw new IOException("Mark not set");
        } else {
            in.reset();
            this.left = this.markLimit;
        }
    }

    @Override
    public final long skip(long n) throws IOException {
        n = Math.min(n, this.left);
        long skipped = in.skip(n);
        this.left -= skipped;
        return skipped;
    }

    @Override
    public final int read(byte[] b, int off, int len) throws IOException {
        if (this.left == 0L) {
            return -1;
        }
        // For example, with 3 bytes left and len 10 the inner read asks for only 3, and left then
        // drops by the count actually read.
        len = (int)Math.min(len, this.left);
        int read = in.read(b, off, len);
        if (read != -1) {
            this.left -= read;
        }

        return read;
    }
}
