/*
 * Reacts to the input-language service binding for the language edit activity. On connect it
 * stores the service as the activity's InputLanguageHelper, copies the helper's installed
 * languages into the activity and reloads them. On disconnect it only logs, and only when debug
 * logging is on.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.language.InputLanguageHelper;
import com.iflytek.inputmethod.input.view.language.view.LanguageEditActivity;

public class LanguageServiceListener2 implements BundleServiceListener {
    final LanguageEditActivity activity;

    public LanguageServiceListener2(LanguageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String name, Object service, int id) {
        if (Logging.isDebugLogging()) {
            Logging.d("LanguageEditActivity", "mInputLanguageServiceListener onServiceConnected");
        }
        // The cast expects an InputLanguageHelper. The helper is stored first because the checks
        // that follow read it back through the activity's static accessor, and the reload runs
        // only when the installed languages are non-null.
        LanguageEditActivity.setLanguageHelper(activity, (InputLanguageHelper) service);
        if (LanguageEditActivity.getLanguageHelper(activity) != null && LanguageEditActivity.getLanguageHelper(activity).getInstalledLanguages() != null) {
            LanguageEditActivity.setLanguageMap(activity, LanguageEditActivity.getLanguageHelper(activity).getInstalledLanguages());
            LanguageEditActivity.reloadLanguages(activity);
        }
    }

    @Override
    public void onServiceDisconnected(String name, int id) {
        if (Logging.isDebugLogging()) {
            Logging.d("LanguageEditActivity", "mInputLanguageServiceListener onServiceDisconnected");
        }
    }
}
