package app;

import android.text.InputType;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;

import com.iflytek.common.util.log.Logging;
import com.iflytek.figi.osgi.BundleContext;
import com.iflytek.inputmethod.depend.assist.services.ITransferlog;

/**
 * Transfer-log service of its bundle: follows the editor the keyboard is in and tells whether the
 * input there may be collected. Password fields and editors without a package never are. Only
 * the amount of committed text is kept, never the text itself.
 */
public class TransferlogServiceImpl implements ITransferlog {
    private static final String TAG = "TransferlogService";

    private BundleContext bundleContext;
    private String packageName;
    private boolean collectable;
    private int composedChars;
    private int composedCount;

    public TransferlogServiceImpl(BundleContext context) {
        this.bundleContext = context;
    }

    @Override
    public void onStartInput(EditorInfo attribute, int restarting, String packageName) {
        this.packageName = packageName;
        // Recomputed on every start, restarts included. Moving into a password field stops
        // collection at once, and a null editor info also blocks it.
        this.collectable = !TextUtils.isEmpty(packageName) && attribute != null && !isPassword(attribute.inputType);
        // The counts reset only when restarting is 0; any other value keeps adding to them.
        if (restarting == 0) {
            composedChars = 0;
            composedCount = 0;
        }
    }

    @Override
    public void onEndComposing(String input) {
        // Null input is ignored. Otherwise each composition adds its length: "hello" adds 5 to the
        // chars and 1 to the count.
        if (collectable && input != null) {
            composedChars += input.length();
            composedCount++;
            if (Logging.isDebugLogging()) {
                Logging.d(TAG, "onEndComposing | " + packageName + ", count " + composedCount
                        + ", chars " + composedChars);
            }
        }
    }

    @Override
    public boolean needCollect(int source) {
        // source is not consulted. After release() this returns false, because bundleContext stays
        // null.
        return bundleContext != null && collectable;
    }

    public void release() {
        bundleContext = null;
        packageName = null;
        collectable = false;
        composedChars = 0;
        composedCount = 0;
    }

    private static boolean isPassword(int inputType) {
        // Class and variation are separate bit fields. Only text passwords (plain, visible, web)
        // and number passwords count.
        int variation = inputType & InputType.TYPE_MASK_VARIATION;
        int cls = inputType & InputType.TYPE_MASK_CLASS;
        return (cls == InputType.TYPE_CLASS_TEXT && (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
                || variation == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD))
                || (cls == InputType.TYPE_CLASS_NUMBER && variation == InputType.TYPE_NUMBER_VARIATION_PASSWORD);
    }
}
