package com.iflytek.http.impl;

import com.iflytek.http.interfaces.HttpErrorCode;
import com.iflytek.http.interfaces.SimpleGetObjectExecutor;
import com.iflytek.http.interfaces.SimpleHttpGet;
import com.iflytek.http.listener.OnpSimpleHttGetListener;
import com.iflytek.sdk.thread.AsyncExecutor;

import org.apache.http.HttpHost;
import org.apache.http.auth.UsernamePasswordCredentials;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * A plain GET whose response stream goes to a consumer: on the calling thread (getSynchro) or on
 * a background thread (getAsynchro). The stream is closed once the consumer returns.
 */
public class HttpSimpleGetRequest implements SimpleHttpGet {
    /**
     * The proxy settings are read at each getSynchro call, not when the object is made.
     */
    private UsernamePasswordCredentials userPasswordCred;
    private HttpHost httpHost;

    public void setUserPasswordCred(UsernamePasswordCredentials cred) {
        this.userPasswordCred = cred;
    }

    public void setHttpHost(HttpHost host) {
        this.httpHost = host;
    }

    @Override
    public void getAsynchro(final String url, final OnpSimpleHttGetListener l) {
        AsyncExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Listener callbacks run on the executor thread, not on the caller's thread.
                getSynchro(url, new SimpleGetObjectExecutor() {
                    @Override
                    public void execute(InputStream objStream) {
                        // With a null listener the request still runs and its result is dropped.
                        if (l != null) {
                            l.onData(objStream);
                        }
                    }

                    @Override
                    public void occurError(int errorCode, String errorInfo) {
                        if (l != null) {
                            l.onError(errorCode, errorInfo);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void getSynchro(String url, SimpleGetObjectExecutor getExecutor) {
        HttpURLConnection con = null;
        InputStream in = null;
        try {
            con = HttpSimpleRequestImpl.openConnection(url, httpHost, userPasswordCred);
            int code = con.getResponseCode();
            // Only 200 counts as success; any other status, including other 2xx codes, is reported
            // as BAD_REQUEST.
            if (code != HttpURLConnection.HTTP_OK) {
                getExecutor.occurError(HttpErrorCode.BAD_REQUEST, "http response " + code);
                return;
            }
            in = con.getInputStream();
            // The stream is closed in finally as soon as execute returns, so the consumer must
            // finish reading it inside execute.
            getExecutor.execute(in);
        } catch (IOException e) {
            // Network failures go to the executor, not to the caller, so getExecutor must not be
            // null.
            getExecutor.occurError(HttpErrorCode.NETWORK_EXCEPTION, e.toString());
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (con != null) {
                con.disconnect();
            }
        }
    }
}
