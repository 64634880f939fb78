package app;

import com.iflytek.inputmethod.blc.net.interceptor.BlcGzipInterceptor;

import java.io.IOException;

/**
 * Request body that gzips the wrapped body as it is written.
 */
public class GzipRequestBody extends kyo {
    final BlcGzipInterceptor interceptor;
    final kyo body;

    public GzipRequestBody(BlcGzipInterceptor interceptor, kyo body) {
        this.interceptor = interceptor;
        this.body = body;
    }

    @Override
    public kyb contentType() {
        return this.body.contentType();
    }

    @Override
    public long contentLength() {
        // The compressed size is unknown ahead of time, so -1 reports the length as unknown.
        return -1L;
    }

    @Override
    public void writeTo(ldg sink) throws IOException {
        // Wrap the sink so the original body is written compressed
        ldg gzipSink = ldq.a(new ldn(sink));
        this.body.writeTo(gzipSink);
        // Closing the gzip sink writes the gzip trailer. Without it the output is truncated.
        gzipSink.close();
    }
}
