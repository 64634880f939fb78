package app;

import android.os.Handler;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.RunConfig;

import java.util.List;

public class ConfigChangeListener implements OnOutConfigListener {
    public ConfigChangeListener(DataProvider outer) {
        this.outer = outer;
    }

    @Override
    public void onConfigChange(String configKey, List<String> values) {
        // The user's settings changed since their last backup: the account backup uploads them again.
        RunConfig.setSettingsUpdateTime(System.currentTimeMillis());
        // Defers the settings sync to the provider's main-thread handler; with no handler the change is
        // dropped.
        Handler handler = outer.handler;
        if (handler != null) {
            // The config key is not passed on, only the values.
            handler.post(new ConfigSyncRunnable(this, values));
        }
    }

    @Override
    public void onConfigRemove(String s, List<String> list) {
    }

    @Override
    public void onConfigError(String s, String s1) {
    }

    final DataProvider outer;
}
