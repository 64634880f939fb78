/*
 * Binder connection callbacks that keep ShareHelper's encode service proxy and its mBound flag in
 * step. The proxy is set and the flag is true on connect; both are cleared on disconnect.
 */
package app;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.iflytek.common.util.log.Logging;
import com.iflytek.inputmethod.codescan.encoding.IEncodeService;
import com.iflytek.inputmethod.share.ShareHelper;

public class ShareServiceConnection implements ServiceConnection {
    final ShareHelper helper;

    public ShareServiceConnection(ShareHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        Logging.d(ShareHelper.TAG, "onServiceDisconnected!");
        helper.mIEncodeService = null;
        helper.mBound = false;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        Logging.d(ShareHelper.TAG, "onServiceConnected!");
        // asInterface wraps the raw binder in a typed IEncodeService proxy.
        helper.mIEncodeService = IEncodeService.Stub.asInterface(binder);
        helper.mBound = true;
    }
}
