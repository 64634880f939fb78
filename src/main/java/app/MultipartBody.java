package app;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A multipart/form-data request body, made with {@link MultipartBuilder}.
 */
public class MultipartBody extends RequestBody {

    static final class Part {
        final String name;
        final String fileName;
        final RequestBody body;

        Part(String name, String fileName, RequestBody body) {
            this.name = name;
            this.fileName = fileName;
            this.body = body;
        }
    }

    private final String mBoundary;
    private final List<Part> mParts;

    MultipartBody(String boundary, List<Part> parts) {
        mBoundary = boundary;
        // Copied, so parts added to the builder afterwards do not change this body.
        mParts = new ArrayList<>(parts);
    }

    @Override
    public String contentType() {
        return "multipart/form-data; boundary=" + mBoundary;
    }

    private byte[] partHeader(Part part) {
        StringBuilder sb = new StringBuilder();
        // Each part opens with "--boundary" and CRLF, and its headers end in a blank line; the
        // body bytes follow directly.
        sb.append("--").append(mBoundary).append("\r\n");
        sb.append("Content-Disposition: form-data; name=\"").append(part.name).append('"');
        if (part.fileName != null) {
            sb.append("; filename=\"").append(part.fileName).append('"');
        }
        sb.append("\r\n");
        String type = part.body.contentType();
        // A body without its own type is sent as application/octet-stream.
        sb.append("Content-Type: ").append(type != null ? type : "application/octet-stream").append("\r\n");
        sb.append("\r\n");
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] tail() {
        return ("--" + mBoundary + "--\r\n").getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public long contentLength() throws IOException {
        long length = 0;
        for (Part part : mParts) {
            long partLength = part.body.contentLength();
            if (partLength < 0) {
                // One part of unknown length makes the whole length unknown.
                return -1;
            }
            // The 2 counts the CRLF writeTo puts after each body. Example: a 100-byte header and a
            // 50-byte body count 152. Keep in step with writeTo.
            length += partHeader(part).length + partLength + 2;
        }
        return length + tail().length;
    }

    @Override
    public void writeTo(OutputStream sink) throws IOException {
        byte[] crlf = {'\r', '\n'};
        for (Part part : mParts) {
            sink.write(partHeader(part));
            part.body.writeTo(sink);
            sink.write(crlf);
        }
        sink.write(tail());
    }
}
