package app;

import okhttp3.Dns;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * One run of a request on an {@link HttpClient}. The short names are the ones the network layer
 * calls: a() runs it on this thread, a(Callback2) runs it on the client's worker thread, b()
 * cancels it. A call runs at most once.
 */
public class Call {

    private final HttpClient mClient;
    private final HttpRequest mOriginalRequest;
    private boolean mExecuted;
    private volatile boolean mCanceled;
    private volatile HttpURLConnection mConnection;

    Call(HttpClient client, HttpRequest request) {
        mClient = client;
        mOriginalRequest = request;
    }

    public HttpRequest request() {
        return mOriginalRequest;
    }

    public HttpResponse execute() throws IOException {
        synchronized (this) {
            if (mExecuted) {
                throw new IllegalStateException("Already Executed");
            }
            mExecuted = true;
        }
        return runChain();
    }

    public HttpResponse a() throws IOException {
        return execute();
    }

    public void enqueue(final Callback2 callback) {
        synchronized (this) {
            if (mExecuted) {
                throw new IllegalStateException("Already Executed");
            }
            mExecuted = true;
        }
        mClient.dispatch(() -> {
            HttpResponse response;
            try {
                response = runChain();
            } catch (IOException e) {
                callback.onFailure(Call.this, e);
                return;
            }
            try {
                callback.onResponse(Call.this, response);
            } catch (IOException e) {
                // the callback's own failure after a response is not reported again
            }
        });
    }

    public void a(Callback2 callback) {
        enqueue(callback);
    }

    public void cancel() {
        mCanceled = true;
        HttpURLConnection connection = mConnection;
        if (connection != null) {
            connection.disconnect();
        }
    }

    public void b() {
        cancel();
    }

    public boolean isCanceled() {
        return mCanceled;
    }

    public synchronized boolean isExecuted() {
        return mExecuted;
    }

    private HttpResponse runChain() throws IOException {
        return new RealChain(0, mOriginalRequest).proceed(mOriginalRequest);
    }

    private final class RealChain implements Chain {
        private final int mIndex;
        private final HttpRequest mRequest;

        RealChain(int index, HttpRequest request) {
            mIndex = index;
            mRequest = request;
        }

        @Override
        public HttpRequest request() {
            return mRequest;
        }

        @Override
        public HttpResponse proceed(HttpRequest request) throws IOException {
            if (mCanceled) {
                throw new IOException("Canceled");
            }
            List<Interceptor> interceptors = mClient.mInterceptors;
            if (mIndex < interceptors.size()) {
                HttpResponse response = interceptors.get(mIndex).intercept(new RealChain(mIndex + 1, request));
                if (response == null) {
                    throw new NullPointerException("interceptor " + interceptors.get(mIndex) + " returned null");
                }
                return response;
            }
            try {
                return network(request);
            } catch (ConnectException e) {
                if (!mClient.mRetryOnConnectionFailure || mCanceled) {
                    throw e;
                }
                return network(request);
            }
        }
    }

    private HttpResponse network(HttpRequest request) throws IOException {
        URL url = new URL(request.url());
        String host = url.getHost();
        List<InetAddress> addresses = mClient.mDns.lookup(host);
        if (addresses == null || addresses.isEmpty()) {
            throw new java.net.UnknownHostException(mClient.mDns + " returned no addresses for " + host);
        }
        // Plain http connects to the address the Dns chose; https keeps the host name for TLS.
        URL target = url;
        if ("http".equalsIgnoreCase(url.getProtocol()) && mClient.mDns != Dns.SYSTEM) {
            target = new URL(url.getProtocol(), addresses.get(0).getHostAddress(), url.getPort(), url.getFile());
        }
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        mConnection = connection;
        try {
            connection.setConnectTimeout(mClient.mConnectTimeoutMillis);
            connection.setReadTimeout(Math.max(mClient.mReadTimeoutMillis, mClient.mWriteTimeoutMillis));
            connection.setInstanceFollowRedirects(mClient.mFollowRedirects);
            connection.setUseCaches(false);
            connection.setRequestMethod(request.method());
            if (target != url) {
                connection.setRequestProperty("Host", url.getPort() > 0 ? host + ":" + url.getPort() : host);
            }
            for (Map.Entry<String, String> header : request.headers().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            RequestBody body = request.body();
            if (body != null) {
                connection.setDoOutput(true);
                if (body.contentType() != null && request.header("Content-Type") == null) {
                    connection.setRequestProperty("Content-Type", body.contentType());
                }
                long length = body.contentLength();
                if (length >= 0) {
                    connection.setFixedLengthStreamingMode(length);
                } else {
                    connection.setChunkedStreamingMode(0);
                }
                OutputStream out = new BufferedOutputStream(connection.getOutputStream());
                body.writeTo(out);
                out.flush();
                out.close();
            }
            int code = connection.getResponseCode();
            HttpResponseBuilder builder = new HttpResponseBuilder()
                    .request(request)
                    .code(code)
                    .message(connection.getResponseMessage());
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && header.getValue() != null && !header.getValue().isEmpty()) {
                    builder.header(header.getKey(), header.getValue().get(0));
                }
            }
            InputStream in = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            builder.body(ResponseBody.create(connection.getContentType(), readAll(in)));
            return builder.build();
        } catch (IOException e) {
            if (mCanceled) {
                throw new IOException("Canceled", e);
            }
            throw e;
        } finally {
            mConnection = null;
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            return new byte[0];
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
