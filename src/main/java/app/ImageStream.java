/*
 * Wraps an inner stream and forwards writes to it until closed, after which writes are silently
 * dropped and close ignores errors from the inner stream. Array writes go out in slices of at most
 * 8192 bytes, each under the lock, so a close can take effect between slices.
 */
package app;

import java.io.IOException;
import java.io.OutputStream;

public class ImageStream extends OutputStream {

    OutputStream out;
    boolean closed;

    @Override
    public synchronized void close() {
        try {
            closed = true;
            out.close();
        } catch (IOException e) {
        }
    }

    @Override
    public synchronized void flush() throws IOException {
        super.flush();
    }

    @Override
    public void write(byte[] buffer, int offset, int count) throws IOException {
        while (count > 0) {
            synchronized (this) {
                if (closed) {
                    break;
                } else {
                    // Example: a 20000-byte write goes out as 8192, 8192 and then 3616 bytes.
                    int writeCount = Math.min(8192, count);
                    out.write(buffer, offset, writeCount);
                    offset += writeCount;
                    count -= writeCount;
                }
            }
        }
    }

    @Override
    public synchronized void write(int oneByte) throws IOException {
        if (!closed) {
            out.write(oneByte);
        }
    }
}
