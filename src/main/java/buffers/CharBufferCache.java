/*
 * Each thread gets its own array, created on that thread's first getCharBuffer call and returned
 * again on later calls. Code on one thread must therefore finish with the buffer before another
 * use on the same thread overwrites it.
 */
package buffers;

import com.google.common.annotations.GwtCompatible;

/**
 * Hands out a per-thread scratch buffer of 1024 chars.
 */
@GwtCompatible(emulated = true)
public final class CharBufferCache {
    private CharBufferCache() {
    }

    public static final ThreadLocal<char[]> charBuffers = new ThreadLocal<char[]>() {
        public char[] newCharBuffer() {
            return new char[1024];
        }

        @Override
        public char[] initialValue() {
            return newCharBuffer();
        }
    };

    public static char[] getCharBuffer() {
        return charBuffers.get();
    }
}
