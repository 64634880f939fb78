/*
 * Main-thread handler for SettingsTabView that reacts only to message 2, by calling
 * initTabs(true). Other codes are ignored, and nothing runs once the owner is destroyed.
 */
package app;

import android.os.Handler;
import android.os.Message;

class SettingsHandler extends Handler
{
    final SettingsTabView owner;

    SettingsHandler(final SettingsTabView owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public void handleMessage(final Message msg)
    {
        if (owner.isDestroyed())
        {
            return;
        }
        switch (msg.what)
        {
            case 2:
                owner.initTabs(true);
                break;
            default:
                break;
        }
    }
}
