/*
 * Receives the main process service for a background settings page.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.main.services.IMainProcess;

class BackgroundServiceListener implements BundleServiceListener
{
    final AbstractBackgroundSetting owner;

    BackgroundServiceListener(AbstractBackgroundSetting owner)
    {
        this.owner = owner;
    }

    public void onServiceConnected(String className, Object service, int mode)
    {
        if (!this.owner.detached)
        {
            // Stored even before onCreate, where initView then reads it through getOptions.
            this.owner.mainProcess = (IMainProcess) service;
            // If the list already exists, rebuilds the options so the tick shows the stored value,
            // then redraws.
            if (this.owner.adapter != null)
            {
                this.owner.adapter.setOptions(this.owner.getOptions());
                this.owner.adapter.notifyDataSetChanged();
            }
        }
    }

    public void onServiceDisconnected(String className, int mode)
    {
    }
}
