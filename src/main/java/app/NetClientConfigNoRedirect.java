/*
 * Network client configuration with header, gzip and crypto interceptors in that order and
 * timeouts of 20. It uses BlcHttpDns for RequestManager's context for DNS. It is the only one of
 * these configurations with redirect following turned off.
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

public class NetClientConfigNoRedirect implements INetClientConfig {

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
        // Apart from this setting, the configuration matches NetClientConfigFullInterceptors.
        return false;
    }
}
