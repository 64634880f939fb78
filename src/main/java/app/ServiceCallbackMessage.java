/*
 * Data carried in a MSG_TYPE_DELIVER_CALLBACK message from postCallback to ConnectionHandler.
 */
package app;

import com.iflytek.figi.InstallResult;
import com.iflytek.figi.osgi.BundleServiceListener;

/**
 * 服务回调消息
 */
class ServiceCallbackMessage {
    public BundleServiceListener listener;
    public Object payload;
    public String serviceName;
    public InstallResult result;
}
