/*
 * Request body wrapper that gzip-compresses another body's bytes as they are written, reporting
 * the wrapped body's content type unchanged.
 */
package app;

import com.iflytek.inputmethod.blc.net.interceptor.BlcGzipInterceptor;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.BufferedSink;
import okio.GzipSink;
import okio.Okio;

import java.io.IOException;

public class GzipRequestBody extends RequestBody {
    final BlcGzipInterceptor interceptor;
    final RequestBody body;

    public GzipRequestBody(BlcGzipInterceptor interceptor, RequestBody body) {
        this.interceptor = interceptor;
        this.body = body;
    }

    @Override
    public MediaType contentType() {
        return this.body.contentType();
    }

    @Override
    public long contentLength() {
        // The length is reported as unknown (-1) because the compressed size is only known after
        // writing, so the body is sent without a fixed Content-Length.
        return -1L;
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // Wrap the sink so the original body is written compressed
        BufferedSink gzipSink = Okio.buffer(new GzipSink(sink));
        this.body.writeTo(gzipSink);
        // Closing the gzip sink flushes the remaining compressed data and writes the gzip trailer;
        // without this the stream would be truncated.
        gzipSink.close();
    }
}
