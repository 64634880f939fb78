/*
 * Network client configuration with all three interceptors, in the order header, gzip, crypto. It
 * sets timeouts of 20 for connect, read and write, follows redirects, and uses BlcHttpDns for
 * RequestManager's context for DNS. It is identical to NetClientConfigNoRedirect except that
 * redirects are followed.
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

public class NetClientConfigFullInterceptors implements INetClientConfig {

    @Override
    public List<BlcInterceptor> getInterceptor() {
        // Each call returns a new list holding new interceptor instances, so callers do not share
        // them between calls.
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
        return 20;
    }

    @Override
    public long getReadTimeout() {
        return 20;
    }

    @Override
    public long getWriteTimeout() {
        return 20;
    }

    @Override
    public boolean isFollowRedirects() {
        return true;
    }
}
