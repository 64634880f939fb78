/*
 * Receives the BiuBiu bundle service when it connects and stores it on the PluginActivity, cast to
 * IBiuBiu. It then hands the stored instance to the activity's plugin adapter and asks the adapter
 * to redraw. A disconnect changes nothing.
 */
package app;

import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.biubiu.IBiuBiu;
import com.iflytek.inputmethod.plugin.view.PluginActivity;

public class BiuBiuServiceListener implements BundleServiceListener {
    final PluginActivity activity;

    public BiuBiuServiceListener(PluginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String serviceName, Object service, int index) {
        // If the service is not an IBiuBiu, this cast throws ClassCastException before the adapter
        // is touched.
        PluginActivity.setBiuBiu(this.activity, (IBiuBiu) service);
        PluginActivity.getPluginAdapter(this.activity).setBiuBiu(PluginActivity.getBiuBiu(this.activity));
        PluginActivity.getPluginAdapter(this.activity).notifyDataSetChanged();
    }

    @Override
    public void onServiceDisconnected(String serviceName, int index) {
    }
}
