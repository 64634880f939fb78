/*
 * Wraps the rest of the chain and turns two kinds of failure into FlyNetException. A
 * SecurityException becomes code 715. An IllegalArgumentException whose message is exactly "port
 * out of range -1" becomes code 801. Every other throwable is rethrown unchanged.
 */
package com.iflytek.common.lib.net.interceptor;

import android.text.TextUtils;

import com.iflytek.common.lib.net.exception.FlyNetException;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;
import java.util.Locale;

/**
 * Interceptor used to catch errors from okhttp's request and process them
 */
public class CatchExceptionInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        try {
            return chain.proceed(chain.request());
        } catch (Throwable throwable) {
            if (throwable instanceof SecurityException) {
                throw new FlyNetException(715, "okhttp has a SecurityException", throwable);
            } else if (throwable instanceof IllegalArgumentException
                    && TextUtils.equals(throwable.getMessage(), "port out of range -1")) {

                String request = chain.request().toString();
                String httpProxyHost = System.getProperty("http.proxyHost");
                String httpProxyPost = System.getProperty("http.proxyPort");

                // The message joins the original text, the request's toString and the
                // http.proxyHost and http.proxyPort system properties, either of which may print
                // as null.
                String msg = String.format(Locale.US, "%s, request=[%s], proxyHost=%s, proxyPort=%s",
                        throwable.getMessage(), request, httpProxyHost, httpProxyPost);

                throw new FlyNetException(801, msg, throwable);
            }
            throw throwable;
        }
    }
}
