package com.iflytek.common.lib.net.progress;

import app.RequestBody;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Wraps a request body and reports to a ProgressCallback as its bytes are written.
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody mBody;
    private final ProgressCallback mCallback;

    public ProgressRequestBody(RequestBody body, ProgressCallback callback) {
        mBody = body;
        mCallback = callback;
    }

    @Override
    public String contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(OutputStream sink) throws IOException {
        // The length is read once. A length of 0 or below makes every report -1, -1, -1.
        final long total = contentLength();
        OutputStream counting = new FilterOutputStream(sink) {
            private long mWritten;

            @Override
            public void write(int b) throws IOException {
                out.write(b);
                // One report per byte, so a body written byte by byte calls back for each one.
                report(1);
            }

            @Override
            public void write(byte[] b, int off, int len) throws IOException {
                // Overridden because FilterOutputStream's default loops over write(int), which
                // would be slow and would count each byte twice.
                out.write(b, off, len);
                report(len);
            }

            private void report(int len) {
                mWritten += len;
                if (mCallback != null) {
                    if (total > 0) {
                        // Example: 250 of 1000 bytes written gives progress 0.25.
                        mCallback.onProgressChanged(mWritten, total, mWritten / (float) total);
                    } else {
                        mCallback.onProgressChanged(-1, -1, -1);
                    }
                }
            }
        };
        mBody.writeTo(counting);
        // Pushes buffered bytes through to sink; the sink is not closed here.
        counting.flush();
    }
}
