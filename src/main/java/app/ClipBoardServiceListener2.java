/*
 * Receives the clipboard bundle service when it connects and stores it on the PluginActivity, cast
 * to IClipBoard. It then passes the stored instance to the plugin adapter and asks the adapter to
 * redraw. A disconnect does nothing, so the last stored service stays in place.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.clipboard.IClipBoard;
import com.iflytek.inputmethod.plugin.view.PluginActivity;

public class ClipBoardServiceListener2 implements BundleServiceListener {
    final PluginActivity activity;

    public ClipBoardServiceListener2(PluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int index) {
        PluginActivity.setClipBoard(this.activity, (IClipBoard) service);
        PluginActivity.getPluginAdapter(this.activity).setClipBoard(PluginActivity.getClipBoard(this.activity));
        PluginActivity.getPluginAdapter(this.activity).notifyDataSetChanged();
    }

    @Override
    public void onServiceDisconnected(String serviceName, int index) {
    }
}
