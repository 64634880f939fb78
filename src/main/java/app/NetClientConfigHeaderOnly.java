/*
 * Network client configuration that adds only the header interceptor, so no gzip or crypto
 * interceptor is installed. It has long timeouts, follows redirects, and resolves names through
 * BlcHttpDns for RequestManager's context.
 */
package app;

import com.iflytek.common.lib.net.interceptor.BlcInterceptor;
import com.iflytek.common.lib.net.manager.INetClientConfig;
import com.iflytek.inputmethod.blc.net.httpdns.BlcHttpDns;
import com.iflytek.inputmethod.blc.net.interceptor.BlcHeaderInterceptor;
import com.iflytek.inputmethod.blc.net.manager.RequestManager;

import okhttp3.Dns;

import java.util.ArrayList;
import java.util.List;

public class NetClientConfigHeaderOnly implements INetClientConfig {

    @Override
    public List<BlcInterceptor> getInterceptor() {
        List<BlcInterceptor> list = new ArrayList<>();
        list.add(new BlcHeaderInterceptor());
        return list;
    }

    @Override
    public Dns getDns() {
        return BlcHttpDns.getInstance(RequestManager.getContext());
    }

    @Override
    public long getConnectTimeout() {
        // The connect timeout of 120 is twice the read and write timeouts of 60, and these are the
        // longest values among these configurations.
        return 120;
    }

    @Override
    public long getReadTimeout() {
        return 60;
    }

    @Override
    public long getWriteTimeout() {
        return 60;
    }

    @Override
    public boolean isFollowRedirects() {
        return true;
    }
}
