/*
 * Tracks the bundle service connection for WXEntryActivity. On connect, it marks the service
 * connected and runs the activity's connect handling, but only if the activity is not yet
 * destroyed. On disconnect, it clears the mark.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.oppo.wxapi.WXEntryActivity;

public class WxServiceConnectionListener implements BundleServiceListener
{
    final WXEntryActivity activity;

    public WxServiceConnectionListener(final WXEntryActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(final String name, final Object service, final int count)
    {
        if (!activity.isActivityDestroyed())
        {
            WXEntryActivity.setServiceConnected(activity, true);
            WXEntryActivity.handleServiceConnected(activity);
        }
    }

    @Override
    public void onServiceDisconnected(final String name, final int count)
    {
        // The flag is cleared whether or not the activity has been destroyed.
        WXEntryActivity.setServiceConnected(activity, false);
    }
}
