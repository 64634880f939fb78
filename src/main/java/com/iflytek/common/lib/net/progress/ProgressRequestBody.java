package com.iflytek.common.lib.net.progress;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import java.io.IOException;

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
    public MediaType contentType() {
        return mBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return mBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long total = contentLength();
        Sink counting = new ForwardingSink(sink) {
            private long mWritten;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                report(byteCount);
            }

            private void report(long len) {
                mWritten += len;
                if (mCallback != null) {
                    if (total > 0) {
                        mCallback.onProgressChanged(mWritten, total, mWritten / (float) total);
                    } else {
                        mCallback.onProgressChanged(-1, -1, -1);
                    }
                }
            }
        };
        BufferedSink bufferedSink = Okio.buffer(counting);
        mBody.writeTo(bufferedSink);
        bufferedSink.flush();
    }
}
