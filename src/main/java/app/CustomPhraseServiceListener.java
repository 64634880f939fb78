/*
 * Receives the custom phrase bundle service when it connects and stores it on the PluginActivity
 * as an ICustomPhrase. It then passes the stored instance to the plugin adapter and asks the
 * adapter to redraw. Disconnects are ignored, so the adapter keeps the last service it received.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.customphrase.ICustomPhrase;
import com.iflytek.inputmethod.plugin.view.PluginActivity;

public class CustomPhraseServiceListener implements BundleServiceListener {
    final PluginActivity activity;

    public CustomPhraseServiceListener(PluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int index) {
        PluginActivity.setCustomPhrase(this.activity, (ICustomPhrase) service);
        PluginActivity.getPluginAdapter(this.activity).setCustomPhrase(PluginActivity.getCustomPhrase(this.activity));
        PluginActivity.getPluginAdapter(this.activity).notifyDataSetChanged();
    }

    @Override
    public void onServiceDisconnected(String serviceName, int index) {
    }
}
