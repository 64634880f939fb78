package app;

import com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener;
import com.iflytek.inputmethod.depend.config.settings.Settings;

import java.io.File;
import java.util.Map;

/**
 * Background part of Settings.update(context, filePath, listener): reads the settings file and
 * writes its values, then reports through the listener.
 */
public class SettingsUpdateTask implements Runnable {

    private final String filePath;
    private final OnOutConfigListener listener;

    public SettingsUpdateTask(String filePath, OnOutConfigListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    /**
     * Loading and updating report to the same listener. The update gets whatever map the load
     * returned, with no check in between.
     */
    @Override
    public void run() {
        Map values = Settings.loadFile(new File(filePath), listener);
        Settings.update(values, listener);
    }
}
