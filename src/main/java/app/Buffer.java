package app;

import java.io.ByteArrayOutputStream;

/**
 * An in-memory sink that a {@link RequestBody} can be written to, then read back whole.
 */
public class Buffer extends ByteArrayOutputStream {

    public byte[] readByteArray() {
        byte[] bytes = toByteArray();
        // Reset after copying, so a second read returns only bytes written since.
        reset();
        return bytes;
    }
}
