/*
 * Handler bound to the main looper, so messages are processed on the UI thread; message 1 triggers
 * processInitFinish on the wrapper, and all other codes are ignored.
 */
package app;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class MainMessageHandler extends Handler {
    
    private PluginWrapper host;
    
    MainMessageHandler(PluginWrapper host) {
        super(Looper.getMainLooper());
        this.host = host;
    }
    
    @Override
    public void handleMessage(Message msg) {
        final int what = msg.what;
        if (host != null) {
            switch (what) {
                case 1:
                    host.processInitFinish();
                    break;
                default:break;
            }
        }
    }
}
