package app;

import okhttp3.Dns;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Builds an {@link HttpClient}.
 */
public class HttpClientBuilder {

    final List<Interceptor> mInterceptors = new ArrayList<>();
    Dns mDns = Dns.SYSTEM;
    int mConnectTimeoutMillis = 10000;
    int mReadTimeoutMillis = 10000;
    int mWriteTimeoutMillis = 10000;
    boolean mFollowRedirects = true;
    boolean mRetryOnConnectionFailure = true;

    public HttpClientBuilder addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            throw new IllegalArgumentException("interceptor == null");
        }
        mInterceptors.add(interceptor);
        return this;
    }

    public HttpClientBuilder dns(Dns dns) {
        if (dns == null) {
            throw new NullPointerException("dns == null");
        }
        mDns = dns;
        return this;
    }

    private static int toMillis(long timeout, TimeUnit unit) {
        long millis = unit.toMillis(timeout);
        return millis > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) millis;
    }

    public HttpClientBuilder connectTimeout(long timeout, TimeUnit unit) {
        mConnectTimeoutMillis = toMillis(timeout, unit);
        return this;
    }

    public HttpClientBuilder readTimeout(long timeout, TimeUnit unit) {
        mReadTimeoutMillis = toMillis(timeout, unit);
        return this;
    }

    public HttpClientBuilder writeTimeout(long timeout, TimeUnit unit) {
        mWriteTimeoutMillis = toMillis(timeout, unit);
        return this;
    }

    public HttpClientBuilder followRedirects(boolean followRedirects) {
        mFollowRedirects = followRedirects;
        return this;
    }

    public HttpClientBuilder retryOnConnectionFailure(boolean retry) {
        mRetryOnConnectionFailure = retry;
        return this;
    }

    public HttpClient build() {
        return new HttpClient(this);
    }
}
