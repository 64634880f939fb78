/*
 * Adapts a remote IImeInstallListener to the ImeInstallCallback that the download manager calls,
 * passing each install request straight through. A RemoteException from the listener is caught and
 * ignored, so the caller never sees it.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.depend.download.entity.DownloadExtraBundle;
import com.iflytek.inputmethod.depend.download.interfaces.IImeInstallListener;
import com.iflytek.inputmethod.depend.download.interfaces.ImeInstallCallback;

class ImeInstallCallbackAdapter
    implements ImeInstallCallback
{

    final DownloadBinderManagerImpl outer;
    final IImeInstallListener listener;

    ImeInstallCallbackAdapter(DownloadBinderManagerImpl binderManager, IImeInstallListener installListener)
    {
        outer = binderManager;
        listener = installListener;
    }

    @Override
    public void install(String url, int type, String filePath, DownloadExtraBundle extra)
    {
        try
        {
            listener.install(url, type, filePath, extra);
        }
        catch(RemoteException e)
        {
            // remote listener is gone; nothing to notify
        }
    }
}
