package app;

import com.iflytek.inputmethod.blc.net.interceptor.BlcGzipInterceptor;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.GZIPOutputStream;

/**
 * Request body that gzips the wrapped body as it is written.
 */
public class GzipRequestBody extends RequestBody {
    final BlcGzipInterceptor interceptor;
    final RequestBody body;

    public GzipRequestBody(BlcGzipInterceptor interceptor, RequestBody body) {
        this.interceptor = interceptor;
        this.body = body;
    }

    @Override
    public String contentType() {
        return this.body.contentType();
    }

    @Override
    public long contentLength() {
        // The compressed size is unknown ahead of time, so -1 reports the length as unknown.
        return -1L;
    }

    @Override
    public void writeTo(OutputStream sink) throws IOException {
        // Wrap the sink so the original body is written compressed
        GZIPOutputStream gzipSink = new GZIPOutputStream(sink);
        this.body.writeTo(gzipSink);
        // Closing the gzip sink writes the gzip trailer. Without it the output is truncated.
        gzipSink.close();
    }
}
