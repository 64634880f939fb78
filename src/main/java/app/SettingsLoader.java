/*
 * Runnable that loads a settings file and applies each entry. specialHandleUpdate gets the first
 * chance at each key, and only the entries it does not take are stored with setValueAndCommit. The
 * listener is passed to the loader and, after all entries are applied, told once that "setting"
 * changed.
 */
package app;

import java.io.File;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class SettingsLoader implements Runnable {

    final String filePath;

    final com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener listener;

    public SettingsLoader(String filePath, com.iflytek.inputmethod.depend.config.settings.OnOutConfigListener listener) {
        this.filePath = filePath;
        this.listener = listener;
    }

    @Override
    public void run() {

        final Map<String, ?> settings =
                com.iflytek.inputmethod.depend.config.settings.Settings.loadFile(new File(filePath), listener);

        // A null or empty map applies nothing and sends no change notice.
        if (settings != null && !settings.isEmpty()) {

            for (final Map.Entry<String, ?> entry : settings.entrySet()) {

                final String key = entry.getKey();

                final Object value = entry.getValue();

                if (!com.iflytek.inputmethod.depend.config.settings.Settings.specialHandleUpdate(
                        key,
                        value
                )) {

                    com.iflytek.inputmethod.depend.config.settings.Settings.setValueAndCommit(key, value);
                }
            }

            // Sent once per run after the loop, not once per entry.
            listener.onConfigChange(
                    "setting",
                    null
            );
        }
    }
}
