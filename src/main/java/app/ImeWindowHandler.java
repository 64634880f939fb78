/*
 * Handles window messages for the input service and holds the service only weakly, so queued
 * messages do not keep it reachable. A message is acted on only while the service still exists, is
 * not destroyed and its window token is a live binder. Message code 1 runs the service's window
 * handling; any other code is dropped.
 */
package app;

import android.app.Dialog;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.view.WindowManager;

import com.iflytek.inputmethod.oppo.FlyIME;

import java.lang.ref.WeakReference;

/**
 * ime窗口消息处理，仅在窗口令牌有效时执行。
 */
public class ImeWindowHandler extends Handler
{
    private WeakReference<FlyIME> imeRef;

    public ImeWindowHandler(final FlyIME imeService)
    {
        imeRef = new WeakReference<FlyIME>(imeService);
    }

    @Override
    public void handleMessage(final Message msg)
    {
        final FlyIME ime = imeRef.get();
        if (ime != null && !FlyIME.isImeDestroyed(ime) && isWindowAttached(ime))
        {
            switch (msg.what)
            {
                case 1:
                    FlyIME.handleWindowMessage(ime);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Reads the token from the service window's layout attributes. A missing dialog, window or
     * attributes, a dead binder, or any thrown exception all yield false.
     */
    private boolean isWindowAttached(final FlyIME ime)
    {
        boolean result = false;
        try
        {
            IBinder windowToken = null;
            final Dialog imeWindow = ime.getWindow();
            if (imeWindow != null && imeWindow.getWindow() != null)
            {
                WindowManager.LayoutParams attributes = imeWindow.getWindow().getAttributes();
                if (attributes != null)
                {
                    windowToken = attributes.token;
                }
            }
            result = windowToken != null && windowToken.isBinderAlive();
        }
        catch (Exception e)
        {
        }
        return result;
    }
}
