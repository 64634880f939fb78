package com.iflytek.http.impl;

import android.util.Base64;

import com.iflytek.http.interfaces.DataReader;
import com.iflytek.http.interfaces.HttpContext;
import com.iflytek.http.interfaces.HttpErrorCode;
import com.iflytek.http.interfaces.HttpSimpleRequest;
import com.iflytek.http.listener.OnHttpRequestListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;

/**
 * A GET or POST that runs on a background thread and hands the whole response body to the
 * listener. The proxy host and credentials are taken from the context when the request starts.
 * A cancelled request reports nothing.
 */
public class HttpSimpleRequestImpl implements HttpSimpleRequest {
    /**
     * 30 s applies separately to connecting and to each read; it is not a limit on the whole
     * request.
     */
    static final int TIMEOUT = 30000;

    private final long responseId;
    private final int id;
    private final HttpContext context;
    private boolean subSection;
    private OnHttpRequestListener listener;
    private volatile boolean cancelled;
    private volatile HttpURLConnection connection;

    public HttpSimpleRequestImpl(int id, HttpContext context) {
        this(0, id, context);
    }

    public HttpSimpleRequestImpl(long responseId, int id, HttpContext context) {
        this.responseId = responseId;
        this.id = id;
        this.context = context;
    }

    /**
     * Opens a connection through the proxy host when one is given, with basic proxy credentials
     * when those are given.
     */
    static HttpURLConnection openConnection(String url, HttpHost host, UsernamePasswordCredentials cred)
            throws IOException {
        URL u = new URL(url);
        HttpURLConnection con;
        if (host != null) {
            // An unset port (-1 in HttpHost) falls back to 80.
            int port = host.getPort() > 0 ? host.getPort() : 80;
            con = (HttpURLConnection) u.openConnection(new Proxy(Proxy.Type.HTTP,
                    new InetSocketAddress(host.getHostName(), port)));
            if (cred != null) {
                // Credentials are sent only through a proxy. For example, "u" and "p" give "u:p",
                // which encodes to "Basic dTpw". NO_WRAP keeps the header on one line.
                String pair = cred.getUserName() + ":" + cred.getPassword();
                con.setRequestProperty("Proxy-Authorization",
                        "Basic " + Base64.encodeToString(pair.getBytes(), Base64.NO_WRAP));
            }
        } else {
            con = (HttpURLConnection) u.openConnection();
        }
        con.setConnectTimeout(TIMEOUT);
        con.setReadTimeout(TIMEOUT);
        return con;
    }

    @Override
    public void setSubSection(boolean isSubSection) {
        this.subSection = isSubSection;
    }

    @Override
    public void get(String url) {
        execute(url, null);
    }

    @Override
    public void post(String url, byte[] data) {
        // A null body becomes an empty array so the request stays a POST; only a null body makes a
        // GET.
        execute(url, data != null ? data : new byte[0]);
    }

    @Override
    public void post(String url, DataReader reader) {
        // The reader is read on the caller's thread, before the request is queued.
        byte[] data = reader != null ? reader.read() : null;
        execute(url, data != null ? data : new byte[0]);
    }

    @Override
    public void setOnHttpRequestListener(OnHttpRequestListener listener) {
        this.listener = listener;
    }

    @Override
    public void cancel() {
        cancelled = true;
        HttpURLConnection con = connection;
        if (con != null) {
            con.disconnect();
        }
    }

    private void execute(final String url, final byte[] body) {
        // cancelled is reset on each request. subSection and listener are read later, on the
        // worker thread.
        cancelled = false;
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                request(url, body);
            }
        });
    }

    /**
     * A null body makes a GET; otherwise the body is POSTed, in chunks when sub-section is set.
     */
    private void request(String url, byte[] body) {
        HttpURLConnection con = null;
        try {
            con = openConnection(url, context != null ? context.getHttpHost() : null,
                    context != null ? context.getUserPasswordCred() : null);
            // Published so that cancel can disconnect it from another thread.
            connection = con;
            if (body != null) {
                con.setRequestMethod("POST");
                con.setDoOutput(true);
                if (subSection) {
                    // A chunk length of 0 uses the connection's default chunk size.
                    con.setChunkedStreamingMode(0);
                } else {
                    // Content-Length is exactly body.length, so an empty POST sends 0.
                    con.setFixedLengthStreamingMode(body.length);
                }
                OutputStream out = con.getOutputStream();
                out.write(body);
                out.close();
            }
            int code = con.getResponseCode();
            // Only 200 counts as success; any other status, including other 2xx codes, is reported
            // as BAD_REQUEST.
            if (code != HttpURLConnection.HTTP_OK) {
                notifyError(HttpErrorCode.BAD_REQUEST, "http response " + code);
                return;
            }
            InputStream in = con.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, n);
            }
            in.close();
            // An empty body is reported as an error, not delivered as an empty result.
            if (bytes.size() == 0) {
                notifyError(HttpErrorCode.HTTP_DATA_EMPTY, "empty response");
            } else if (!cancelled && listener != null) {
                listener.onResult(bytes.toByteArray(), this);
            }
        } catch (IOException e) {
            notifyError(HttpErrorCode.NETWORK_EXCEPTION, e.toString());
        } finally {
            if (con != null) {
                con.disconnect();
            }
            // Cleared so that a later cancel does not touch a finished connection.
            connection = null;
        }
    }

    private void notifyError(int code, String desc) {
        if (!cancelled && listener != null) {
            listener.onError(code, desc, this);
        }
    }
}
