/*
 * Network client configuration with timeouts of 10 for connect, read and write. It follows
 * redirects and uses the BlcHttpDns instance for RequestManager's context for DNS. The
 * interceptors are header, gzip and crypto, in that order. Each call to getInterceptor builds a
 * new list with new interceptor objects.
 */
package app;

import com.iflytek.common.lib.net.interceptor.BlcInterceptor;
import com.iflytek.common.lib.net.manager.INetClientConfig;
import com.iflytek.inputmethod.blc.net.httpdns.BlcHttpDns;
import com.iflytek.inputmethod.blc.net.interceptor.BlcCryptoInterceptor;
import com.iflytek.inputmethod.blc.net.interceptor.BlcGzipInterceptor;
import com.iflytek.inputmethod.blc.net.interceptor.BlcHeaderInterceptor;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;

import okhttp3.Dns;

import java.util.ArrayList;
import java.util.List;

public class NetClientConfigFastTimeout implements INetClientConfig {

    @Override
    public List<BlcInterceptor> getInterceptor() {
        List<BlcInterceptor> list = new ArrayList<>();
        list.add(new BlcHeaderInterceptor());
        list.add(new BlcGzipInterceptor());
        list.add(new BlcCryptoInterceptor());
        return list;
    }

    @Override
    public Dns getDns() {
        return BlcHttpDns.getInstance(RequestManager.getContext());
    }

    @Override
    public long getConnectTimeout() {
        // Each timeout is half the 20 used by NetClientConfigFullInterceptors; the interceptors,
        // DNS and redirect setting are the same as there.
        return 10;
    }

    @Override
    public long getReadTimeout() {
        return 10;
    }

    @Override
    public long getWriteTimeout() {
        return 10;
    }

    @Override
    public boolean isFollowRedirects() {
        return true;
    }
}
