/*
 * Output stream that keeps nothing: the array writes only hand the buffer to zze.zza, ignoring
 * offset and count, and the single-byte write does nothing.
 */
package util.io;

import com.google.android.gms.internal.firebase_messaging.zze;

import java.io.OutputStream;

public final class NullOutputStream extends OutputStream {
    @Override
    public final void write(byte[] buffer) {
        zze.zza(buffer);
    }

    @Override
    public final void write(byte[] buffer, int byteOffset, int byteCount) {
        zze.zza(buffer);
    }

    @Override
    public final void write(int oneByte) {
    }

    @Override
    public final String toString() {
        return "ByteStreams.nullOutputStream()";
    }
}
