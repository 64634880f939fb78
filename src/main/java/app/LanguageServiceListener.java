/*
 * Receives bundle service connection events for the language management activity. On connect,
 * unless the activity is destroyed, it stores the passed object as the activity's
 * InputLanguageHelper. If the language adapter already exists, it then asks the activity to check
 * whether its languages are empty. Disconnect only writes a log line when debug logging is on.
 */
package app;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleServiceListener;
import com.iflytek.inputmethod.depend.input.language.InputLanguageHelper;
import com.iflytek.inputmethod.input.language.LanguageManageActivity;

/*
 * 连接语言服务的监听
 */
public class LanguageServiceListener implements BundleServiceListener {

    /**
     * constructor
     */
    public LanguageServiceListener(LanguageManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(String bundleName, Object inputLanguageHelper, int version) {
        if (!activity.destroyed) {
            if(Logging.isDebugLogging()) {
                Logging.d("LanguageManageActivity", "mInputLanguageServiceListener onServiceConnected");
            }
            // The service object is cast to InputLanguageHelper, so an object of another type
            // throws ClassCastException.
            LanguageManageActivity.setInputLanguageHelper(activity, (InputLanguageHelper) inputLanguageHelper);
            // Without an adapter the emptiness check is skipped.
            if (LanguageManageActivity.getLanguageAdapter(activity) != null) {
                activity.checkLanguagesEmpty();
            }
        }
    }

    @Override
    public void onServiceDisconnected(String bundleName, int version) {
        if(Logging.isDebugLogging()) {
            Logging.d("LanguageManageActivity", "mInputLanguageServiceListener onServiceDisconnected");
        }
    }

    final LanguageManageActivity activity;
}
