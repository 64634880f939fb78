package app;

import okhttp3.Dns;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * An HTTP client over HttpURLConnection: its interceptors run in order around the network call.
 * a(request) makes a {@link Call}. Made with {@link HttpClientBuilder}.
 */
public class HttpClient {

    private static final ExecutorService EXECUTOR = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60,
            TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), r -> {
                Thread thread = new Thread(r, "HttpClient Dispatcher");
                thread.setDaemon(true);
                return thread;
            });

    final List<Interceptor> mInterceptors;
    final Dns mDns;
    final int mConnectTimeoutMillis;
    final int mReadTimeoutMillis;
    final int mWriteTimeoutMillis;
    final boolean mFollowRedirects;
    final boolean mRetryOnConnectionFailure;

    HttpClient(HttpClientBuilder builder) {
        mInterceptors = Collections.unmodifiableList(new ArrayList<>(builder.mInterceptors));
        mDns = builder.mDns;
        mConnectTimeoutMillis = builder.mConnectTimeoutMillis;
        mReadTimeoutMillis = builder.mReadTimeoutMillis;
        mWriteTimeoutMillis = builder.mWriteTimeoutMillis;
        mFollowRedirects = builder.mFollowRedirects;
        mRetryOnConnectionFailure = builder.mRetryOnConnectionFailure;
    }

    public List<Interceptor> interceptors() {
        return mInterceptors;
    }

    public Dns dns() {
        return mDns;
    }

    public boolean followRedirects() {
        return mFollowRedirects;
    }

    public Call newCall(HttpRequest request) {
        return new Call(this, request);
    }

    public Call a(HttpRequest request) {
        return newCall(request);
    }

    void dispatch(Runnable runnable) {
        EXECUTOR.execute(runnable);
    }
}
