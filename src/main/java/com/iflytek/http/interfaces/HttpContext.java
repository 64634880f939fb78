package com.iflytek.http.interfaces;

import android.content.Context;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;

/**
 * What the old HTTP layer (HttpRequestFactory and the request classes) needs from its owner: a
 * Context, and the proxy host and credentials to use (both may be null for a direct connection).
 */
public interface HttpContext {
    /**
     * A null Context leaves downloads without a default folder, so they fail unless a path is
     * given.
     */
    Context getContext();

    /**
     * A null host means a direct connection; the credentials are used only with a host.
     */
    HttpHost getHttpHost();

    UsernamePasswordCredentials getUserPasswordCred();
}
