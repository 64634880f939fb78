/*
 * Sends a BinaryRequest as an HTTP POST and returns the response body, looping to follow 301 and
 * 302 replies. Each pass resolves the host of the request's effective URL through HostResolver.
 * When that address came from the data interface, the URL is rewritten to the IP and the host name
 * is sent as the Host header. A static ProxyConfig shared by all calls routes connections through
 * an HTTP proxy when set. The request's listener is told of start, DNS, connect, request end and
 * response start, and every failure leaves as a NetworkException.
 */
package com.iflytek.statssdk.request;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.common.util.io.IOUtils;
import com.iflytek.statssdk.utils.LogX;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 * 该类全程在后台进行使用
 *
 * </pre>
 */
public final class BasicNetwork {

    /**
     * Null means a direct connection; host, port and authorization are read each time a connection
     * is opened, so a new config applies from the next loop pass of any running request.
     */
    private static ProxyConfig proxyConfig;

    public static void setProxyConfig(ProxyConfig proxyConfig) {
        BasicNetwork.proxyConfig = proxyConfig;
    }

    /**
     * Blocks the calling thread through connect, upload and download; it returns only a non-empty
     * body from a 200 reply and otherwise throws.
     */
    public static byte[] executeRequest(BinaryRequest request) throws NetworkException {
        RequestListener2 listener = request.getListener();
        if (listener != null) {
            listener.onRequestStart(request);
        }

        try {
            // Each pass is one HTTP exchange; a redirect stores its target in the request and
            // loops so getEffectiveUrl picks it up, while any other outcome returns or throws.
            while (true) {
                // 确定实际地址
                String actual = request.getEffectiveUrl();
                // The flag is true only when the IP came from the data interface; a plain system
                // lookup gives false, and then the URL keeps its host name.
                Pair<String, Boolean> resolvedPair = HostResolver.resolve(actual);
                String ip = resolvedPair.first;
                boolean isIp = resolvedPair.second;
                String host = null;
                if (!TextUtils.isEmpty(ip) && !TextUtils.isEmpty(actual) && isIp) {
                    URL urlExtractor = new URL(actual);
                    host = urlExtractor.getHost();
                    actual = actual.replaceFirst(host, ip);
                }

                if (LogX.isDebug()) {
                }

                URL url = new URL(actual);
                // The tag comes from the original URL, not the redirect target; it stays null when
                // no address is found, and then this runs again on the next pass.
                if (request.getTag() == null) {
                    // 确定tag
                    request.setTag(HostResolver.resolve(request.getUrl()).first);
                    if (listener != null) {
                        listener.onDnsEnd(request);
                    }
                }
                // After a redirect, records the address of the redirect target once.
                if (request.getResolvedUrl() != null && request.getResolvedHost() == null) {
                    request.setResolvedHost(HostResolver.resolve(request.getResolvedUrl()).first);
                }
                HttpURLConnection connection;
                if (proxyConfig == null) {
                    // 不用代理直接访问
                    connection = (HttpURLConnection) url.openConnection();
                } else {
                    // 通过代理访问
                    InetSocketAddress addr = new InetSocketAddress(proxyConfig.host, proxyConfig.port);
                    Proxy proxy = new Proxy(Proxy.Type.HTTP, addr);
                    connection = (HttpURLConnection) url.openConnection(proxy);
                    if (proxyConfig.authorization != null) {
                        connection.setRequestProperty("Proxy-Authorization", proxyConfig.authorization);
                    }
                }

                connection.setDoOutput(true);
                connection.setDoInput(true);
                connection.setUseCaches(false);
                connection.setRequestMethod("POST");
                // The URL now names an IP, so the server learns the real host only from this
                // header; it is added only when the swap was made.
                if (!TextUtils.isEmpty(host) && isIp) {
                    connection.addRequestProperty("host", host);
                }
                connection.addRequestProperty("Content-Type", request.getContentType());
                // 30 seconds to connect and 60 seconds between reads.
                connection.setConnectTimeout(30000);
                connection.setReadTimeout(60000);

                byte[] body = request.getBody();
                // getOutputStream opens the connection, so onConnectEnd marks an established link;
                // with a null body nothing is written and onConnectEnd is not called.
                if (body != null) {
                    DataOutputStream os = new DataOutputStream(connection.getOutputStream());
                    if (listener != null) {
                        listener.onConnectEnd(request);
                    }
                    os.write(body);
                    os.close();
                }

                int statusCode = connection.getResponseCode();
                Map<String, String> responseHeaders = new HashMap<>();
                Map<String, List<String>> entries = connection.getHeaderFields();
                for (Map.Entry<String, List<String>> entry : entries.entrySet()) {
                    // HttpURLConnection lists the status line under a null key, which is skipped;
                    // keys keep the server's spelling in this map.
                    if (entry.getKey() == null || entry.getValue().isEmpty()) continue;
                    // 同名header只取第一个值
                    responseHeaders.put(entry.getKey(), entry.getValue().get(0));
                }

                // 处理回应结果
                if (HttpURLConnection.HTTP_OK == statusCode) {
                    // 保存结果
                    if (listener != null) {
                        // Fired before the body is read, with the reply's content type.
                        listener.onRequestEnd(request, responseHeaders.get("Content-Type"));
                    }
                    byte[] result = readResponseBody(request, connection.getInputStream());
                    // A 200 reply with an empty body fails with code 801703, category 3.
                    if (result == null || result.length <= 0) {
                        throw new NetworkException(801703,
                                3, "get bytes from response is empty");
                    }
                    return result;
                } else if (HttpURLConnection.HTTP_MOVED_PERM == statusCode
                        || HttpURLConnection.HTTP_MOVED_TEMP == statusCode) {
                    String redirectedUrl = responseHeaders.get("Location");
                    if (LogX.isDebug()) {
                        LogX.w("BasicNetwork", request.getUrl() + " redirect to " + redirectedUrl);
                    }
                    // Only resolvedUrl changes; getUrl still returns the first address for the tag
                    // and the log line.
                    request.setResolvedUrl(redirectedUrl);
                } else {
                    // Every other status, including other 3xx codes, fails with code 801702,
                    // category 2.
                    throw new NetworkException(801702, 2,
                            "http status code:" + statusCode);
                }
            }
        } catch (NetworkException ex) {
            // Rethrown unchanged so its own code and category are not replaced by the generic
            // wrapper below.
            throw ex;
        } catch (Throwable t) {
            if (LogX.isDebug()) LogX.w("BasicNetwork", "post error", t);
            // Any other throwable, such as a malformed URL or an I/O error, is wrapped with code
            // 801702, category 1.
            throw new NetworkException(t);
        }
    }

    /**
     * Reads to end of stream in 1024-byte chunks; onResponseStart fires on the first chunk, so an
     * empty stream never fires it and yields a zero-length array, which the caller rejects.
     */
    private static byte[] readResponseBody(BinaryRequest request, InputStream stream) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        int actual;
        boolean started = false;
        while ((actual = stream.read(chunk)) != -1) {
            if (!started) {
                started = true;
                RequestListener2 listener = request.getListener();
                if (listener != null) {
                    listener.onResponseStart(request);
                }
            }
            buffer.write(chunk, 0, actual);
        }
        IOUtils.closeQuietly(buffer);
        IOUtils.closeQuietly(stream);
        return buffer.toByteArray();
    }
}
