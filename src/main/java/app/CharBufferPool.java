package app;

import android.util.SparseArray;

/**
 * Reusable char buffers for the native decoder calls. A request for a size returns that size's
 * buffer, kept for the next request; the "second" buffers are a separate set, so a call that needs
 * two buffers of one size gets two arrays. getBuffer and getSecondBuffer give the large buffers.
 */
public class CharBufferPool {
    private static final int BUFFER_SIZE = 4096;
    private static final int MAX_KEPT = 32;

    private final SparseArray<char[]> firstBuffers = new SparseArray<char[]>();
    private final SparseArray<char[]> secondBuffers = new SparseArray<char[]>();

    public char[] obtain(int size) {
        return obtainBuffer(size);
    }

    public char[] obtainBuffer(int size) {
        return obtain(firstBuffers, size);
    }

    public char[] obtainSecondBuffer(int size) {
        return obtain(secondBuffers, size);
    }

    public char[] getBuffer() {
        return obtainBuffer(BUFFER_SIZE);
    }

    public char[] getSecondBuffer() {
        return obtainSecondBuffer(BUFFER_SIZE);
    }

    public int getBufferSize() {
        return BUFFER_SIZE;
    }

    private static char[] obtain(SparseArray<char[]> buffers, int size) {
        // Keyed by exact size, so 100 and 101 get separate arrays. The same array comes back for
        // each request of a size, so a caller must be done with it before asking again.
        char[] buffer = buffers.get(size);
        if (buffer == null) {
            // Past 32 sizes the whole set is dropped; arrays already handed out stay with their
            // holders but are not returned again.
            if (buffers.size() >= MAX_KEPT) {
                buffers.clear();
            }
            buffer = new char[size];
            buffers.put(size, buffer);
        }
        return buffer;
    }
}
