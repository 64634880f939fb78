/*
 * Network client configuration with no interceptors, timeouts of 20 for connect, read and write,
 * redirects followed, and DNS through BlcHttpDns for RequestManager's context.
 */
package app;

import com.iflytek.common.lib.net.interceptor.BlcInterceptor;
import com.iflytek.common.lib.net.manager.INetClientConfig;
import com.iflytek.inputmethod.blc.net.httpdns.BlcHttpDns;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;

import okhttp3.Dns;

import java.util.List;

public class NetClientConfigNoInterceptor implements INetClientConfig {

    @Override
    public List<BlcInterceptor> getInterceptor() {
        // Callers get null here, not an empty list.
        return null;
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
