/*
 * Bridges a list-load callback to a cross-process font callback. RemoteFont.loadFonts wraps the
 * caller's IFontLoadCallback in this adapter. The font manager's success or failure report is then
 * forwarded to that callback, and any RemoteException from the remote side is caught and dropped.
 */
package app;

import android.os.RemoteException;

import com.iflytek.inputmethod.common.mvp.load.ListLoadCallback;
import com.iflytek.inputmethod.depend.input.font.entities.LocalFontItem;
import com.iflytek.inputmethod.depend.input.font.interfaces.IFontLoadCallback;

import java.util.List;

class FontLoadCallbackAdapter implements ListLoadCallback
{
    final RemoteFont font;
    FontLoadCallbackAdapter(RemoteFont remoteFont, IFontLoadCallback callback)
    {
        this.font = remoteFont;
        this.callback = callback;
    }
    final IFontLoadCallback callback;
    @Override
    public void onLoadSuccess(Object result, boolean hasMore)
    {
        // Unchecked cast, so the list's element type is not verified here.
        notifyLoadSuccess((List<LocalFontItem>)result, hasMore);
    }
    
    public void notifyLoadSuccess(List<LocalFontItem> data, boolean hasMore)
    {
        try
        {
            callback.onLoadSuccess(data, hasMore);
        }
        catch (RemoteException e)
        {
        }
    }
    @Override
    public void onLoadFail()
    {
        try
        {
            callback.onLoadFail();
        }
        catch (RemoteException e)
        {
        }
    }
}
