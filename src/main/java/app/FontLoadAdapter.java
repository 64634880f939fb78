/*
 * Adapts the local list-loading callback to a remote IFontLoadCallback. Success and failure
 * results are passed straight to the remote client. A RemoteException from that client is caught
 * and dropped, so the loader never sees the client's error and the result is simply lost.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback;
import com.iflytek.inputmethod.main.BundleActivatorImpl;

import java.util.List;

// 对外提供的加载下载的加载列表的回调的适配器
public class FontLoadAdapter implements ListLoadCallback {
    // 构造函数注入字体列表加载的执行类以及对外提供的加载回调
    public FontLoadAdapter(BundleActivatorImpl.RemoteServiceBinder owner, IFontLoadCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onLoadSuccess(Object result, boolean hasMore) {
        // The cast is unchecked: a list holding other element types is only caught when the remote
        // side reads the items.
        notifyLoadSuccess((List<LocalFontItem>) result, hasMore);
    }

    /**
     * 加载成功之后回调通知
     *
     * @param data    加载的数据
     * @param hasMore 是否有更多数据
     */
    public void notifyLoadSuccess(List<LocalFontItem> data, boolean hasMore) {
        // If the remote client has died, this call throws RemoteException, which the catch below
        // ignores.
        try {
            callback.onLoadSuccess(data, hasMore);
        } catch (RemoteException e) {
        }
    }

    @Override
    public void onLoadFail() {
        try {
            // A failed remote call here is also ignored, so the client may never learn the load
            // failed.
            callback.onLoadFail();
        } catch (RemoteException e) {
        }
    }

    // 提供给外部使用的加载回调
    final IFontLoadCallback callback;
    // 拥有者
    final BundleActivatorImpl.RemoteServiceBinder owner;
}
