package app;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Content of an HTTP request.
 */
public abstract class RequestBody {

    /** Media type ("type/subtype; params"), or null. */
    public abstract String contentType();

    /** Number of bytes writeTo writes, or -1 if not known. */
    public long contentLength() throws IOException {
        // -1 tells callers the length is unknown until the body is written.
        return -1;
    }

    public abstract void writeTo(OutputStream sink) throws IOException;

    public static RequestBody create(final String contentType, final byte[] content) {
        // Null content becomes an empty body: length 0, and nothing is written.
        final byte[] data = content == null ? new byte[0] : content;
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // The array is held, not copied, so changes the caller makes after create show up
                // in both length and written bytes.
                return data.length;
            }

            @Override
            public void writeTo(OutputStream sink) throws IOException {
                sink.write(data);
            }
        };
    }

    public static RequestBody create(final String contentType, final File file) {
        // Rejects a null file at creation, not later when the body is written.
        if (file == null) {
            throw new NullPointerException("file == null");
        }
        return new RequestBody() {
            @Override
            public String contentType() {
                return contentType;
            }

            @Override
            public long contentLength() {
                // Read on every call. File.length gives 0 for a missing file and can differ from
                // the bytes written if the file changes.
                return file.length();
            }

            @Override
            public void writeTo(OutputStream sink) throws IOException {
                // Opened anew on every writeTo, so the body can be written more than once. A
                // missing file throws here.
                InputStream in = new FileInputStream(file);
                try {
                    // Copies in 8192-byte chunks, and only len bytes of each read are written.
                    byte[] buffer = new byte[8192];
                    int len;
                    while ((len = in.read(buffer)) != -1) {
                        sink.write(buffer, 0, len);
                    }
                } finally {
                    // Closes the file even when writing fails; the sink is left open for the
                    // caller.
                    in.close();
                }
            }
        };
    }
}
